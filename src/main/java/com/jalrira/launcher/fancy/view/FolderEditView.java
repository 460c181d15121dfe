/*
 * Shows a popup for building a folder by picking apps from a grid and naming it. When editMode is
 * true, the grid lists every installed app with all check marks cleared. Otherwise the name field
 * and the checked apps come from the given folder element. AppSelectClickListener keeps
 * selectedApps in step with taps, while the tab listeners and TabPageChangeListener drive the
 * pager and its indicator. The save button builds a FolderInfo from the name and selectedApps and
 * passes it to the callback.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.adapter.AppListAdapter;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BasePopup;
import com.jalrira.launcher.fancy.callback.AppPickCallback;
import com.jalrira.launcher.fancy.model.AppInfo;
import com.jalrira.launcher.fancy.model.BackgroundItem;
import com.jalrira.launcher.fancy.model.BaseElement;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.util.DensityUtils;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FolderEditView extends BasePopup implements View.OnClickListener {
    private BasePopup wrapper;
    private View view;
    private AppInfo selectedFolder;
    private AppPickCallback callback;
    Context context;
    private LayoutInflater inflater;
    /**
     * The apps chosen for the folder. It is package-visible so AppSelectClickListener can add and
     * remove entries. When editMode is false, it starts as the folder's resolved apps.
     */
    ArrayList<AppInfo> selectedApps = new ArrayList<AppInfo>();
    AppListAdapter appAdapter;
    View rootView;
    CustomViewPager viewPager;
    RadioButton firstTab;
    RadioButton secondTab;
    TextView indicator;
    private TabPagerAdapter pagerAdapter;
    ViewGroup gridPage;
    ViewGroup pageContainer;
    /**
     * Pages of the view pager. initPages adds only the app grid, so the pager adapter reports one
     * page.
     */
    List<ViewGroup> pages = new ArrayList<ViewGroup>();
    private TabPageChangeListener pageListener;
    Button saveButton;
    private TextView cancelText;
    private EditText nameEdit;
    /**
     * Chooses the grid source in initAppGrid: true lists all installed apps unchecked, while false
     * loads folderInfo's title and apps.
     */
    private boolean editMode = true;
    /**
     * Only read when editMode is false, and in that case it must be a BackgroundItem.
     */
    private BaseElement folderInfo = null;
    private GridView appGrid;
    private GridView pageGrid;

    public FolderEditView(Context context, View anchorView, AppPickCallback callback, boolean editMode,
                          final BaseElement folderInfo) {
        this.context = context;
        this.callback = callback;
        this.editMode = editMode;
        this.folderInfo = folderInfo;
        inflater = LayoutInflater.from(this.context);
        rootView = inflater.inflate(R.layout.folder_edit_view, null);
        firstTab = (RadioButton) rootView.findViewById(R.id.first_tab);
        nameEdit = (EditText) rootView.findViewById(R.id.app_name);
        saveButton = (Button) rootView.findViewById(R.id.create);
        saveButton.setOnClickListener(this);
        cancelText = (TextView) rootView.findViewById(R.id.cancel);
        cancelText.setOnClickListener(this);
        secondTab = (RadioButton) rootView.findViewById(R.id.second_tab);
        viewPager = (CustomViewPager) rootView.findViewById(R.id.viewpager);
        viewPager.setScrollEnabled(false);
        indicator = (TextView) rootView.findViewById(R.id.indicator);

        firstTab.setOnClickListener(new FirstTabClickListener(this));
        secondTab.setOnClickListener(new SecondTabClickListener(this));
        initPages();
        // The tab indicator spans half of the screen width minus the side margins
        int indicatorWidth = (FancyLauncherApplication.getInstance().getModelStore().getScreenWidth() - dp(
                context, 40.0F)) / 2;
        // Worked example: a 1080 px screen at density 3 gives (1080 - 120) / 2 = 480 px for the
        // width. The height comes from 3 dp.
        indicator.setLayoutParams(new LinearLayout.LayoutParams(indicatorWidth, DensityUtils.dipToPx(
                context, 3.0F)));
        // The pager is set up after initPages so the adapter's page count reflects the filled
        // pages list.
        initViewPager();
        wrapper = this.createPopup(context, rootView);
    }

    private void initPages() {
        initAppGrid();
    }

    private void initViewPager() {
        pagerAdapter = new TabPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        pageListener = new TabPageChangeListener(this);
        viewPager.setOnPageChangeListener(pageListener);
    }

    private void initAppGrid() {
        gridPage = (ViewGroup) inflater.inflate(R.layout.app_grid, null);
        appGrid = (GridView) gridPage.findViewById(R.id.app_grid);
        if (editMode) {
            Map<String, AppInfo> appMap = FancyLauncherApplication.getInstance()
                    .getAppManager().getAppMap();
            Iterator<String> packageIterator = appMap.keySet().iterator();
            ArrayList<AppInfo> appList = new ArrayList<AppInfo>();
            while (packageIterator.hasNext()) {
                appList.add(appMap.get(packageIterator.next()));
            }

            // Reset the checked state of every installed app
            HashMap<String, AppInfo> appItemMap = new HashMap<String, AppInfo>();
            AppInfo appItem;
            int count = appList.size();
            for (int i = 0; i < count; i++) {
                appItem = appList.get(i);
                // Clearing the flags keeps check marks set on these AppInfo objects by earlier
                // taps from showing.
                appItem.setChecked(false);
                appItemMap.put(appItem.getPackageName(), appItem);
            }

            // The adapter reads the same map, so it sees the cleared flags.
            appAdapter = new AppListAdapter(context, FancyLauncherApplication.getInstance()
                    .getAppManager().getAppMap(), editMode);
        } else {
            nameEdit.setText(((BackgroundItem) folderInfo).title);
            // resolveFolderApps turns the folder element into AppInfo entries, and this same list
            // object becomes selectedApps.
            ArrayList<AppInfo> folderItems = ThemeConfigUtils.resolveFolderApps(context, folderInfo);
            appAdapter = new AppListAdapter(context, FancyLauncherApplication.getInstance()
                    .getAppManager().getAppMap(), editMode, folderItems);
            selectedApps = folderItems;
        }
        appGrid.setAdapter(appAdapter);
        appGrid.setOnItemClickListener(new AppSelectClickListener(this));
        pages.add(gridPage);
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. For example, 15 dp at density 1.5 is
     * 22.5, and adding 0.5 then truncating gives 23.
     */
    public int dp(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * view and selectedFolder are only stored and returned here; nothing in this class reads them.
     */
    public void setView(View viewCell) {
        this.view = viewCell;
    }

    public void setCallback(AppPickCallback callback) {
        this.callback = callback;
    }

    public void setFolder(AppInfo folderItem) {
        this.selectedFolder = folderItem;
    }

    public View getView() {
        return this.view;
    }

    public AppInfo getFolder() {
        return this.selectedFolder;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create:
                // An empty name falls back to a default folder name.
                FolderInfo folderInfo = new FolderInfo();
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    folderInfo.setName("文件夹");
                } else {
                    folderInfo.setName(nameEdit.getText().toString());
                }
                folderInfo.setItems(selectedApps);
                // callback must be set, either in the constructor or through setCallback, before
                // the save button is tapped.
                callback.onModelPicked(folderInfo);
                selectedApps.clear();
                selectedApps = null;
                wrapper.dismiss();
                break;
            case R.id.cancel:
                wrapper.dismiss();
                break;
            default:
                break;
        }
    }

}
