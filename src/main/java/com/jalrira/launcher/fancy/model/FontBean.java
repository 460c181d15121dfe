/*
 * Describes one font for a font picker: its disk path and file name, display and short names, a
 * preview url and preview font path, a download url, a weight, and flags for checked, enabled,
 * installed and downloaded. Every field is a plain property with no check, and setting one never
 * changes another, so installed and downloaded can disagree with path until a caller sets both.
 */
package com.jalrira.launcher.fancy.model;

public class FontBean {

	private boolean checked;
	private String path;
	private String name;
	private String shortName;
	private String showUrl;
	
	private String fileName;
	private String showTtfPath;
	
	private boolean enabled;
	private String downloadUrl;
	private boolean installed;
	private boolean downloaded;
	/**
	 * Starts at 0 until set; nothing here reads it for ordering.
	 */
	private int weight;

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getFileName() {
		return fileName;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	public int getWeight() {
		return weight;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public void setInstalled(boolean installed) {
		this.installed = installed;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public boolean isInstalled() {
		return installed;
	}

	public void setShowUrl(String showUrl) {
		this.showUrl = showUrl;
	}

	public boolean isDownloaded() {
		return downloaded;
	}

	public String getPath() {
		return path;
	}

	public void setShowTtfPath(String showTtfPath) {
		this.showTtfPath = showTtfPath;
	}

	public String getName() {
		return name;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getShortName() {
		return shortName;
	}

	public String getShowUrl() {
		return showUrl;
	}

	public String getShowTtfPath() {
		return showTtfPath;
	}

	@Override
	public String toString() {
		// Prints only checked, path, name, download url, short name, preview url and preview font
		// path; file name, weight and the enabled, installed and downloaded flags are left out.
		// Several printed labels differ from the field names.
		return "FontBean [checked=" + checked  + ", path=" + path
				+ ", name=" + name + ", downloadurl=" + downloadUrl
				+ ", suoxie=" + shortName + ", showurl=" + showUrl
				+ ", showttf_path=" + showTtfPath 
				+ "]";
	}

	
}
