/*
 * Names a folder and holds its untyped item list; setName turns a null or empty name back into the
 * default label the field starts with.
 */
package com.jalrira.launcher.fancy.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class FolderInfo {

	private String name = "文件夹";
	
	private ArrayList items;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		if (!TextUtils.isEmpty(name)) {
			this.name = name;
		}
		else {
			this.name = "文件夹";
		}
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public ArrayList getItems() {
		return items;
	}
	
}
