package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.widget.AdapterView;

import com.jalrira.launcher.fancy.adapter.AppGridAdapter;

class PickItemClickListener
        implements AdapterView.OnItemClickListener
{
    final AppPickView pickView;
    private final AppGridAdapter adapter;

    PickItemClickListener(AppPickView paramAppPickView, AppGridAdapter paramAppGridAdapter)
    {
        this.pickView = paramAppPickView;
        this.adapter = paramAppGridAdapter;
    }

    /**
     * Moves the highlight to the tapped cell, makes that app the pick and shows its name
     * as the title. notifyDataSetChanged redraws the grid so the highlight follows.
     */
    @Override
    public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        adapter.setSelectedPosition(paramInt);
        this.pickView.selectedApp = adapter.getAppInfo(paramInt);
        this.pickView.titleText.setText(this.pickView.selectedApp.getTitle());
        adapter.notifyDataSetChanged();
    }
}
