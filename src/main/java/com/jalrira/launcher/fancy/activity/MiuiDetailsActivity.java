/*
 * Shows a one-line instruction telling the user how to turn on a permission, chosen by the integer
 * "flag" extra read in onCreate. updateTipText picks the text from that mode and, for modes 1 and
 * 2, from DeviceUtils checks on the ROM and its security apps. The overridden setContentView makes
 * the status bar translucent on KitKat and later before any text is set. Modes other than 1, 2, 4
 * and 5 keep the text from the layout.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.util.DeviceUtils;

import org.json.JSONException;

/**
 * 提示用户如何开启悬浮窗、自启动等权限
 */
public class MiuiDetailsActivity extends BaseActivity {
    private TextView tipText;
    private int tipMode;

    /**
     * Must run after setContentView, since it looks up authId and goAuth in the inflated layout.
     * The goAuth click is handled by MiuiDetailsFinishListener with this activity passed in.
     */
    private void updateTipText() {
        tipText = (TextView) findViewById(com.jalrira.launcher.fancy.R.id.authId);
        findViewById(com.jalrira.launcher.fancy.R.id.goAuth).setOnClickListener(new MiuiDetailsFinishListener(this));

        // Mode 1 is the floating-window tip. On MIUI, a version name equal to
        // TARGET_MIUI_VERSION_NAME gets the scroll-to-bottom wording and other versions get the
        // plain switch wording. Off MIUI, text is set only when both the security manager and the
        // float window manager checks pass. Any exception thrown here is caught and leaves the
        // layout's text.
        if (tipMode == 1) {
            try {
                if (DeviceUtils.isMiui()) {
                    if (DeviceUtils.TARGET_MIUI_VERSION_NAME.equals(DeviceUtils.getSystemProperty("ro.miui.ui.version.name"))) {
                        tipText.setText("请滑动至底部,\n将[悬浮窗]设置为允许");
                    } else {
                        tipText.setText("请打开悬浮窗开关");
                    }
                } else if (DeviceUtils.hasSecurityManager()) {
                    if (DeviceUtils.hasFloatWindowManager()) {
                        tipText.setText("请右滑至悬浮窗管理,\n打开" + getString(com.jalrira.launcher.fancy.R.string.app_name) + "悬浮窗");
                    }
                }
            } catch (Exception e) {

            }

        } else if (tipMode == 2) {
            // Mode 2 is the auto-start tip.
            try {
                if (DeviceUtils.isMiui()) {
                    if (DeviceUtils.TARGET_MIUI_VERSION_NAME.equals(DeviceUtils.getSystemProperty("ro.miui.ui.version.name"))) {
                        tipText.setText("请允许" + getString(com.jalrira.launcher.fancy.R.string.app_name) + "开机自启动");
                    } else {
                        tipText.setText("1、请打开【我信任该程序】\n2、请允许" + getString(com.jalrira.launcher.fancy.R.string.app_name) + "自启动");
                    }

                } else if (DeviceUtils.hasSecurityManager()) {
                    tipText.setText("请将" + getString(com.jalrira.launcher.fancy.R.string.app_name) + "设为开机自启动");
                } else {
                    tipText.setText("请允许" + getString(com.jalrira.launcher.fancy.R.string.app_name) + "开机自启动");
                }
            } catch (Exception e) {

            }

        } else if (tipMode == 4) {
            try {
                tipText.setText("请在服务中开启“【美美搭】守护服务”");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tipMode == 5) {
            try {
                tipText.setText("请在列表中打开“美美搭”的开关");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jalrira.launcher.fancy.R.layout.activity_miuidetails);
        // A missing extra gives mode 1, the floating-window tip.
        tipMode = getIntent().getIntExtra("flag", 1);
        updateTipText();
        FancyLauncherApplication.getInstance().getOpenScreens().register(this);
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        // Both the translucent status flag and fitsSystemWindows are applied only from KitKat on.
        // fitsSystemWindows makes root_view pad its content below the now-transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            View statusBarTintView = findViewById(com.jalrira.launcher.fancy.R.id.root_view);
            if (statusBarTintView != null) {
                statusBarTintView.setFitsSystemWindows(true);
            }
        }
    }

}
