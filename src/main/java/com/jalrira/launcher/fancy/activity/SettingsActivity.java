/*
 * Builds the advanced settings screen. It inflates the layout, routes every row's click to one
 * onClick switch on the view id, and fills checkboxes from the application's model store, shared
 * preferences, a usage-stats query and SystemNotificationService. Most rows open either a system
 * settings page or another screen of the app. The system-settings rows also start
 * MiuiDetailsActivity with an integer "flag" extra that tells it which page was opened. The user
 * leaves for those pages and comes back, so onResume reads the states again and the checkboxes
 * show what was granted in the meantime.
 */
package com.jalrira.launcher.fancy.activity;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.base.BasePopup;
import com.jalrira.launcher.fancy.service.SystemNotificationService;
import com.jalrira.launcher.fancy.util.DeviceUtils;
import com.jalrira.launcher.fancy.util.LauncherHelper;
import com.jalrira.launcher.fancy.view.CenterToast;
import com.jalrira.launcher.fancy.view.MessageDialog;
import com.umeng.fb.FeedbackAgent;

import java.util.List;

/**
 * 高级设置
 */

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The constructor leaves this null and onCreate sets it to the activity itself. onClick builds
     * every intent and dialog from it, so clicks depend on onCreate having run first.
     */
    Context context;
    private BasePopup dialogHelper;
    private TextView backView, titleText; // 返回,标题
    private RelativeLayout lockSettingsLayout;
    private RelativeLayout helpLayout, reservedLayout, aboutLayout,
            feedbackLayout;
    private CheckBox lockScreenCheck, autoStartCheck;
    private RelativeLayout extraLayout, extraLayout2;

    private RelativeLayout changeSwitchLayout, changePasswordLayout,
            resetLayout;
    CheckBox resetCheck;

    private CheckBox lockHomescreenCheck;

    static boolean sActive = false;

    private UsageStatsManager usageStatsManager;
    /**
     * Has no listener. Only onResume sets it, from SystemNotificationService.isEnabled.
     */
    private CheckBox notificationCheck;
    private CheckBox usageAccessCheck;

    public SettingsActivity() {
        context = null;
    }

    /**
     * Built during field initialisation with a reference to this activity, before onCreate runs.
     * Only onCreate posts a message to it.
     */
    Handler handler = new SettingsMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.settingsactivity);

        // Must follow setContentView, because every findViewById in initViews looks up the
        // inflated layout. Called earlier, it gets null views and the setOnClickListener calls
        // throw.
        initViews();

        /* 判断是否有使用情况访问权限 */
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop the field stays null,
            // so every use must keep the same version check.
            usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        }
        FancyLauncherApplication.getInstance().getOpenScreens()
                .register(this);
        // The empty message (what = 0) arrives 300 ms after onCreate, once initViews has bound all
        // views. SettingsMessageHandler decides what it does.
        handler.sendEmptyMessageDelayed(0, 300);
    }

    /**
     * Binds views and listeners and sets each row's visibility and each checkbox's first state.
     * The listener is this activity's onClick, which tells rows apart by view id, so each id
     * registered here needs a matching case there.
     */
    public void initViews() {
        backView = (TextView) findViewById(R.id.ashell_back);
        titleText = (TextView) findViewById(R.id.ashell_title);
        titleText.setText("高级设置");

        aboutLayout = (RelativeLayout) findViewById(R.id.about_layout);
        lockSettingsLayout = (RelativeLayout) findViewById(R.id.lock_settings_layout);
        feedbackLayout = (RelativeLayout) findViewById(R.id.feedback_layout);
        helpLayout = (RelativeLayout) findViewById(R.id.help_layout);
        reservedLayout = (RelativeLayout) findViewById(R.id.reserved_settings_layout);

        changeSwitchLayout = (RelativeLayout) findViewById(R.id.change_switch);
        changePasswordLayout = (RelativeLayout) findViewById(R.id.change_password_mode);
        resetLayout = (RelativeLayout) findViewById(R.id.reset);

        backView.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        lockSettingsLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        reservedLayout.setOnClickListener(this);
        changeSwitchLayout.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
        resetLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);

        RelativeLayout autoStartLayout, bgRunLayout, lockScreenLayout, usageAccessLayout;
        autoStartLayout = (RelativeLayout) findViewById(R.id.auto_start);
        bgRunLayout = (RelativeLayout) findViewById(R.id.bg_process);
        lockScreenLayout = (RelativeLayout) findViewById(R.id.lock_screen);
        usageAccessLayout = (RelativeLayout) findViewById(R.id.usage_access);

        autoStartCheck = (CheckBox) findViewById(R.id.auto_start_check);
        usageAccessCheck = (CheckBox) findViewById(R.id.usage_access_check);
        lockScreenCheck = (CheckBox) findViewById(R.id.lock_screen_check);
        notificationCheck = (CheckBox) findViewById(R.id.notification_check);

        autoStartLayout.setOnClickListener(this);
        bgRunLayout.setOnClickListener(this);
        lockScreenLayout.setOnClickListener(this);
        usageAccessLayout.setOnClickListener(this);

        // The usage-access row is shown only on API 21 and later, the same check that guards
        // usageStatsManager and the usage check in onResume.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            usageAccessLayout.setVisibility(View.VISIBLE);
        } else {
            usageAccessLayout.setVisibility(View.GONE);
        }
        // First checkbox states come from the model store. onResume can later tick these two
        // boxes, but it never clears them.
        boolean autoStart = FancyLauncherApplication
                .getInstance().getModelStore()
                .isAutoStartChecked();

        boolean lockScreen = FancyLauncherApplication
                .getInstance().getModelStore()
                .isLockScreenChecked();

        autoStartCheck.setChecked(autoStart);
        lockScreenCheck.setChecked(lockScreen);


        // Row visibility by ROM check. isMiui shows both rows. isEmui always shows auto-start and
        // shows background only when hasBackgroundProcessSetting() is true. isFlyme and every
        // other case hide both. The onClick cases for these rows open pages only in the isMiui and
        // isEmui branches, the only ones where the rows can be visible.
        if (DeviceUtils.isMiui()) {
            autoStartLayout.setVisibility(View.VISIBLE);
            bgRunLayout.setVisibility(View.VISIBLE);
        } else if (DeviceUtils.isEmui()) {
            if (DeviceUtils.hasBackgroundProcessSetting()) {
                autoStartLayout.setVisibility(View.VISIBLE);
                bgRunLayout.setVisibility(View.VISIBLE);
            } else {
                bgRunLayout.setVisibility(View.GONE);
                autoStartLayout.setVisibility(View.VISIBLE);
            }
        } else if (DeviceUtils.isFlyme()) {
            autoStartLayout.setVisibility(View.GONE);
            bgRunLayout.setVisibility(View.GONE);
        } else {
            autoStartLayout.setVisibility(View.GONE);
            bgRunLayout.setVisibility(View.GONE);
        }

        // The reset checkbox gets its own listener. A click on it opens a confirmation dialog
        // instead of writing a value.
        resetCheck = (CheckBox) findViewById(R.id.reset_check);
        resetCheck.setOnClickListener(this);

        lockHomescreenCheck = (CheckBox) findViewById(R.id.lock_homescreen_check);

        // Defaults to false when the key has never been written. onClick's lock_homescreen_check
        // case writes the same key.
        boolean checkLock = FancyLauncherApplication.getInstance().getPreferences()
                .getBoolean("check_lock_homescreen", false);

        lockHomescreenCheck.setChecked(checkLock);
        lockHomescreenCheck.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Created on every click, though only the system-settings cases start it. Flag values
        // used: 1 background process, 2 auto-start, 4 accessibility, 5 usage access.
        Intent intent = new Intent(context, MiuiDetailsActivity.class);
        switch (v.getId()) {
            case R.id.bg_process:
                try {
                    if (DeviceUtils.isMiui()) {
                        DeviceUtils.openMiuiBackgroundSettings(context);
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                    } else if (DeviceUtils.isEmui()) {
                        DeviceUtils.openEmuiBackgroundSettings(context);
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                    }
                    FancyLauncherApplication
                            .getInstance().getModelStore()
                            .setLockScreenChecked(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.auto_start:
                try {
                    if (DeviceUtils.isMiui()) {
                        // The version property is read again for each comparison. MIUI_V6 and
                        // MIUI_V7 both open the permission editor, and any other value opens the
                        // auto-start page.
                        if (DeviceUtils.MIUI_V6.equals(DeviceUtils
                                .getSystemProperty("ro.miui.ui.version.name"))) {
                            DeviceUtils.openMiuiPermissionEditor(context);
                        } else if (DeviceUtils.MIUI_V7.equals(DeviceUtils
                                .getSystemProperty("ro.miui.ui.version.name"))) {
                            DeviceUtils.openMiuiPermissionEditor(context);
                        } else {
                            DeviceUtils.openMiuiAutoStartSettings(context);
                        }
                        intent.putExtra("flag", 2);
                        startActivity(intent);
                    } else if (DeviceUtils.isEmui()) {
                        DeviceUtils.openEmuiAutoStartSettings(context);
                        intent.putExtra("flag", 2);
                        startActivity(intent);
                    }
                    // Runs only if opening the settings did not throw, so after a failure the
                    // stored auto-start flag keeps its old value. The catch shows a not-supported
                    // toast instead of logging.
                    FancyLauncherApplication
                            .getInstance().getModelStore()
                            .setAutoStartChecked(true);
                } catch (Exception e) {
                    CenterToast
                            .makeText(
                                    getApplicationContext(),
                                    R.string.block_autostart_not_supported,
                                    Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.usage_access:
                //使用权限设置界面
                try {
                    // ACTION_USAGE_ACCESS_SETTINGS exists from API 21, and this row is visible
                    // only there. If starting it throws, for example with
                    // ActivityNotFoundException, the catch names the settings app's usage-access
                    // activity directly. If that throws too, only the stack trace is printed.
                    Intent settingsIntent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    startActivity(settingsIntent);
                    intent.putExtra("flag", 5);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        Intent settingsIntent = new Intent();
                        settingsIntent.setClassName("com.android.settings", "com.android.settings.Settings$UsageAccessSettingsActivity");
                        startActivity(settingsIntent);
                        intent.putExtra("flag", 5);
                        startActivity(intent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;
            case R.id.lock_screen:
                try {
                    // Opens accessibility settings by their action string, then the details screen
                    // with flag 4. A failure in either start is only logged.
                    startActivity(new Intent(
                            "android.settings.ACCESSIBILITY_SETTINGS"));
                    intent.putExtra("flag", 4);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.lock_homescreen_check:
                // A CheckBox toggles before its click listener runs, so isChecked() already
                // returns the new state. commit() writes synchronously on the main thread, and its
                // boolean result is ignored.
                FancyLauncherApplication
                        .getInstance().getPreferences()
                        .edit()
                        .putBoolean("check_lock_homescreen",
                                lockHomescreenCheck.isChecked()).commit();
                break;
            case R.id.help_layout:
                Intent faq = new Intent(this, WebviewActivity.class);
                faq.putExtra("title", "帮助");
                faq.putExtra("url", "file:///android_asset/faq/index.html");
                startActivity(faq);
                break;


            case R.id.reset_check:
                // Both buttons get listeners that hold this activity and the dialog. This case
                // never changes resetCheck's checked state itself.
                final MessageDialog dialog = new MessageDialog(context);
                dialog.setMessage(context.getString(R.string.reset_config_tips));
                dialog.setPositiveButton(
                        R.string.btn_ok, new ExitAllClickListener(this, dialog));
                dialog.setNegativeButton(R.string.btn_cancel,
                        new ConfirmCheckClickListener(this, dialog));
                dialog.show();
                break;

            case R.id.reset:
                // Calls LauncherHelper.reset(false) at once, without the confirmation dialog that
                // the reset_check case shows.
                new LauncherHelper(context).reset(false);
                break;

            case R.id.about_layout:
                Intent it = new Intent(this, AboutActivity.class);
                startActivity(it);
                break;


            case R.id.change_switch:
                Intent switchIntent = new Intent(this, ChangeSwitchActivity.class);
                startActivity(switchIntent);
                break;

            case R.id.change_password_mode:
                Intent password = new Intent(this,
                        ChangePasswordModeActivity.class);
                startActivity(password);
                break;

            case R.id.reserved_settings_layout:
                onPlaceholderClick();
                break;

            case R.id.feedback_layout:
                // sync() sits outside the try, so an exception from it leaves onClick unhandled.
                // Only failures of startFeedbackActivity are caught and logged.
                FeedbackAgent agent = new FeedbackAgent(this);
                agent.sync();
                try {
                    agent.startFeedbackActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ashell_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Requiring a repeat count of 0 ignores the auto-repeat events sent while back is held, so
        // finish() runs once. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again each time the user comes back from a system page. The lock-screen and
        // auto-start flags can only tick their boxes here, while the usage-access and notification
        // boxes are set both ways on every resume.
        if (FancyLauncherApplication
                .getInstance().getModelStore()
                .isLockScreenChecked()) {
            lockScreenCheck.setChecked(true);
        }

        if (FancyLauncherApplication
                .getInstance().getModelStore()
                .isAutoStartChecked()) {
            autoStartCheck.setChecked(true);
        }

        // This check keeps hasUsageAccess from touching usageStatsManager, which stays null below
        // API 21.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (hasUsageAccess()) {
                usageAccessCheck.setChecked(true);
            } else {
                usageAccessCheck.setChecked(false);
            }
        }

        if (SystemNotificationService.isEnabled(this)) {
            notificationCheck.setChecked(true);
        } else {
            notificationCheck.setChecked(false);
        }
    }

    /**
     * Works out the permission from the data. Without usage access granted, queryUsageStats
     * returns an empty list, so a non-empty list counts as granted. The window is the last
     * 1,000,000 ms, about 16.7 minutes: at ts = 5,000,000 it queries 4,000,000 to 5,000,000. Below
     * API 21 it returns false without querying.
     */
    private boolean hasUsageAccess() {
        boolean hasUsage = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            long ts = System.currentTimeMillis();
            List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(
                    UsageStatsManager.INTERVAL_DAILY, ts - 1000000, ts);
            if (queryUsageStats != null && queryUsageStats.size() > 0) {
                hasUsage = true;
            }
        }
        return hasUsage;
    }

    private void onPlaceholderClick() {
    }
}
