/*
 * Holds one store sticker pack: its name, description and the two URLs given at construction, plus
 * mutable download state (progress percent and three flags) that the setters update. The zip and
 * unpack paths are derived from the name on each call, so the name alone ties a pack to its files.
 */
package com.jalrira.launcher.fancy.model;

import com.jalrira.launcher.fancy.util.Constants;

import java.io.Serializable;

/**
 * A sticker-image pack of the store. It is downloaded to PASTER_DIR/<name>.zip and unpacked into
 * PASTER_DIR/<name>. Passed between screens as a Serializable extra.
 */
public class PasterInfo implements Serializable {

	/**
	 * Instances travel as Serializable extras, so this number must change if the fields change in
	 * a way that breaks reading back an older serialized form.
	 */
	private static final long	serialVersionUID	= 1L;

	private String				name;
	private String				description;
	private String				iconUrl;
	private String				downloadUrl;
	/**
	 * Each setter below changes only its own value; none of them updates another flag.
	 */
	private int					progress;
	private boolean				downloading;
	private boolean				downloaded;
	private boolean				unzipped;

	public PasterInfo(String name, String description, String iconUrl, String downloadUrl) {
		this.name = name;
		this.description = description;
		this.iconUrl = iconUrl;
		this.downloadUrl = downloadUrl;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	/**
	 * Joined by plain concatenation, e.g. name "cats" gives PASTER_DIR + "cats.zip" here and
	 * PASTER_DIR + "cats" from getUnzipPath.
	 */
	public String getZipPath() {
		return Constants.PASTER_DIR + name + ".zip";
	}

	public String getUnzipPath() {
		return Constants.PASTER_DIR + name;
	}

	/**
	 * Download progress in percent.
	 */
	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		// Stored as given, with no clamping to 0 through 100.
		this.progress = progress;
	}

	public boolean isDownloading() {
		return downloading;
	}

	public void setDownloading(boolean downloading) {
		this.downloading = downloading;
	}

	public boolean isDownloaded() {
		return downloaded;
	}

	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	public boolean isUnzipped() {
		return unzipped;
	}

	public void setUnzipped(boolean unzipped) {
		this.unzipped = unzipped;
	}
}
