package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.widget.AdapterView;

import com.jalrira.launcher.fancy.adapter.AppGridAdapter;

class PickItemClickListener
        implements AdapterView.OnItemClickListener
{
    final AppPickView pickView;
    private final AppGridAdapter adapter;

    PickItemClickListener(AppPickView pickView, AppGridAdapter adapter)
    {
        this.pickView = pickView;
        this.adapter = adapter;
    }

    /**
     * Moves the highlight to the tapped cell, makes that app the pick and shows its name
     * as the title. notifyDataSetChanged redraws the grid so the highlight follows.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        adapter.setSelectedPosition(position);
        this.pickView.selectedApp = adapter.getAppInfo(position);
        this.pickView.titleText.setText(this.pickView.selectedApp.getTitle());
        adapter.notifyDataSetChanged();
    }
}
