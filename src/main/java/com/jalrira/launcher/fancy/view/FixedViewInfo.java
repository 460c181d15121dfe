/*
 * Plain holder pairing a fixed view and its container with data and a selectable flag.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.view.ViewGroup;

class FixedViewInfo {
    public boolean isSelectable;
    public View view;
    public ViewGroup viewContainer;
    public Object data;
}
