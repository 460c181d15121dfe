/*
 * Callback with no arguments; ConfirmDialog runs it when its confirm button is clicked.
 */
package com.jalrira.launcher.fancy.view;

public interface ActionListener {

	public void onAction();

}
