/*
 * Builds a popup that offers three ThemeItems, each made from paired icon and label resources.
 * initItems fills a list, then a map keyed by title, and setupGrid hands that map to a
 * ThemeItemAdapter behind the grid. A grid tap is reported through the PathCallback by
 * ThemePickerItemListener, while a tap on the title only closes the popup.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.adapter.ThemeItemAdapter;
import com.jalrira.launcher.fancy.base.BasePopup;
import com.jalrira.launcher.fancy.callback.PathCallback;
import com.jalrira.launcher.fancy.model.ThemeItem;

import java.util.ArrayList;
import java.util.HashMap;

public class ThemePickerPopup extends BasePopup implements View.OnClickListener {

    ThemeItem selectedItem;
    PathCallback listener;
    BasePopup popup;

    private Context context;
    private ArrayList itemList;
    private HashMap itemMap;
    private View rootView;
    private TextView titleView;
    private GridView gridView;
    /**
     * iconIds and labelIds are paired by index, and both need at least three entries for the fixed
     * loop in initItems.
     */
    private Integer[] iconIds = {R.drawable.timer, R.drawable.weather, R.drawable.battery};
    private Integer[] labelIds = {R.string.addview_time, R.string.addview_weather, R.string.addview_battery};

    public ThemePickerPopup(Context context, View view, PathCallback callback) {
        this.context = context;
        this.listener = callback;
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.dialog_add_widget_layout, null);
        this.titleView = (TextView) this.rootView.findViewById(R.id.title);
        this.titleView.setOnClickListener(this);
        this.gridView = (GridView) this.rootView.findViewById(R.id.itemGrid);
        initItems();
        setupGrid();
        // popup is assigned last. The title and item listeners dismiss through it, so they rely on
        // createPopup() having returned.
        this.popup = createPopup(context, this.rootView);
    }

    private void initItems() {
        this.itemMap = new HashMap();
        this.itemList = new ArrayList();
        // The loop count is a fixed 3, not the length of the arrays.
        for (int i = 0; i < 3; i++) {
            ThemeItem item = new ThemeItem();
            item.setTitle(this.context.getString(this.labelIds[i].intValue()));
            item.setSelected(false);
            item.setIcon(this.context.getResources().getDrawable(this.iconIds[i].intValue()));
            this.itemList.add(item);
        }
        // The map is keyed by title, so two items with the same label text would leave only the
        // later one.
        for (Object entry : this.itemList) {
            ThemeItem item = (ThemeItem) entry;
            this.itemMap.put(item.getTitle(), item);
        }
    }

    private void setupGrid() {
        ThemeItemAdapter adapter = new ThemeItemAdapter(this.context, this.itemMap, true);
        // Before any tap, selectedItem is the adapter's item 0.
        this.selectedItem = adapter.getThemeItem(0);
        this.gridView.setAdapter(adapter);
        this.gridView.setOnItemClickListener(new ThemePickerItemListener(this, adapter));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title:
                // Closing from the title does not notify the callback.
                this.popup.dismiss();
                break;
            default:
                break;
        }
    }
}
