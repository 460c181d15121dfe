/*
 * Shows a full-screen preview of one remote wallpaper and lets the user download it, apply it, or
 * share it. onCreate reads the image and thumbnail URLs from the intent and checks whether a file
 * with the derived name already exists in the wallpaper directory. It then binds the views, shows
 * a small thumbnail, and posts a delayed message through uiHandler to load the full image. Clicks
 * on the activity's views and on the popup menu's items all go through onClick. The downloaded
 * flag and the shared file-name rule (FileNameHelper name plus ".jpg" in WALLPAPER_DIR) decide
 * whether the main button opens the editor or starts a save.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalrira.launcher.fancy.util.NetworkHelper;
import com.android.volley.toolbox.ImageRequest;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.util.FileNameHelper;
import com.jalrira.launcher.fancy.util.PreferenceUtil;
import com.jalrira.launcher.fancy.util.ScreenUtils;
import com.jalrira.launcher.fancy.util.WallpaperActions;
import com.jalrira.launcher.fancy.view.CenterToast;
import com.jalrira.launcher.fancy.view.LayoutPopup;
import com.jalrira.launcher.fancy.view.SpringImageButton;

import java.io.File;

public class WallpaperPreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Event tag passed to recordStat together with the labels "use", "download_save" and "share".
     */
    private static final String STATS_TAG = "LUANCHER_WALLPAPER_PREVIEW_ACTIVITY";

    Context context;
    String imageUrl;
    private String thumbnailUrl;
    ImageView previewImage;
    private int previewWidth;
    private int previewHeight;

    private View anchorView;
    private PopupWindow popupWindow;

    private View infoPanel;
    private View bottomPanel;
    Button useButton; // 壁纸预览 > 按钮：1.可用时表示使用壁纸 ;2.不可用时表示要下载壁纸
    private SpringImageButton shareButton;
    ProgressBar progressBar;

    /**
     * Message codes for uiHandler's callback. onCreate posts MSG_LOAD_FULL_IMAGE with a 200 ms
     * delay, and loadFullImage sends MSG_SHOW_IMAGE once a cached bitmap has been set.
     */
    static final int MSG_SHOW_IMAGE = 50;
    static final int MSG_LOAD_FULL_IMAGE = 51;

    /**
     * Image Handler defination.
     */
    Handler uiHandler = new Handler(new WallpaperPreviewHandlerCallback(this));

    /**
     * Wallpaper Download Handler defination.
     */
    static final int MSG_DOWNLOAD_DONE = 9;
    /**
     * Message codes for handler; downloadWallpaper sends MSG_DOWNLOAD_DONE after every save
     * attempt.
     */
    static final int MSG_PROGRESS_DONE = 10;

    /**
     * True when the full image is already in WALLPAPER_DIR, either found in onCreate or set after
     * a successful downloadWallpaper; onClick uses it to choose between opening the editor and
     * downloading.
     */
    private boolean downloaded = false;
    int downloadState = 0;
    /**
     * Starts empty and is set only when a popup action saves to TEMP_PATH, so it keeps the last
     * successful path even if a later save fails.
     */
    private String savedPath = "";

    Handler handler = new WallpaperProgressHandler(this);


    /**
     * Must run after onCreate has computed downloaded, because the button label is chosen here
     * once and is not refreshed later.
     */
    private void bindViews(){

        // find views
        anchorView = findViewById(R.id.wallpaper_preview_pen);
        findViewById(R.id.wallpaper_preview_close).setOnClickListener(this);
        useButton = (Button) findViewById(R.id.wallpaper_preview_hint);
        previewImage = (ImageView) findViewById(R.id.wallpaper_preview_image);
        infoPanel = findViewById(R.id.wallpaper_preview_info);
        bottomPanel = findViewById(R.id.bottom_panel);

        // set listeners
        infoPanel.setOnClickListener(this);
        useButton.setOnClickListener(this);
        previewImage.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.download_progress);

        if (downloaded) {
        	useButton.setText(context.getString(R.string.override_use));
		}

        shareButton = (SpringImageButton) findViewById(R.id.wallpaper_preview_share);
        shareButton.setOnClickListener(this);
    }

    /**
     * Decodes the thumbnail bounded by previewWidth by previewHeight, so onCreate must compute
     * those first; a null or empty thumbnail URL leaves the image view untouched.
     */
    private void loadThumbnail(){
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            NetworkHelper.getInstance().loadImage(NetworkHelper.getInstance().getImageLoader(), previewImage, thumbnailUrl, 0, 0, previewWidth, previewHeight);
        }
    }

    final void loadFullImage(){
        if (!TextUtils.isEmpty(imageUrl)) {
            // A cache hit sets the bitmap at once and skips the network request; only this path
            // sends MSG_SHOW_IMAGE from here.
            Bitmap cachedBitmap = NetworkHelper.getInstance().getCachedBitmap(imageUrl);
            if (cachedBitmap != null) {
                previewImage.setImageBitmap(cachedBitmap);
                uiHandler.sendEmptyMessage(MSG_SHOW_IMAGE);
            } else {
                // Max width and height of 0 ask Volley for the image without downscaling, and
                // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888. The listeners hold
                // this activity and get the result or error.
                ImageRequest imageRequest = new ImageRequest(imageUrl,
                        new WallpaperBitmapListener(this),
                        0, 0,
                        ImageView.ScaleType.CENTER_INSIDE,
                        Bitmap.Config.RGB_565,
                        new WallpaperPreviewErrorListener(this));
                NetworkHelper.getInstance().addRequest(context, imageRequest);
            }
        }
    }

    /**
     * Runs the save synchronously and returns the saved path, or null when the save fails.
     */
    private String downloadWallpaper(){

        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(100);
        progressBar.setProgress(0);

        // Must produce the same name that onCreate checks and that the "use" branch passes to the
        // editor, or a saved file would not be recognised.
        final String fileName = FileNameHelper.getFileName(imageUrl) + ".jpg";
        final boolean result = NetworkHelper.getInstance().saveDownload(imageUrl, Constants.WALLPAPER_DIR, fileName);

        final Message message = Message.obtain();
        // MSG_DOWNLOAD_DONE is sent whether or not the save succeeded, so the handler
        // cannot assume the file exists.
        message.what = MSG_DOWNLOAD_DONE;
        handler.sendMessage(message);

        if (result) {
            // Only after a successful save: notifies listeners of the local wallpaper list and
            // asks the media scanner to index the new file.
            sendBroadcast(new Intent("ACTION_UPDATE_LOCAL_WALLPAPER"));
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + Constants.WALLPAPER_DIR + fileName)));
            downloaded = true;

            return Constants.WALLPAPER_DIR + fileName;
        }
        return null;
    }

    private void showPopupMenu() {
        final WallpaperPreviewPopupInitializer listener = new WallpaperPreviewPopupInitializer(this);
        popupWindow = new LayoutPopup(context).showLayout(
        		R.layout.popup_menu_preview,
                listener,
                anchorView,
                true
                );
    }
    
    /**
     * Slides infoPanel down and bottomPanel up by their own heights to hide them, or runs the
     * reverse to show them, over 200 ms.
     */
    final void togglePanel() {
        if (infoPanel.getVisibility() == View.VISIBLE) {
            // hide panel
            final Animation disappearUp = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
            );
            disappearUp.setDuration(200);
            disappearUp.setInterpolator(context, android.R.anim.accelerate_interpolator);

            final Animation disappearDown = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f
            );
            disappearDown.setDuration(200);
            disappearDown.setInterpolator(context, android.R.anim.accelerate_interpolator);

            infoPanel.startAnimation(disappearUp);
            bottomPanel.startAnimation(disappearDown);

            // Visibility changes right after the animation starts; a view with a running animation
            // is still drawn, so the hide animation remains visible until it ends.
            infoPanel.setVisibility(View.INVISIBLE);
            bottomPanel.setVisibility(View.INVISIBLE);
        } else {
            // show panel
            final Animation appearUp = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
            );
            appearUp.setDuration(200);
            appearUp.setInterpolator(context, android.R.anim.accelerate_decelerate_interpolator);

            final Animation appearDown = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
            );
            appearDown.setDuration(200);
            appearDown.setInterpolator(context, android.R.anim.accelerate_interpolator);

            infoPanel.startAnimation(appearUp);
            bottomPanel.startAnimation(appearDown);

            infoPanel.setVisibility(View.VISIBLE);
            bottomPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Popup menu item ids are handled here along with the activity's own views, so popupWindow
        // has already been created by showPopupMenu when those cases run.
        switch(v.getId()){
            case R.id.wallpaper_preview_close:
                finish();
                break;
            case R.id.wallpaper_preview_hint:
                // Opens the editor on the file saved under WALLPAPER_DIR; otherwise saves it
                // first, provided storage is available.
                if (downloaded) {
                	PreferenceUtil.recordStat(context, STATS_TAG, "use");
                	Intent intent = new Intent(context, PaperEditActivity.class);
                	intent.putExtra("image_path", Constants.WALLPAPER_DIR + FileNameHelper.getFileName(imageUrl) + ".jpg"); // 正式图
                	startActivity(intent);
                } else {// 第一次进来使用，保存
                	PreferenceUtil.recordStat(context, STATS_TAG, "download_save");
                    if (!ScreenUtils.isStorageAvailable()) {
                        CenterToast.makeText(context, R.string.error_no_sdcard, Toast.LENGTH_SHORT).show();
                    } else {
                        downloadWallpaper();
                    }
                }
                break;
            case R.id.wallpaper_preview_image:
                togglePanel();
                break;
            // Each popup action saves the image under TEMP_PATH without the ".jpg" suffix, then
            // acts on savedPath if it is non-empty.
            case R.id.popup_menu_preview_wallpaper:
            	popupWindow.dismiss();
            	String fileName = FileNameHelper.getFileName(imageUrl);
            	if (NetworkHelper.getInstance().saveDownload(imageUrl, Constants.TEMP_PATH, fileName)) {
            		savedPath = Constants.TEMP_PATH + fileName;
            	}
            	if (!TextUtils.isEmpty(savedPath)) {
            		WallpaperActions wallpaperActions = new WallpaperActions(mActivity);
            		final BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 halves each dimension, so a 2160x3840 image decodes to
                    // 1080x1920, a quarter of the pixels.
                    options.inSampleSize = 2;
            		wallpaperActions.setWallpaper(BitmapUtils.decodeFile(context, savedPath, options), true);
				}
            	break;
            case R.id.popup_menu_preview_lockscreen:
            	popupWindow.dismiss();
            	String fileNameWallPaper = FileNameHelper.getFileName(imageUrl);
            	if (NetworkHelper.getInstance().saveDownload(imageUrl, Constants.TEMP_PATH, fileNameWallPaper)) {
            		savedPath = Constants.TEMP_PATH + fileNameWallPaper;
            	}
            	if (!TextUtils.isEmpty(savedPath)) {
            		WallpaperActions wallpaperActions = new WallpaperActions(mActivity);
            		final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    wallpaperActions.setWallpaper(BitmapUtils.decodeFile(context, savedPath, options), false);
				}
            	break;
            // Unlike the two branches above, this one passes the file path rather than a decoded
            // bitmap.
            case R.id.popup_menu_preview_wallpaper_system:// 设置成系统壁纸
            	popupWindow.dismiss();
            	String fileNameSystemWallPaper = FileNameHelper.getFileName(imageUrl);
            	if (NetworkHelper.getInstance().saveDownload(imageUrl, Constants.TEMP_PATH, fileNameSystemWallPaper)) {
            		savedPath = Constants.TEMP_PATH + fileNameSystemWallPaper;
            	}
            	if (!TextUtils.isEmpty(savedPath)) {
            		WallpaperActions wallpaperActions = new WallpaperActions(mActivity);
            		wallpaperActions.setWallpaper(savedPath, true);
				}
            	break;
            // Only dismisses the popup; nothing is saved here.
            case R.id.popup_menu_preview_save:
            	popupWindow.dismiss();
            	break;
            case R.id.popup_menu_preview_lockscreen_wallpaper_share:// 分享
            	popupWindow.dismiss();
            	String fileNameShare = FileNameHelper.getFileName(imageUrl);
            	if (NetworkHelper.getInstance().saveDownload(imageUrl, Constants.TEMP_PATH, fileNameShare)) {
            		savedPath = Constants.TEMP_PATH + fileNameShare;
            	}
            	if (!TextUtils.isEmpty(savedPath)) {
            		WallpaperActions wallpaperActions = new WallpaperActions(mActivity);
            		wallpaperActions.shareImage(savedPath);
				}
            	break;
            case R.id.wallpaper_preview_share:// 显示对话框
            	shareButton.startSpring();
            	PreferenceUtil.recordStat(context, STATS_TAG, "share");
            	showPopupMenu();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.activity_wallpaper_preview);

        // Both extras may be absent. loadThumbnail and loadFullImage skip null or empty URLs, but
        // the file-name derivation below still receives imageUrl.
        imageUrl = getIntent().getStringExtra("image_url");
        thumbnailUrl = getIntent().getStringExtra("thumbnail_url");
        
        // Same name rule as downloadWallpaper, so a file saved in an earlier visit marks the
        // wallpaper as downloaded.
        final String fileName = FileNameHelper.getFileName(imageUrl) + ".jpg";
        File imageFile = new File(Constants.WALLPAPER_DIR + fileName);
        if (imageFile.exists()) {
        	downloaded = true;
		} else {
			downloaded = false;
		}

        // Thumbnail box is a third of the screen width at a 9:16 ratio: width 1080 gives 360 by
        // 360*16/9 = 640, and integer division drops any remainder.
        previewWidth = FancyLauncherApplication.getInstance().getModelStore().getScreenWidth() / 3;
        previewHeight = previewWidth * 16 / 9;
        
        bindViews();
        
        loadThumbnail();
        // The full image is requested only after 200 ms, through uiHandler, so the thumbnail
        // request is issued first.
        uiHandler.sendEmptyMessageDelayed(MSG_LOAD_FULL_IMAGE, 200);
        
        // Registers this activity with the application's open-screens registry.
        FancyLauncherApplication.getInstance().getOpenScreens().register(this);
    }
}
