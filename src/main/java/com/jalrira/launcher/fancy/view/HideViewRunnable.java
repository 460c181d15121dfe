/*
 * Hides a FolderPopup's overlay with GONE, so it keeps no layout space, when run.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

class HideViewRunnable implements Runnable {

    final FolderPopup owner;

    HideViewRunnable(FolderPopup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.overlay.setVisibility(View.GONE);
    }

}
