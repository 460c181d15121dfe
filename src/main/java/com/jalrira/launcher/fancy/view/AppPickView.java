/*
 * Shows a popup with a grid of the installed apps from the app manager and lets the user pick one.
 * The constructor inflates the layout, wires OK and Cancel, fills the grid and then wraps the view
 * in a popup through createPopup. Tapping a cell (through PickItemClickListener) updates
 * selectedApp and the title. OK then reports the pick to the AppPickCallback if one is set,
 * otherwise to the AppPickListener, and closes the popup.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.adapter.AppGridAdapter;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BasePopup;
import com.jalrira.launcher.fancy.callback.AppPickCallback;
import com.jalrira.launcher.fancy.model.AppInfo;

import java.util.ArrayList;

public class AppPickView extends BasePopup implements View.OnClickListener {
    TextView titleText;
    /**
     * The current pick. It defaults to the adapter's first app, so tapping OK without touching the
     * grid reports that app. It is package-visible so PickItemClickListener can set it.
     */
    AppInfo selectedApp;
    private BasePopup wrapper;
    private Context context;
    private AppPickListener pickListener;
    private Button okButton;
    private TextView cancelText;
    private GridView appGrid;
    private ArrayList<AppInfo> appList = new ArrayList();
    private AppPickCallback callback;
    private View rootView;
    private LayoutInflater inflater;

    public AppPickView(Context context, View anchorView, AppPickListener pickListener) {
        this.context = context;
        this.pickListener = pickListener;
        inflater = LayoutInflater.from(this.context);
        rootView = inflater.inflate(R.layout.app_pick_popup_view, null);
        titleText = (TextView) rootView.findViewById(R.id.app_name);
        titleText.setText("应用");
        okButton = (Button) rootView.findViewById(R.id.create);
        cancelText = (TextView) rootView.findViewById(R.id.cancel);
        okButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        appGrid = (GridView) rootView.findViewById(R.id.app_grid);
        initAppGrid();
        wrapper = createPopup(context, rootView);
    }

    private void initAppGrid() {
        // With an empty app map the grid gets no adapter or click listener, and selectedApp stays
        // null, so OK picks nothing.
        if (FancyLauncherApplication.getInstance().getAppManager().getAppMap().size() != 0) {
            final AppGridAdapter adapter = new AppGridAdapter(this, context, FancyLauncherApplication.getInstance().getAppManager().getAppMap(), false);
            // Position 0 is preselected so that a pick exists even if the user never taps a cell.
            selectedApp = adapter.getAppInfo(0);
            appGrid.setAdapter(adapter);
            appGrid.setOnItemClickListener(new PickItemClickListener(this, adapter));
        }
    }

    /**
     * Set after construction. Once non-null, it replaces pickListener as the receiver of the pick.
     */
    public void setCallback(AppPickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create:
                // With no app in the list (none read yet) there is no pick, and OK only closes.
                if (selectedApp == null) {
                    wrapper.dismiss();
                    break;
                }
                // The callback takes precedence: when it is set, only the package and activity
                // class names are passed and pickListener is not called.
                if (callback != null) {
                    callback.onComponentPicked(selectedApp.getPackageName(), selectedApp.getComponent().getClassName());
                } else {
                    pickListener.onAppPicked(selectedApp);
                }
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
