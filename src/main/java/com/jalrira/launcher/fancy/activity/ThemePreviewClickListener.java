/*
 * Opens ThemePreviewActivity for a grid position when its thumbnail is tapped. It passes the theme
 * path, the MYTHEMES origin and the checked state captured at bind time. The result comes back to
 * the store activity under request code 10003.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Intent;
import android.view.View;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.PageModel;

class ThemePreviewClickListener implements View.OnClickListener {
    private boolean checked;
    private int position;
    final MyThemesAdapter adapter;

    public ThemePreviewClickListener(MyThemesAdapter adapter, int position, boolean checked) {
        this.adapter = adapter;
        this.position = position;
        this.checked = checked;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.theme_local_thumb: {
                // The theme is read from the adapter's list at click time, so the position must
                // still be valid then.
                PageModel theme = (PageModel) adapter.items.get(position);
                Intent intent = new Intent(adapter.context,
                        ThemePreviewActivity.class);
                intent.putExtra("theme_path", theme.getPath());
                intent.putExtra("FROM", "MYTHEMES");
                intent.putExtra("isChecked", checked);
                adapter.activity.startActivityForResult(intent, 10003);
            }
            default:
                break;
        }
    }

}
