/*
 * Lets the user reorder their own themes in a drag grid and saves the order. onCreate copies the
 * themes from LauncherUtils, and initViews then appends one empty PageModel as a trailing
 * placeholder. Every edit keeps that placeholder last. Each drag goes through changeThemePosition,
 * which reorders the list in memory and saves it without the placeholder through ThemeConfigUtils.
 * Leaving with confirm or back calls saveChanges, which writes back to LauncherUtils only when
 * changed is true.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.Logger;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;
import com.jalrira.launcher.fancy.view.DragGridView;
import com.jalrira.launcher.fancy.view.LauncherUtils;

import java.util.ArrayList;
import java.util.Collections;

public class OwnThemeActivity extends BaseActivity implements View.OnClickListener {
    private TextView confirmButton;
    private TextView titleView;
    private DragGridView gridView;
    OwnThemeAdapter adapter;
    int itemWidth, itemHeight;
    /**
     * After initViews this holds the loaded themes followed by one placeholder, so the last index
     * is never a real theme.
     */
    ArrayList<PageModel> themes = new ArrayList<PageModel>();
    Context context = null;
    boolean changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jalrira.launcher.fancy.R.layout.activity_others_theme);
        context = this;
        themes.addAll(LauncherUtils.getInstance(context).getThemes());
        initViews();
    }

    private void initViews() {

        confirmButton = (TextView) findViewById(com.jalrira.launcher.fancy.R.id.confirm);
        titleView = (TextView) findViewById(com.jalrira.launcher.fancy.R.id.title);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);

        titleView.setText(com.jalrira.launcher.fancy.R.string.personal_theme);

        gridView = (DragGridView) findViewById(com.jalrira.launcher.fancy.R.id.theme_grid_view);
        adapter = new OwnThemeAdapter(this);
        gridView.setAdapter(adapter);

        gridView.setOnChangeListener(new OwnThemeChangeListener(this));

        if (themes != null) {
            PageModel pageModel = new PageModel();
            themes.add(pageModel);
        }
        // Each cell is a third of the screen width with a 16:9 height. For example, a 1080 px
        // width gives 360 x 640.
        itemWidth = FancyLauncherApplication.getInstance().getModelStore().getScreenWidth() / 3;
        itemHeight = itemWidth * 16 / 9;
        gridView.setOnItemClickListener(new OwnThemeItemClickListener(this));
    }

    /**
     * Works on a copy so the placeholder stays in themes while being left out of what is saved.
     * This assumes the last element is the placeholder, as initViews arranges.
     */
    public void saveThemes() {
        final ArrayList<PageModel> copyList = new ArrayList<PageModel>();
        copyList.addAll(themes);
        copyList.remove(copyList.size() - 1);
        ThemeConfigUtils.saveThemeList(context, copyList);
    }

    /**
     * Moves one item from index from to index to by swapping neighbours, shifting the items in
     * between by one. For example, [A,B,C,D,P] with from=1 and to=3 becomes [A,C,D,B,P]. Any move
     * to or from the placeholder's index is ignored, so it stays last. Equal indices change
     * nothing but still save.
     */
    public void changeThemePosition(int from, int to) {
        Logger.log("changeThemePosition", "from: " + from + "----> to: " + to);
        if (from == themes.size() - 1 || to == themes.size() - 1)
            return;
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(themes, i, i + 1);
            }
        } else if (from > to) {
            for (int i = from; i > to; i--) {
                Collections.swap(themes, i, i - 1);
            }
        }
        saveThemes();
    }

    public void saveChanges() {
        // Nothing is written unless changed is set. The trailing entry is removed only when its
        // path is empty, which marks the placeholder.
        if (changed && themes.size() > 0) {
            String lastThemePackage = themes.get(themes.size() - 1).getPath();
            if (TextUtils.isEmpty(lastThemePackage)) {
                themes.remove(themes.size() - 1);
            }
            LauncherUtils.getInstance(context).setThemes(themes);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case com.jalrira.launcher.fancy.R.id.confirm:
            saveChanges();
            finish();
            break;

        default:
            break;
        }

    }

    /**
     * Only the first back press event saves and finishes, so key repeats fall through to the
     * default handling. A back press counts as confirm, so edits are kept either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            saveChanges();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
