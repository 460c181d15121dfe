/*
 * Drives the store list's loading states. msgLoading starts an online load, msgRetry loads cached
 * data, msgLoadedPage appends the page of items in obj to the featured adapter, and msgEmpty hides
 * the spinner and shows the no-more text. Both the page case and the empty case clear loadingMore
 * so that another page can be requested.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.ThemeItem;
import com.jalrira.launcher.fancy.util.Logger;

import java.util.ArrayList;

class StoreMessageCallback implements Handler.Callback {

    final ThemeStoreActivity activity;

    StoreMessageCallback(ThemeStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        // Queued messages with the same code are dropped first, so requests that pile up run the
        // action once.
        activity.messageHandler.removeMessages(msg.what);
        switch (what) {
            case ThemeStoreActivity.msgLoading:
                activity.loadOnline();
                break;
            case ThemeStoreActivity.msgRetry:
                activity.loadFromCache();
                break;
            case ThemeStoreActivity.msgLoadedPage:
                ArrayList<ThemeItem> pageItems = (ArrayList<ThemeItem>) msg.obj;
                activity.featuredAdapter.addItems(pageItems);
                activity.loadingMore = false;
                break;
            case ThemeStoreActivity.msgEmpty:
                Logger.log("JSON_NULL", "没有数据!");
                activity.loadingView.setVisibility(View.GONE);
                activity.loadingText.setVisibility(View.VISIBLE);
                activity.loadingText.setText(R.string.donot_have_more);
                activity.loadingMore = false;
                break;
        }
        return false;
    }
}
