package com.jalrira.launcher.fancy.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrira.launcher.fancy.util.NetworkHelper;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.util.Downloader;
import com.jalrira.launcher.fancy.util.FileNameHelper;
import com.jalrira.launcher.fancy.util.FileUtils;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;
import com.jalrira.launcher.fancy.util.UrlBuilder;
import com.jalrira.launcher.fancy.util.ZipUtils;
import com.jalrira.launcher.fancy.view.AuthorInfoPopup;
import com.jalrira.launcher.fancy.view.CenterToast;
import com.jalrira.launcher.fancy.view.LayoutPopup;
import com.jalrira.launcher.fancy.view.MessageDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Preview of one theme. From the store's online list (FROM=FEATURED) it shows the theme's image,
 * downloads and unpacks the theme and sends likes; from the local list (FROM=MYTHEMES), and once
 * downloaded, it applies the theme and offers delete, share (submit to the store), export and
 * preview in its more-popup.
 */
public class ThemePreviewActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    SharedPreferences preferences;

    /** The theme's folder on the device; null until a store theme is downloaded. */
    String themePath;
    /** Where a store theme is unpacked, and where its zip is saved first. */
    String themeDir;
    String zipPath;
    String imageUrl;
    private String thumbnailUrl;
    private String themeUrl;
    private String themeName;
    private String themeAuthor;
    int themeId;

    boolean fromStore;
    boolean deleted = false;
    /** True when the theme is installed as one of the pages. */
    boolean localTheme = false;
    boolean downloading = false;
    boolean downloaded = false;

    /** Kept by ThemePackTask after a failed submit, for the retry. */
    String pendingTitle;
    String pendingAuthor;
    String pendingDescription;

    ImageView previewImage;
    TextView downloadText;
    ProgressBar progressBar;
    private View loadingView;
    private View infoPanel;
    private View bottomPanel;
    private TextView likeButton;
    private View moreButton;
    private View anchorView;
    private PopupWindow popupWindow;

    Handler taskHandler = new PreviewHandler(this);
    Handler handler = new PreviewDialogHandler(this);
    Handler uiHandler = new Handler(new PreviewMessageCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.activity_theme_preview);
        preferences = FancyLauncherApplication.getInstance().getPreferences();

        String from = getIntent().getStringExtra("FROM");
        fromStore = from != null;
        if ("FEATURED".equals(from)) {
            imageUrl = getIntent().getStringExtra("IMAGE_URL");
            thumbnailUrl = getIntent().getStringExtra("THUMBNAIL_URL");
            themeUrl = getIntent().getStringExtra("THEME_URL");
            themeName = getIntent().getStringExtra("themeName");
            themeAuthor = getIntent().getStringExtra("themeAuthor");
            themeId = getIntent().getIntExtra("themeId", 0);
            // A store theme is named after its zip URL: unpacked in THEME_DIR, its zip kept as a
            // package in PACK_DIR (DeleteClickListener removes both).
            String name = FileNameHelper.getFileName(themeUrl);
            themeDir = Constants.THEME_DIR + name;
            zipPath = Constants.PACK_DIR + name + ".mmd";
            if (new File(themeDir, "config.json").exists()) {
                themePath = themeDir;
                downloaded = true;
            }
        } else {
            themePath = getIntent().getStringExtra("theme_path");
            downloaded = true;
        }
        if (downloaded) {
            localTheme = isLocalTheme(themePath);
        }

        bindViews();
        updateViews();
        loadPreview();

        FancyLauncherApplication.getInstance().getOpenScreens().register(this);
    }

    private void bindViews() {
        anchorView = findViewById(R.id.theme_preview_root);
        previewImage = (ImageView) findViewById(R.id.theme_preview_image);
        loadingView = findViewById(R.id.theme_preview_loading);
        infoPanel = findViewById(R.id.theme_preview_info);
        bottomPanel = findViewById(R.id.theme_preview_bottom);
        likeButton = (TextView) findViewById(R.id.theme_preview_like);
        moreButton = findViewById(R.id.theme_preview_more);
        downloadText = (TextView) findViewById(R.id.theme_preview_download);
        progressBar = (ProgressBar) findViewById(R.id.theme_preview_progress);

        ((TextView) findViewById(R.id.theme_preview_name)).setText(themeName);
        ((TextView) findViewById(R.id.theme_preview_author)).setText(themeAuthor);

        findViewById(R.id.theme_preview_back).setOnClickListener(this);
        previewImage.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        downloadText.setOnClickListener(this);
    }

    /**
     * Shows what the theme allows now: download, or apply and the more-popup once its files are
     * on the device. Likes are for store themes, once each.
     */
    final void updateViews() {
        if (downloaded) {
            progressBar.setVisibility(View.INVISIBLE);
            downloadText.setText(R.string.apply_this_theme);
            downloadText.setTextColor(getResources().getColor(R.color.blue6));
            moreButton.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            downloadText.setText(R.string.theme_preview_download);
            moreButton.setVisibility(View.GONE);
        }
        if (themeUrl != null) {
            likeButton.setVisibility(View.VISIBLE);
            boolean liked = preferences.getBoolean("like_" + themeId, false);
            likeButton.setEnabled(!liked);
            likeButton.setText(liked ? R.string.theme_preview_liked : R.string.theme_preview_like);
        } else {
            likeButton.setVisibility(View.GONE);
        }
    }

    /**
     * A store theme's image comes from the network (the thumbnail shows meanwhile), a local
     * theme's from its preview file.
     */
    private void loadPreview() {
        if (!TextUtils.isEmpty(imageUrl)) {
            Bitmap cachedBitmap = NetworkHelper.getInstance().getCachedBitmap(imageUrl);
            if (cachedBitmap != null) {
                previewImage.setImageBitmap(cachedBitmap);
                // The listener saves the preview into themeDir; a cached image skips it, so a
                // preview deleted with the theme is written again here.
                if (!new File(themeDir, "preview").exists()) {
                    NetworkHelper.getInstance().saveDownload(imageUrl, themeDir, "preview");
                }
                uiHandler.sendEmptyMessage(22);
            } else {
                Bitmap thumbnail = NetworkHelper.getInstance().getCachedBitmap(thumbnailUrl);
                if (thumbnail != null) {
                    previewImage.setImageBitmap(thumbnail);
                }
                ImageRequest imageRequest = new ImageRequest(imageUrl,
                        new PreviewImageListener(this),
                        0, 0,
                        ImageView.ScaleType.CENTER_INSIDE,
                        Bitmap.Config.RGB_565,
                        new PreviewNetworkErrorListener(this));
                NetworkHelper.getInstance().addRequest(context, imageRequest);
            }
        } else if (themePath != null) {
            Bitmap bitmap = BitmapUtils.loadBitmap(context, new File(themePath, "preview").getAbsolutePath());
            if (bitmap != null) {
                previewImage.setImageBitmap(bitmap);
            }
            uiHandler.sendEmptyMessage(22);
        }
    }

    final void onPreviewImageLoaded() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Downloads the theme's zip to zipPath; ThemeDownloadCallback shows the progress and unpacks
     * it into themeDir.
     */
    final void startDownload() {
        downloading = true;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        Downloader downloader = new Downloader(context, new ThemeDownloadCallback(this));
        downloader.setUrl(themeUrl);
        downloader.setTargetPath(zipPath);
        downloader.start();
    }

    /**
     * True when the theme at path is installed as one of the pages.
     */
    final boolean isLocalTheme(String path) {
        String localPath = FileUtils.getLocalPath(context, path);
        ArrayList pages = ThemeConfigUtils.loadThemeList(context);
        if (pages != null) {
            for (int i = 0; i < pages.size(); i++) {
                if (localPath.equals(((PageModel) pages.get(i)).getPath())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Packs the theme and submits it to the store on a thread of its own (ThemePackTask); the
     * outcome comes back to handler.
     */
    final void uploadTheme(String title, String author, String description) {
        new Thread(new ThemePackTask(this, title, author, description)).start();
    }

    /**
     * Sends a like for the store theme; LikeResponseListener remembers it when the store takes
     * it.
     */
    private void like() {
        likeButton.setEnabled(false);
        JsonObjectRequest request = new JsonObjectRequest(
                UrlBuilder.build("desk/praise?json={\"id\":" + themeId + "}"), null,
                new LikeResponseListener(this), new PreviewErrorListener(this));
        NetworkHelper.getInstance().addRequest(context, request);
    }

    private void showDeleteDialog() {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setMessage(R.string.alert_delete_theme);
        dialog.setPositiveButton(R.string.action_yes, new DeleteClickListener(this, dialog));
        dialog.setNegativeButton(R.string.action_no, null);
        // After a delete, closing the dialog also closes this screen.
        dialog.setBackListener(new BackPressListener(this));
        dialog.show();
    }

    /**
     * Packs the theme's files into PACK_DIR as NAME.mmd, the form a theme package is kept in.
     */
    private void exportTheme() {
        ArrayList<File> files = new ArrayList<File>();
        for (File file : new File(themePath).listFiles()) {
            if (file.isFile() && !file.getName().endsWith(".zip") && !file.getName().endsWith(".mmd")) {
                files.add(file);
            }
        }
        File packFile = new File(Constants.PACK_DIR + new File(themePath).getName() + ".mmd");
        packFile.getParentFile().mkdirs();
        try {
            ZipUtils.zip(files, packFile);
            CenterToast.makeText(context, getString(R.string.theme_preview_exported, packFile.getAbsolutePath()),
                    Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            CenterToast.makeText(context, R.string.theme_preview_export_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the name and button panels so the whole preview shows, or brings them back.
     */
    private void togglePanel() {
        if (infoPanel.getVisibility() == View.VISIBLE) {
            Animation disappearUp = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
            disappearUp.setDuration(200);
            Animation disappearDown = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            disappearDown.setDuration(200);
            infoPanel.startAnimation(disappearUp);
            bottomPanel.startAnimation(disappearDown);
            infoPanel.setVisibility(View.INVISIBLE);
            bottomPanel.setVisibility(View.INVISIBLE);
        } else {
            Animation appearDown = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            appearDown.setDuration(200);
            Animation appearUp = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            appearUp.setDuration(200);
            infoPanel.startAnimation(appearDown);
            bottomPanel.startAnimation(appearUp);
            infoPanel.setVisibility(View.VISIBLE);
            bottomPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.theme_preview_back:
                finish();
                break;
            case R.id.theme_preview_image:
                togglePanel();
                break;
            case R.id.theme_preview_like:
                like();
                break;
            case R.id.theme_preview_download:
                if (downloaded) {
                    // PreviewHandler re-enables the button if applying fails.
                    downloadText.setEnabled(false);
                    downloadText.setText(R.string.theme_preview_applying);
                    new Thread(new ApplyThemeTask(this)).start();
                } else if (!downloading) {
                    uiHandler.sendEmptyMessage(23);
                }
                break;
            case R.id.theme_preview_more:
                popupWindow = new LayoutPopup(context).showLayout(R.layout.popup_theme_more,
                        new PopupButtonsBinder(this), anchorView, true);
                break;
            // The popup's buttons; popupWindow was set when the popup opened.
            case R.id.btn_popup_delete:
                popupWindow.dismiss();
                showDeleteDialog();
                break;
            case R.id.btn_popup_share:
                popupWindow.dismiss();
                PageModel page = new PageModel();
                page.setPath(themePath);
                page.setImagePath(new File(themePath, "preview").getAbsolutePath());
                new AuthorInfoPopup(context, anchorView, new ThemeOperationCallback(this), page);
                break;
            case R.id.btn_popup_export:
                popupWindow.dismiss();
                exportTheme();
                break;
            case R.id.btn_popup_preview:
                popupWindow.dismiss();
                togglePanel();
                break;
            default:
                break;
        }
    }
}
