/*
 * Reads and writes launcher theme pages as JSON plus image files, and keeps the index of saved
 * pages. Each page lives in its own directory: a config.json, a wallpaper file, a preview image
 * and one image file per picture sticker. saveTheme writes that directory, and loadThemeFromFile
 * or loadThemeIntoConfig read it back into a PageModel, rescaling sticker geometry to the current
 * screen. A separate index file, luancherThemeConfig.json in the app's files directory, maps
 * positions to page directories; loadThemeList reads it, and saveThemeConfig or saveThemeList
 * rewrite it. A sticker's action string holds either a component or a folder as JSON, written by
 * putComponentName or putFolderInfo and read back by the parse methods and resolveFolderApps.
 */
package com.jalrira.launcher.fancy.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.model.AppInfo;
import com.jalrira.launcher.fancy.model.BackgroundItem;
import com.jalrira.launcher.fancy.model.BaseElement;
import com.jalrira.launcher.fancy.model.ExtraPreviewItem;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.model.LayerItem;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.model.PreviewItem;
import com.jalrira.launcher.fancy.model.TextStyle;
import com.jalrira.launcher.fancy.model.TimeStickerModel;
import com.jalrira.launcher.fancy.model.WeatherStickerModel;
import com.jalrira.launcher.fancy.model.WidgetState;
import com.jalrira.launcher.fancy.view.LockContainer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static methods and no fields. Each call works from its arguments, the files it reads, and
 * the application singleton's model store and app manager.
 */
public class ThemeConfigUtils {

    /**
     * Turns an action string in the form written by putComponentName into a ComponentName. A null
     * or empty string returns null without parsing. Text that is not JSON, or that lacks either
     * key, makes the parse throw; the stack trace is printed and null is returned. A folder action
     * has folderName and packages but no packageName, so it also gives null here, and that is how
     * the loaders tell the two kinds of action apart.
     */
    public static ComponentName parseComponentName(String jsonstr) {
        if (!TextUtils.isEmpty(jsonstr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonstr);
                if (jsonObject != null) {
                    // getString, unlike optString, throws when the key is absent, so a half-filled
                    // object never yields a ComponentName with an empty package or class.
                    String appPackage = jsonObject.getString("packageName");
                    String className = jsonObject.getString("className");

                    ComponentName com = new ComponentName(appPackage,
                            className);

                    return com;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Reached for an empty action or after a caught parse failure.
        return null;
    }

    /**
     * Builds a new PageModel from a page's config.json at path and takes image files from the same
     * directory. Geometry is rescaled from the screen size stored in the file to the current one.
     * Picture stickers whose image fails to load are dropped, and unknown type numbers are
     * skipped. It returns null only when the text is not a JSON object. Unlike
     * loadThemeIntoConfig, it never reads shadowX or shadowY, so those fields keep the sticker
     * classes' initial values.
     */
    public static PageModel loadThemeFromFile(Context context, String path) {
        String json = FileUtils.readFile(new File(path));
        // cachePath is the directory that holds config.json. Every relative image name, and the
        // wallpaper and preview files, are looked up in it.
        String cachePath = new File(path).getParent();

        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject != null) {
                PageModel result = new PageModel();

                // optInt gives 0 for a missing key. These two sizes become integer divisors for
                // every sticker below, and integer division by zero throws ArithmeticException, so
                // any sticker needs a nonzero stored width and height to load.
                result.setScreenWidth(jsonObject.optInt("screen_width"));
                result.setScreenHeight(jsonObject.optInt("screen_height"));

                // Sticker coordinates are scaled from the theme's screen size to this device's
                final int themeScreenWidth = result.getScreenWidth();
                final int themeScreenHeight = result.getScreenHeight();
                // The device size comes from the application's model store, the same source
                // saveTheme records. A page saved and reloaded on one device therefore keeps its
                // exact coordinates, for example 150 * 1080 / 1080 = 150.
                final int screenHeight = FancyLauncherApplication.getInstance().getModelStore().getScreenHeight();
                final int screenWidth = FancyLauncherApplication.getInstance().getModelStore().getScreenWidth();
                // A color of 0 counts as unset, and the model keeps its own value. saveTheme
                // always writes this key, so a page saved with 0 reads back with the model's
                // initial color.
                int wallpaperColor = jsonObject.optInt("wallpaper_color");
                if (wallpaperColor != 0) {
                    result.setWallpaperColor(wallpaperColor);
                }

                // The wallpaper and preview use fixed file names in the page directory and are
                // taken only if present. A page without them leaves those paths as the model had
                // them.
                if (new File(cachePath, "wallpaper").exists()) {
                    result.setImagePath(new File(cachePath, "wallpaper")
                            .getAbsolutePath());
                }

                if (new File(cachePath, "preview").exists()) {
                    result.setPreviewPath(new File(cachePath, "preview")
                            .getAbsolutePath());
                }

                // A missing or empty stickers array skips setStickers entirely, so the model keeps
                // whatever sticker list it started with.
                JSONArray list = jsonObject.optJSONArray("stickers");
                if (list != null && list.length() > 0) {

                    ArrayList stickers = new ArrayList();
                    // Entries that are not JSON objects are skipped. The type number picks the
                    // model class, and each branch reads the keys that saveTheme writes for that
                    // class.
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject json1 = list.optJSONObject(i);
                        if (json1 != null) {
                            int type = json1.optInt("type");
                            if (1 == type) {
                                LayerItem item = new LayerItem();
                                item.type = type;
                                // Worked example of the scaling: a theme saved 720 pixels wide
                                // with x of 100 loads on a 1080-wide screen as 100 * 1080 / 720 =
                                // 150. The product is formed before the division, so only the
                                // final step truncates. An x of 101 gives 109080 / 720 = 151.5,
                                // which is stored as 151.
                                item.x = json1.optInt("x") * screenWidth / themeScreenWidth;
                                // Vertical values use the height ratio and horizontal values the
                                // width ratio. A page saved on a screen with a different aspect
                                // ratio is therefore stretched rather than keeping its shape.
                                item.y = json1.optInt("y") * screenHeight / themeScreenHeight;
                                item.width = json1.optInt("width") * screenWidth / themeScreenWidth;
                                item.height = json1.optInt("height") * screenHeight / themeScreenHeight;
                                // For picture layers alpha is read with optInt, so a missing key
                                // becomes 0. The text-like stickers below overwrite alpha only
                                // when the key exists.
                                item.alpha = json1.optInt("alpha");
                                item.angle = json1.optInt("angle");
                                // The stored image value is a bare file name, and it is joined
                                // here to the page directory. This matches the name-only value
                                // that saveTheme writes.
                                item.name = cachePath + "/" + json1.optString("image");
                                item.bitmap = BitmapUtils.loadBitmap(context,
                                        item.name);
                                item.action = json1.optString("action");
                                // Both parses run on every action, and at most one of them
                                // succeeds: a component action has no folderName and a folder
                                // action has no packageName. An empty action leaves both fields
                                // null.
                                item.component = parseComponentName(item.action);
                                item.folder = parseFolderInfo(item.action);

                                // A layer whose bitmap fails to load is left out of the page. The
                                // loaded sticker count can therefore be lower than the length of
                                // the file's array.
                                if (item.bitmap != null) {
                                    stickers.add(item);

                                }
                            } else if (2 == type) {
                                TextStyle item = new TextStyle();
                                item.type = type;
                                item.x = json1.optInt("x") * screenWidth / themeScreenWidth;
                                item.y = json1.optInt("y") * screenHeight / themeScreenHeight;
                                item.angle = json1.optInt("angle");
                                // Text size scales by the width ratio only. A size of 30 saved at
                                // 720 wide becomes 30 * 1080 / 720 = 45 on a 1080-wide screen,
                                // whatever the height ratio.
                                item.textSize = json1.optInt("textSize") * screenWidth
                                        / themeScreenWidth;
                                item.color = json1.optInt("color");
                                item.shadowColor = json1.optInt("shadowColor");
                                item.showShadow = json1.optBoolean("showShadow");
                                // The has check means a missing alpha keeps the TextStyle's own
                                // initial value instead of being forced to 0.
                                if (json1.has("alpha"))
                                    item.alpha = json1.optInt("alpha");
                                item.font = json1.optString("font");
                                item.text = json1.optString("text");
                                item.gravity = json1.optInt("gravity");

                                item.action = json1.optString("action");
                                item.component = parseComponentName(item.action);
                                item.folder = parseFolderInfo(item.action);

                                // Text stickers have no image to load, so each one parsed is kept.
                                stickers.add(item);

                            } else if (3 == type) {
                                TimeStickerModel item = new TimeStickerModel();
                                item.type = type;
                                item.x = json1.optInt("x") * screenWidth / themeScreenWidth;
                                item.y = json1.optInt("y") * screenHeight / themeScreenHeight;
                                item.angle = json1.optInt("angle");
                                // Both time text sizes scale by the width ratio, like the text
                                // sticker's size.
                                item.textSize1 = json1.optInt("textSize1") * screenWidth
                                        / themeScreenWidth;
                                item.textSize2 = json1.optInt("textSize2") * screenWidth
                                        / themeScreenWidth;
                                item.textColor = json1.optInt("textColor");
                                item.shadowColor = json1.optInt("shadowColor");
                                item.showShadow = json1.optBoolean("showShadow");
                                item.timeStyle = json1.optInt("timeStyle");
                                if (json1.has("alpha"))
                                    item.alpha = json1.optInt("alpha");
                                item.font = json1.optString("font");

                                item.action = json1.optString("action");
                                item.component = parseComponentName(item.action);
                                item.folder = parseFolderInfo(item.action);

                                stickers.add(item);
                            } else if (4 == type) {
                                WidgetState item = new WidgetState();
                                item.type = type;

                                item.x = json1.optInt("x") * screenWidth / themeScreenWidth;
                                item.y = json1.optInt("y") * screenHeight / themeScreenHeight;
                                item.angle = json1.optInt("angle");
                                // A missing "scale" is the model's 1.
                                item.scale = (float) (json1.optDouble("scale", 1.0));

                                // Padding, width and height are not read from the file. They are
                                // fixed at 20 and 60 density-independent pixels, converted for
                                // this device, which is why saveTheme does not write them for this
                                // type.
                                item.padding = DensityUtils.dipToPx(context, 20.0F);
                                item.width = DensityUtils.dipToPx(context, 60.0F);
                                item.height = DensityUtils.dipToPx(context, 60.0F);

                                item.batteryStyle = json1.optInt("batteryStyle");
                                item.textColor = json1.optInt("textColor");
                                item.shadowColor = json1.optInt("shadowColor");
                                item.showShadow = json1.optBoolean("showShadow");
                                if (json1.has("alpha"))
                                    item.alpha = json1.optInt("alpha");

                                item.action = json1.optString("action");
                                item.component = parseComponentName(item.action);
                                item.folder = parseFolderInfo(item.action);

                                stickers.add(item);
                            } else if (5 == type) {
                                WeatherStickerModel item = new WeatherStickerModel();
                                item.type = type;

                                item.x = json1.optInt("x") * screenWidth / themeScreenWidth;
                                item.y = json1.optInt("y") * screenHeight / themeScreenHeight;
                                item.angle = json1.optInt("angle");
                                // The weather text is kept exactly as stored; only positions and
                                // sizes are rescaled.
                                item.text = json1.optString("text");
                                item.textSize1 = json1.optInt("textSize1") * screenWidth
                                        / themeScreenWidth;
                                item.textSize2 = json1.optInt("textSize2") * screenWidth
                                        / themeScreenWidth;
                                item.textColor = json1.optInt("textColor");
                                item.shadowColor = json1.optInt("shadowColor");
                                item.showShadow = json1.optBoolean("showShadow");
                                item.weatherStyle = json1.optInt("weatherStyle");
                                if (json1.has("alpha"))
                                    item.alpha = json1.optInt("alpha");

                                item.action = json1.optString("action");
                                item.component = parseComponentName(item.action);
                                item.folder = parseFolderInfo(item.action);

                                item.font = json1.optString("font");

                                stickers.add(item);
                            } else if (6 == type) {
                                PreviewItem item = new PreviewItem();
                                item.type = type;

                                item.x = json1.optInt("x") * screenWidth / themeScreenWidth;
                                item.y = json1.optInt("y") * screenHeight / themeScreenHeight;
                                // Preview items keep a scale factor instead of a width and height.
                                // Only x and y are adjusted to the screen ratio, and scale is
                                // taken unchanged.
                                item.alpha = json1.optInt("alpha");
                                item.angle = json1.optInt("angle");
                                item.scale = (float) (json1.optDouble("scale", 1.0));
                                item.path = cachePath + "/"
                                        + json1.optString("image");
                                // The thumbnail is decoded from the full path, and if decoding
                                // fails the item is dropped further down.
                                item.thumbnail = BitmapUtils.loadBitmap(
                                        context, item.path);
                                // The title is stored under the key spelled appLable and its
                                // visibility under showLable. saveTheme writes the same spellings,
                                // so renaming either key on one side breaks loading of the other.
                                item.title = json1.optString("appLable");
                                item.visible = json1.optBoolean("showLable");
                                item.color = json1.optInt("color");
                                item.shadowColor = json1.optInt("shadowColor");
                                item.showShadow = json1.optBoolean("showShadow");
                                item.font = json1.optString("font");

                                item.action = json1.optString("action");
                                item.component = parseComponentName(item.action);
                                item.folder = parseFolderInfo(item.action);

                                if (item.thumbnail != null) {
                                    stickers.add(item);
                                }
                            } else if (7 == type) {
                                ExtraPreviewItem item = new ExtraPreviewItem();
                                item.type = type;

                                item.x = json1.optInt("x") * screenWidth / themeScreenWidth;
                                item.y = json1.optInt("y") * screenHeight / themeScreenHeight;
                                item.alpha = json1.optInt("alpha");
                                item.angle = json1.optInt("angle");
                                item.scale = (float) (json1.optDouble("scale", 1.0));
                                item.path = cachePath + "/"
                                        + json1.optString("image");
                                item.thumbnail = BitmapUtils.loadBitmap(
                                        context, item.path);
                                // Type 7 reads name, showName and phone instead of the label keys,
                                // and it reads no action, matching what saveTheme writes for it.
                                item.title = json1.optString("name");
                                item.visible = json1.optBoolean("showName");
                                item.phone = json1.optString("phone");
                                item.color = json1.optInt("color");
                                item.shadowColor = json1.optInt("shadowColor");
                                item.showShadow = json1.optBoolean("showShadow");
                                item.font = json1.optString("font");

                                if (item.thumbnail != null) {
                                    stickers.add(item);
                                }
                            } else if (8 == type) {
                                BackgroundItem item = new BackgroundItem();
                                item.type = type;

                                item.x = json1.optInt("x") * screenWidth / themeScreenWidth;
                                item.y = json1.optInt("y") * screenHeight / themeScreenHeight;
                                item.alpha = json1.optInt("alpha");
                                item.angle = json1.optInt("angle");
                                item.scale = (float) (json1.optDouble("scale", 1.0));
                                item.path = cachePath + "/"
                                        + json1.optString("image");
                                item.thumbnail = BitmapUtils.loadBitmap(
                                        context, item.path);
                                item.title = json1.optString("appLable");
                                item.visible = json1.optBoolean("showLable");
                                item.action = json1.optString("action");
                                // The background item parses only a folder from its action; its
                                // component is never set on load.
                                item.folder = parseFolderInfo(item.action);
                                item.color = json1.optInt("color");
                                item.shadowColor = json1.optInt("shadowColor");
                                item.showShadow = json1.optBoolean("showShadow");
                                item.font = json1.optString("font");

                                if (item.thumbnail != null) {
                                    stickers.add(item);
                                }
                            }
                        }
                    }

                    // The list is untyped and mixes the sticker classes. Callers tell entries
                    // apart by class or by their type field.
                    result.setStickers(stickers);
                }

                return result;
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, because the opt methods return
            // defaults instead. A parse failure therefore happens before any field is set, and
            // null is returned.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Fills the caller's PageModel from a page's config.json instead of creating one, and returns
     * that same object. It follows loadThemeFromFile step for step but also reads shadowX and
     * shadowY for text, time and weather stickers. The screen size is always overwritten. The
     * wallpaper, preview and sticker list are replaced only when the file provides them, so a
     * model reused across pages can keep an earlier page's paths or stickers.
     */
    public static PageModel loadThemeIntoConfig(Context context, String path,
            PageModel result) {
        String json = FileUtils.readFile(new File(path));
        String cachePath = new File(path).getParent();

        try {
            // A malformed file throws here, before result is touched. The method then returns
            // null, and the caller's model stays as it was.
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject != null) {

                // The stored theme size replaces result's own size, and this stored size is what
                // divides every coordinate below.
                result.setScreenWidth(jsonObject.optInt("screen_width"));
                result.setScreenHeight(jsonObject.optInt("screen_height"));

                // Sticker coordinates are scaled from the theme's screen size to this device's
                final int themeScreenWidth = result.getScreenWidth();
                final int themeScreenHeight = result.getScreenHeight();
                final int screenHeight = FancyLauncherApplication.getInstance().getModelStore().getScreenHeight();
                final int screenWidth = FancyLauncherApplication.getInstance().getModelStore().getScreenWidth();
                int wallpaperColor = jsonObject.optInt("wallpaper_color");
                if (wallpaperColor != 0) {
                    result.setWallpaperColor(wallpaperColor);
                }

                if (new File(cachePath, "wallpaper").exists()) {
                    result.setImagePath(new File(cachePath, "wallpaper")
                            .getAbsolutePath());
                }

                if (new File(cachePath, "preview").exists()) {
                    result.setPreviewPath(new File(cachePath, "preview")
                            .getAbsolutePath());
                }

                JSONArray list = jsonObject.optJSONArray("stickers");
                if (list != null && list.length() > 0) {

                    // A fresh list is built and then replaces result's stickers as a whole. Loaded
                    // entries are never merged with the ones the model held.
                    ArrayList stickers = new ArrayList(); 
                   
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject json1 = list.optJSONObject(i);
                        if (json1 != null) {
                            
                            int type = json1.optInt("type");
                            if (1 == type) {
                                LayerItem item = new LayerItem(); 
                                item.type = type;
                                item.x = json1.optInt("x") * screenWidth / themeScreenWidth;
                                item.y = json1.optInt("y") * screenHeight / themeScreenHeight;
                                item.width = json1.optInt("width") * screenWidth / themeScreenWidth;
                                item.height = json1.optInt("height") * screenHeight / themeScreenHeight;
                                item.alpha = json1.optInt("alpha");
                                item.angle = json1.optInt("angle");
                                item.name = cachePath + "/" + json1.optString("image");
                                item.bitmap = BitmapUtils.loadBitmap(context,
                                        item.name);
                                item.action = json1.optString("action");
                                item.component = parseComponentName(item.action);
                                item.folder = parseFolderInfo(item.action);
                                
                                if (item.bitmap != null) {
                                     stickers.add(item); 
                                     
                                }
                            } else if (2 == type) {
                                TextStyle item = new TextStyle();
                                item.type = type;
                                item.x = json1.optInt("x") * screenWidth / themeScreenWidth;
                                item.y = json1.optInt("y") * screenHeight / themeScreenHeight;
                                item.angle = json1.optInt("angle");
                                item.textSize = json1.optInt("textSize") * screenWidth
                                        / themeScreenWidth;
                                item.color = json1.optInt("color");
                                item.shadowColor = json1.optInt("shadowColor");
                                item.showShadow = json1.optBoolean("showShadow");
                                // Shadow offsets are read with optInt, so a file without them
                                // loads offsets of 0. They are taken as stored and are not
                                // rescaled to the screen.
                                item.shadowX = json1.optInt("shadowX");
                                item.shadowY = json1.optInt("shadowY");
                                if (json1.has("alpha"))
                                    item.alpha = json1.optInt("alpha");
                                item.font = json1.optString("font");
                                item.text = json1.optString("text");
                                item.gravity = json1.optInt("gravity");

                                item.action = json1.optString("action");
                                item.component = parseComponentName(item.action);
                                item.folder = parseFolderInfo(item.action);
                                
                                stickers.add(item);
                               
                            } else if (3 == type) {
                                TimeStickerModel item = new TimeStickerModel();
                                item.type = type;
                                item.x = json1.optInt("x") * screenWidth / themeScreenWidth;
                                item.y = json1.optInt("y") * screenHeight / themeScreenHeight;
                                item.angle = json1.optInt("angle");
                                item.textSize1 = json1.optInt("textSize1") * screenWidth
                                        / themeScreenWidth;
                                item.textSize2 = json1.optInt("textSize2") * screenWidth
                                        / themeScreenWidth;
                                item.textColor = json1.optInt("textColor");
                                item.shadowColor = json1.optInt("shadowColor");
                                item.showShadow = json1.optBoolean("showShadow");
                                item.shadowX = json1.optInt("shadowX");
                                item.shadowY = json1.optInt("shadowY");
                                item.timeStyle = json1.optInt("timeStyle");
                                if (json1.has("alpha"))
                                    item.alpha = json1.optInt("alpha");
                                item.font = json1.optString("font");

                                item.action = json1.optString("action");
                                item.component = parseComponentName(item.action);
                                item.folder = parseFolderInfo(item.action);

                                stickers.add(item);
                            } else if (4 == type) {
                                WidgetState item = new WidgetState();
                                item.type = type;

                                item.x = json1.optInt("x") * screenWidth / themeScreenWidth;
                                item.y = json1.optInt("y") * screenHeight / themeScreenHeight;
                                item.angle = json1.optInt("angle");
                                item.scale = (float) (json1.optDouble("scale", 1.0));

                                // Size and padding come from fixed dip values here too. The loaded
                                // widget's box therefore depends on this device's density, not on
                                // the file.
                                item.padding = DensityUtils.dipToPx(context, 20.0F);
                                item.width = DensityUtils.dipToPx(context, 60.0F);
                                item.height = DensityUtils.dipToPx(context, 60.0F);

                                item.textColor = json1.optInt("textColor");
                                item.batteryStyle = json1.optInt("batteryStyle");
                                item.shadowColor = json1.optInt("shadowColor");
                                item.showShadow = json1.optBoolean("showShadow");
                                if (json1.has("alpha"))
                                    item.alpha = json1.optInt("alpha");

                                item.action = json1.optString("action");
                                item.component = parseComponentName(item.action);
                                item.folder = parseFolderInfo(item.action);

                                stickers.add(item);
                            } else if (5 == type) {
                                WeatherStickerModel item = new WeatherStickerModel();
                                item.type = type;

                                item.x = json1.optInt("x") * screenWidth / themeScreenWidth;
                                item.y = json1.optInt("y") * screenHeight / themeScreenHeight;
                                item.angle = json1.optInt("angle");
                                item.text = json1.optString("text");
                                item.textSize1 = json1.optInt("textSize1") * screenWidth
                                        / themeScreenWidth;
                                item.textSize2 = json1.optInt("textSize2") * screenWidth
                                        / themeScreenWidth;
                                item.textColor = json1.optInt("textColor");
                                item.shadowColor = json1.optInt("shadowColor");
                                item.showShadow = json1.optBoolean("showShadow");
                                item.shadowX = json1.optInt("shadowX");
                                item.shadowY = json1.optInt("shadowY");
                                item.weatherStyle = json1.optInt("weatherStyle");
                                if (json1.has("alpha"))
                                    item.alpha = json1.optInt("alpha");

                                item.font = json1.optString("font");
                                
                                item.action = json1.optString("action");
                                item.component = parseComponentName(item.action);
                                item.folder = parseFolderInfo(item.action);

                                stickers.add(item);
                            } else if (6 == type) {
                                PreviewItem item = new PreviewItem();
                                item.type = type;
                                
                                item.x = json1.optInt("x") * screenWidth / themeScreenWidth;
                                item.y = json1.optInt("y") * screenHeight / themeScreenHeight;
                                item.alpha = json1.optInt("alpha");
                                item.angle = json1.optInt("angle");
                                item.scale = (float) (json1.optDouble("scale", 1.0));
                                item.path = cachePath + "/"
                                        + json1.optString("image");
                                item.thumbnail = BitmapUtils.loadBitmap(
                                        context, item.path);
                                item.title = json1.optString("appLable");
                                item.visible = json1.optBoolean("showLable");
                                item.color = json1.optInt("color");
                                item.shadowColor = json1.optInt("shadowColor");
                                item.showShadow = json1.optBoolean("showShadow");
                                item.font = json1.optString("font");

                                item.action = json1.optString("action");
                                item.component = parseComponentName(item.action);
                                item.folder = parseFolderInfo(item.action);

                                // As in loadThemeFromFile, a preview item is kept only if its
                                // thumbnail decoded.
                                if (item.thumbnail != null) {
                                    stickers.add(item);
                                }
                            } else if (7 == type) {
                                ExtraPreviewItem item = new ExtraPreviewItem();
                                item.type = type;

                                item.x = json1.optInt("x") * screenWidth / themeScreenWidth;
                                item.y = json1.optInt("y") * screenHeight / themeScreenHeight;
                                item.alpha = json1.optInt("alpha");
                                item.angle = json1.optInt("angle");
                                item.scale = (float) (json1.optDouble("scale", 1.0));
                                item.path = cachePath + "/"
                                        + json1.optString("image");
                                item.thumbnail = BitmapUtils.loadBitmap(
                                        context, item.path);
                                item.title = json1.optString("name");
                                item.visible = json1.optBoolean("showName");
                                item.phone = json1.optString("phone");
                                item.color = json1.optInt("color");
                                item.shadowColor = json1.optInt("shadowColor");
                                item.showShadow = json1.optBoolean("showShadow");
                                item.font = json1.optString("font");

                                // The extra preview item is kept only with a decoded thumbnail,
                                // and no action is read for it.
                                if (item.thumbnail != null) {
                                    stickers.add(item);
                                }
                            } else if (8 == type) {
                                BackgroundItem item = new BackgroundItem();
                                item.type = type;

                                item.x = json1.optInt("x") * screenWidth / themeScreenWidth;
                                item.y = json1.optInt("y") * screenHeight / themeScreenHeight;
                                item.alpha = json1.optInt("alpha");
                                item.angle = json1.optInt("angle");
                                item.scale = (float) (json1.optDouble("scale", 1.0));
                                item.path = cachePath + "/"
                                        + json1.optString("image");
                                item.thumbnail = BitmapUtils.loadBitmap(
                                        context, item.path);
                                item.title = json1.optString("appLable");
                                item.visible = json1.optBoolean("showLable");
                                item.action = json1.optString("action");
                                item.folder = parseFolderInfo(item.action);
                                item.color = json1.optInt("color");
                                item.shadowColor = json1.optInt("shadowColor");
                                item.showShadow = json1.optBoolean("showShadow");
                                item.font = json1.optString("font");
                                if (item.thumbnail != null) {
                                    stickers.add(item);
                                }
                            }
                        }
                    }

                    // This runs only for a non-empty array, so an empty one leaves result's
                    // previous stickers in place.
                    result.setStickers(stickers);
                }

                return result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Looks up an app by package and activity class among the launcher activities the package
     * manager reports for that package. It returns null when none of them has exactly that class
     * name. The first match becomes an AppInfo whose sort key is the activity's label, with the
     * activity's icon and component, marked as checked.
     */
    private static AppInfo queryLauncherActivity(Context context,
            String packageName, String className) {
        PackageManager manager = context.getPackageManager();
        AppInfo info = null;

        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        // Limiting the intent to one package keeps the query to that app's launcher activities.
        // The class-name match then picks one of them when an app has several entry points.
        mainIntent.setPackage(packageName);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> apps = manager.queryIntentActivities(mainIntent,
                0);
        for (int i = 0; i < apps.size(); i++) {
            ResolveInfo resolveInfo = apps.get(i);
            if (className.equals(resolveInfo.activityInfo.name)) {
                info = new AppInfo();
                info.setPackageName(resolveInfo.activityInfo.packageName);
                // The sort key is the activity's label as shown to users, not its package name.
                info.setSortKey(resolveInfo.activityInfo.loadLabel(manager)
                        .toString());
                info.setIcon(resolveInfo.activityInfo.loadIcon(manager));
                info.setComponent(new ComponentName(info.getPackageName(),
                        resolveInfo.activityInfo.name));
                info.setChecked(true);
                // Only the first matching activity is used.
                break;
            }
        }

        return info;
    }

    /**
     * Reads the page index file and returns one PageModel per entry, holding only the directory
     * path and position; stickers are not loaded here. Entries that are not objects are skipped.
     * It returns null when the file text is not a JSON object, and updateThemeAtPosition and
     * createDefaultTheme treat that as having no saved pages.
     */
    public static ArrayList loadThemeList(Context context) {
        String json = FileUtils.readFile(new File(context.getFilesDir(),
                "luancherThemeConfig.json"));

        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject != null) {
                ArrayList list = new ArrayList();

                JSONArray array = jsonObject.optJSONArray("theme");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject1 = array.optJSONObject(i);
                    if (jsonObject1 != null) {
                        PageModel pageModel = new PageModel();
                        pageModel
                                .setPath(jsonObject1.optString("themepath"));
                        pageModel.setPosition(jsonObject1.optInt("position"));

                        // Entries are kept in file order, which saveThemeList also uses as
                        // position order.
                        list.add(pageModel);

                    }
                }

                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the folder's item list as the folder holds it; context is not used.
     */
    private static ArrayList getFolderPackages(Context context, FolderInfo info) {

        return info.getItems();
    }

    /**
     * Resolves the apps in the folder behind a sticker. A folder that already has items is
     * answered from them directly. Otherwise the action JSON is read, and each packages entry
     * becomes an AppInfo, taken first from the app manager's cached map and otherwise from the
     * package manager; entries that resolve to nothing are left out. It returns null for an empty
     * action, for JSON that cannot be parsed, or when folderName is missing.
     */
    public static ArrayList resolveFolderApps(Context context, BaseElement model) {
        String json = model.action;
        // model.folder must be non-null when this runs. parseFolderInfo leaves it null for actions
        // that are not folders.
        if (model.folder.getItems() != null && model.folder.getItems().size() > 0) {
            return getFolderPackages(context, model.folder);
        } else {
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject != null) {
                        // folderName is required: getString throws when it is absent, and the
                        // catch below turns that into a null result.
                        String folderName = jsonObject.getString("folderName");

                        FolderInfo folder = new FolderInfo();
                        folder.setName(folderName);

                        JSONArray jsonArray = jsonObject
                                .optJSONArray("packages");
                        if (jsonArray != null) {

                            // The result follows the order of the packages array, minus entries
                            // that resolve to nothing.
                            ArrayList packages = new ArrayList();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                String packageName = jsonObject1.optString("packageName");
                                String className = jsonObject1.optString("className");

                                // The cache is looked up with an equal ComponentName, so it hits
                                // only when both the package and the class name match exactly.
                                ComponentName componentName = new ComponentName(
                                        packageName, className);
                                // Prefer the cached app list; fall back to querying the package manager
                                if (FancyLauncherApplication.getInstance().getAppManager().getAppInfoMap() != null
                                        && FancyLauncherApplication.getInstance().getAppManager().getAppInfoMap()
                                                .size() > 0) {
                                    AppInfo info = (AppInfo) FancyLauncherApplication.getInstance().getAppManager()
                                            .getAppInfoMap().get(componentName);
                                    if (info != null) {
                                        packages.add(info);

                                    } else {
                                        // An app missing from a non-empty cache is still looked up
                                        // through the package manager rather than dropped.
                                        info = queryLauncherActivity(context,
                                                packageName, className);
                                        if (info != null) {
                                            packages.add(info);
                                        }
                                    }
                                } else {
                                    AppInfo info = queryLauncherActivity(
                                            context, packageName, className);
                                    if (info != null) {
                                        packages.add(info);
                                    }
                                }

                            }
                            folder.setItems(packages);

                            return packages;
                        } else {
                            // Without a packages array, the parsed folder, which has a name but no
                            // resolved apps, replaces the model's folder, and its item list is
                            // returned.
                            model.folder = folder;

                            return getFolderPackages(context, folder);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        return null;
    }

    /**
     * Rewrites the page index so that it holds exactly one entry, the model's path and position.
     * Any pages listed before are discarded. In this class it is called when the index cannot be
     * read and when the default theme is installed.
     */
    public static void saveThemeConfig(Context context, PageModel themeConfig) {
        Logger.log("saveThemeConfig", "ThemeConfig: "
                + themeConfig.getPath());

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("themepath", themeConfig.getPath());
            jsonObject1.put("position", themeConfig.getPosition());

            jsonArray.put(jsonObject1);

            jsonObject.put("theme", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The file is written even if building the JSON failed, and then it holds only what was
        // added before the failure.
        FileUtils.writeFile(new File(context.getFilesDir(),
                "luancherThemeConfig.json").getAbsolutePath(), jsonObject
                .toString());
    }

    /**
     * Records themeConfig in the page index at position. The entry with that position is replaced,
     * or the page is appended if none has it, and the list is written back through saveThemeList,
     * which renumbers every entry. When the index cannot be read, it is reset to this one page at
     * position 0, whatever position was asked for.
     */
    public static void updateThemeAtPosition(Context context,
            PageModel themeConfig, int position) {
        ArrayList list = loadThemeList(context);
        if (list != null) {
            // missing stays true when no entry has the position, which triggers the append below.
            boolean missing = true;

            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                PageModel model = (PageModel) iterator.next();
                if (model.getPosition() == position) {
                    // update
                    missing = false;
                    // position serves both as the stored position and as the list index. The two
                    // agree because saveThemeList numbers entries 0, 1, 2 in list order. Example:
                    // with pages at 0, 1 and 2, position 1 replaces the second element.
                    list.set(position, themeConfig);
                    break;
                }
            }

            if (missing) {
                // An appended page is renumbered on save to the end of the list. With two pages
                // and a requested position of 5, it is stored as position 2.
                list.add(themeConfig);
            }

            // saveThemeList also resets the position field on every model in the list, themeConfig
            // included.
            saveThemeList(context, list);
        } else {
            PageModel model = new PageModel();
            model.setPosition(0);
            model.setPath(themeConfig.getPath());

            saveThemeConfig(context, model);
        }

    }

    /**
     * Writes themeConfig's stickers and images into its theme directory and registers it at
     * position. An empty theme path creates a new directory under files/theme, named by the
     * current time in milliseconds. An existing path has its files deleted but for the wallpaper,
     * so image files from the previous save do not pile up. The container's name and tag are pointed
     * at the model before any file is written.
     */
    public static void saveTheme(Context context, PageModel themeConfig,
            LockContainer contentFrame, int position) {
        // themeDir is the directory that all of this page's files go to, whether new or reused.
        File themeDir = null;

        String path = themeConfig.getPath();

        if (TextUtils.isEmpty(path)) {
            File themeRootFile = new File(context.getFilesDir(), "theme");
            if (!themeRootFile.exists()) {
                themeRootFile.mkdirs();
            }
            // The millisecond timestamp names the new directory, and path and themeDir refer to
            // the same place.
            String timestamp = System.currentTimeMillis() + "";

            path = new File(themeRootFile, timestamp).getAbsolutePath();
            themeDir = new File(themeRootFile, timestamp);
            themeDir.mkdirs();
        } else {
            themeDir = new File(path);
            // The wallpaper stays: it may be the page's own, which is to be kept below.
            File[] oldFiles = themeDir.listFiles();
            if (oldFiles != null) {
                for (File oldFile : oldFiles) {
                    if (!oldFile.getName().equals("wallpaper")) {
                        // config.json, the preview and earlier sticker images are all removed here
                        // and written again below. If a later step fails, the directory is left
                        // without them.
                        FileUtils.deleteFile(oldFile.getAbsolutePath());
                    }
                }
            }
            // mkdirs recreates the directory when a stored path no longer exists. In that case
            // listFiles returns null and the delete loop is skipped.
            themeDir.mkdirs();
        }
        contentFrame.name = path;
        // From here on themeConfig carries its directory path, which updateThemeAtPosition stores
        // in the index.
        themeConfig.setPath(path);
        contentFrame.setTag(themeConfig);

        JSONObject jsonObject = new JSONObject();
        try {
            // The wallpaper is copied in only when the model's image exists and is not already
            // this directory's wallpaper file. A page reloaded from its own directory points at
            // that file, so no self-copy is tried. A failed copy is printed, and the save goes on
            // without it.
            if (!TextUtils.isEmpty(themeConfig.getImagePath())
                    && new File(themeConfig.getImagePath()).exists()) {

                File wallpaper = new File(themeDir, "wallpaper");
                if (!themeConfig.getImagePath().equals(
                        wallpaper.getAbsolutePath())) {

                    try {
                        FileUtils.copyFile(new File(
                                themeConfig.getImagePath()), wallpaper);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Coordinates are written in this device's pixels, so this device's size is recorded,
            // which a later load divides by.
            jsonObject.put("screen_width", FancyLauncherApplication.getInstance().getModelStore().getScreenWidth());
            jsonObject.put("screen_height", FancyLauncherApplication.getInstance().getModelStore().getScreenHeight());
            jsonObject.put("wallpaper_color", themeConfig.getWallpaperColor());

            // getStickers must return a list here. Each element is written according to its class.
            // An element of none of the listed classes still adds an empty object, which the
            // loaders skip because its type reads as 0.
            ArrayList<BaseElement> stickers = themeConfig.getStickers();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < stickers.size(); i++) {
                BaseElement item = stickers.get(i);

                JSONObject jsonObject1 = new JSONObject();
                if (item instanceof LayerItem) {
                    LayerItem layerItem = (LayerItem) item;
                    // type is copied from the model, not derived from the class. The loaders
                    // choose the class from this number, so the two must agree.
                    jsonObject1.put("type", layerItem.type);
                    jsonObject1.put("x", layerItem.x);
                    jsonObject1.put("y", layerItem.y);
                    jsonObject1.put("width", layerItem.width);
                    jsonObject1.put("height", layerItem.height);
                    jsonObject1.put("alpha", layerItem.alpha);
                    jsonObject1.put("angle", layerItem.angle);

                    jsonObject1.put("action", layerItem.action);

                    // Each image gets a file name from the current time and the sticker's place in
                    // the list (several are written within one millisecond), and only that bare
                    // name is stored, matching how the loaders join it onto the config's directory.
                    File imageFile = new File(themeDir,
                            System.currentTimeMillis() + "_" + i);
                    // The layer's bitmap is written again on every save, even if it did not
                    // change, because the old image files were deleted above.
                    BitmapUtils.saveBitmap(imageFile, layerItem.bitmap, false);

                    jsonObject1.put("image", imageFile.getName());
                } else if (item instanceof TextStyle) {
                    TextStyle textStyle = (TextStyle) item;
                    jsonObject1.put("type", textStyle.type);
                    jsonObject1.put("x", textStyle.x);
                    jsonObject1.put("y", textStyle.y);
                    jsonObject1.put("angle", textStyle.angle);
                    jsonObject1.put("text", textStyle.text);
                    jsonObject1.put("textSize", textStyle.textSize);
                    jsonObject1.put("color", textStyle.color);
                    jsonObject1.put("shadowColor", textStyle.shadowColor);
                    jsonObject1.put("showShadow", textStyle.showShadow);
                    jsonObject1.put("shadowX", textStyle.shadowX);
                    jsonObject1.put("shadowY", textStyle.shadowY);
                    jsonObject1.put("gravity", textStyle.gravity);
                    // Text, time and weather stickers always write alpha, so the loaders' has
                    // check finds it on files written by this method.
                    jsonObject1.put("alpha", textStyle.alpha);
                    jsonObject1.put("action", textStyle.action);
                    jsonObject1.put("font", textStyle.font);
                } else if (item instanceof TimeStickerModel) {
                    TimeStickerModel timeStickerModel = (TimeStickerModel) item;
                    jsonObject1.put("type", timeStickerModel.type);
                    jsonObject1.put("x", timeStickerModel.x);
                    jsonObject1.put("y", timeStickerModel.y);
                    jsonObject1.put("angle", timeStickerModel.angle);
                    jsonObject1.put("textSize1", timeStickerModel.textSize1);
                    jsonObject1.put("textSize2", timeStickerModel.textSize2);
                    jsonObject1.put("textColor", timeStickerModel.textColor);
                    jsonObject1.put("shadowColor", timeStickerModel.shadowColor);
                    jsonObject1.put("showShadow", timeStickerModel.showShadow);
                    jsonObject1.put("shadowX", timeStickerModel.shadowX);
                    jsonObject1.put("shadowY", timeStickerModel.shadowY);
                    jsonObject1.put("alpha", timeStickerModel.alpha);
                    jsonObject1.put("action", timeStickerModel.action);
                    jsonObject1.put("font", timeStickerModel.font);
                    jsonObject1.put("timeStyle", timeStickerModel.timeStyle);
                } else if (item instanceof WidgetState) {
                    WidgetState widgetState = (WidgetState) item;

                    // Only position, angle, scale, colors, shadow flag, alpha, action and battery
                    // style are written for the widget. Its size and padding are rebuilt from
                    // fixed dip values on load.
                    jsonObject1.put("type", widgetState.type);

                    jsonObject1.put("x", widgetState.x);
                    jsonObject1.put("y", widgetState.y);
                    jsonObject1.put("angle", widgetState.angle);
                    jsonObject1.put("scale", widgetState.scale);
                    jsonObject1.put("textColor", widgetState.textColor);
                    jsonObject1.put("shadowColor", widgetState.shadowColor);
                    jsonObject1.put("showShadow", widgetState.showShadow);
                    jsonObject1.put("alpha", widgetState.alpha);

                    jsonObject1.put("action", widgetState.action);

                    jsonObject1.put("batteryStyle", widgetState.batteryStyle);

                } else if (item instanceof WeatherStickerModel) {
                    WeatherStickerModel sticker = (WeatherStickerModel) item;

                    jsonObject1.put("type", sticker.type);

                    jsonObject1.put("x", sticker.x);
                    jsonObject1.put("y", sticker.y);
                    jsonObject1.put("angle", sticker.angle);
                    jsonObject1.put("text", sticker.text);
                    jsonObject1.put("textSize1", sticker.textSize1);
                    jsonObject1.put("textSize2", sticker.textSize2);
                    jsonObject1.put("textColor", sticker.textColor);
                    jsonObject1.put("shadowColor", sticker.shadowColor);
                    jsonObject1.put("showShadow", sticker.showShadow);
                    jsonObject1.put("shadowX", sticker.shadowX);
                    jsonObject1.put("shadowY", sticker.shadowY);
                    jsonObject1.put("alpha", sticker.alpha);
                    jsonObject1.put("action", sticker.action);

                    jsonObject1.put("font", sticker.font);

                    jsonObject1.put("weatherStyle", sticker.weatherStyle);
                } else if (item instanceof PreviewItem) {
                    PreviewItem previewItem = (PreviewItem) item;

                    // PreviewItem stores its label under appLable and showLable. ExtraPreviewItem
                    // below uses name and showName, adds phone, and writes no action.
                    jsonObject1.put("type", previewItem.type);

                    jsonObject1.put("x", previewItem.x);
                    jsonObject1.put("y", previewItem.y);

                    jsonObject1.put("alpha", previewItem.alpha);
                    jsonObject1.put("scale", previewItem.scale);
                    jsonObject1.put("angle", previewItem.angle);
                    jsonObject1.put("appLable", previewItem.title);
                    jsonObject1.put("showLable", previewItem.visible);
                    jsonObject1.put("color", previewItem.color);
                    jsonObject1.put("shadowColor", previewItem.shadowColor);
                    jsonObject1.put("showShadow", previewItem.showShadow);
                    jsonObject1.put("font", previewItem.font);

                    jsonObject1.put("action", previewItem.action);

                    File imageFile = new File(themeDir,
                            System.currentTimeMillis() + "_" + i);
                    // The thumbnail, not any source file, is what gets saved, so the stored image
                    // is whatever bitmap the item currently holds.
                    BitmapUtils.saveBitmap(imageFile, previewItem.thumbnail,
                            false);
                    jsonObject1.put("image", imageFile.getName());
                } else if (item instanceof ExtraPreviewItem) {
                    ExtraPreviewItem previewItem = (ExtraPreviewItem) item;

                    jsonObject1.put("type", previewItem.type);

                    jsonObject1.put("x", previewItem.x);
                    jsonObject1.put("y", previewItem.y);

                    jsonObject1.put("alpha", previewItem.alpha);
                    jsonObject1.put("scale", previewItem.scale);
                    jsonObject1.put("angle", previewItem.angle);
                    jsonObject1.put("name", previewItem.title);
                    jsonObject1.put("showName", previewItem.visible);
                    jsonObject1.put("phone", previewItem.phone);
                    jsonObject1.put("color", previewItem.color);
                    jsonObject1.put("shadowColor", previewItem.shadowColor);
                    jsonObject1.put("showShadow", previewItem.showShadow);
                    jsonObject1.put("font", previewItem.font);

                    File imageFile = new File(themeDir,
                            System.currentTimeMillis() + "_" + i);
                    BitmapUtils.saveBitmap(imageFile, previewItem.thumbnail,
                            false);
                    jsonObject1.put("image", imageFile.getName());
                } else if (item instanceof BackgroundItem) {
                    BackgroundItem previewItem = (BackgroundItem) item;

                    // The background item writes an action, but on load only its folder is parsed
                    // back.
                    jsonObject1.put("type", previewItem.type);

                    jsonObject1.put("x", previewItem.x);
                    jsonObject1.put("y", previewItem.y);

                    jsonObject1.put("alpha", previewItem.alpha);
                    jsonObject1.put("scale", previewItem.scale);
                    jsonObject1.put("angle", previewItem.angle);
                    jsonObject1.put("appLable", previewItem.title);
                    jsonObject1.put("showLable", previewItem.visible);

                    jsonObject1.put("action", previewItem.action);
                    jsonObject1.put("color", previewItem.color);
                    jsonObject1.put("shadowColor", previewItem.shadowColor);
                    jsonObject1.put("showShadow", previewItem.showShadow);
                    jsonObject1.put("font", previewItem.font);

                    File imageFile = new File(themeDir,
                            System.currentTimeMillis() + "_" + i);
                    BitmapUtils.saveBitmap(imageFile, previewItem.thumbnail,
                            false);

                    jsonObject1.put("image", imageFile.getName());
                }

                // Each sticker's object is added in list order, which is the order the loaders
                // recreate.
                jsonArray.put(jsonObject1);
            }

            jsonObject.put("stickers", jsonArray);

            String themeJsonFile = themeDir.getAbsolutePath() + "/"
                    + "config.json";

            // The preview goes to the fixed name that the loaders look for, and the model's
            // preview path is pointed at it.
            File previewFile = new File(themeDir.getAbsolutePath() + "/preview");

            BitmapUtils.saveBitmap(previewFile, themeConfig.getPreview(), true);
            themeConfig.setPreviewPath(themeDir.getAbsolutePath() + "/preview");
            // The preview bitmap is also handed to NetworkHelper, keyed by its file path.
            NetworkHelper.getInstance().putBitmap(themeConfig.getPreviewPath(), themeConfig.getPreview());

            // config.json is written last among the page files, after every image it names.
            FileUtils.writeFile(themeJsonFile, jsonObject.toString());

            // The page is registered in the index after its files are written, and the index is
            // renumbered through saveThemeList.
            updateThemeAtPosition(context, themeConfig, position);

            // ThemeSavedTask runs on a new thread, so saveTheme returns without waiting for it.
            // The task receives the same themeConfig object that the caller keeps.
            new Thread(new ThemeSavedTask(context, themeConfig)).start();
        } catch (JSONException e) {
            // A JSONException skips the rest, including the index update and the background task.
            // Images already written stay in the directory.
            e.printStackTrace();
        }

    }

    /**
     * Writes the whole page index from themeList in list order. Each model's position is first set
     * to its index, so stored positions run from 0 to size minus 1 with no gaps. Pages at
     * positions 0, 2 and 3 are saved as 0, 1 and 2, and the models passed in are changed to match.
     */
    public static void saveThemeList(Context context, List themeList) {
        Logger.log("saveThemeConfig", "ThemeConfig size: " + themeList.size());

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < themeList.size(); i++) {
                PageModel themeConfig = (PageModel) themeList.get(i);
                // Renumbering happens before the put below, so the file and the in-memory models
                // agree.
                themeConfig.setPosition(i);

                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("themepath", themeConfig.getPath());
                jsonObject1.put("position", themeConfig.getPosition());

                jsonArray.put(jsonObject1);
            }

            jsonObject.put("theme", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The index is written even if building the JSON failed part way.
        FileUtils.writeFile(new File(context.getFilesDir(),
                "luancherThemeConfig.json").getAbsolutePath(), jsonObject
                .toString());
    }

    /**
     * Replaces the element's action with a JSON object holding packageName and className, the form
     * parseComponentName reads. A null element or name leaves the action unchanged. Any folder
     * action is overwritten, so an element holds one target at a time.
     */
    public static void putComponentName(BaseElement element, ComponentName name) {

        if (element != null && name != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("packageName", name.getPackageName());
                jsonObject.put("className", name.getClassName());
                element.action = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Replaces the element's action with folderName and a packages array of package and activity
     * class names, taken from the folder's items. This is the form resolveFolderApps reads, while
     * parseFolderInfo reads back only the name. Each item must have a component, because the class
     * name comes from getComponent.
     */
    public static void putFolderInfo(BaseElement element, FolderInfo info) {
        try {
            final JSONObject folder = new JSONObject();

            folder.put("folderName", info.getName());

            JSONArray array = new JSONArray();

            // The cast needs the folder's items to be AppInfo objects. Each one becomes one
            // packageName and className entry, in item order.
            final ArrayList<AppInfo> components = (ArrayList<AppInfo>) info
                    .getItems();
            for (int j = 0; j < components.size(); j++) {
                JSONObject data = new JSONObject();
                data.put("packageName", components.get(j).getPackageName());
                data.put("className", components.get(j).getComponent()
                        .getClassName());
                array.put(data);
            }

            folder.put("packages", array);

            // action is assigned only after the JSON is fully built, so a failure leaves the
            // previous action in place.
            element.action = folder.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only folderName from a folder action and returns a FolderInfo with that name and no
     * apps taken from the action; resolveFolderApps resolves the apps later. Null, empty and
     * non-JSON actions return null, and so do component actions, because folderName is missing and
     * getString throws.
     */
    public static FolderInfo parseFolderInfo(String action) {
        if (!TextUtils.isEmpty(action)) {
            try {
                JSONObject jsonObject = new JSONObject(action);
                if (jsonObject != null) {
                    String folderName = jsonObject.getString("folderName");

                    FolderInfo folder = new FolderInfo();
                    folder.setName(folderName);

                    return folder;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return null;
    }

    /**
     * Installs the bundled default page once. A settings flag marks completion, and if saved pages
     * already exist the flag is simply set. Otherwise the assets under theme are copied into a
     * .default directory beneath Constants.THEME_ROOT, installed through FileUtils, loaded from
     * config.json and written as the only index entry, at position 0. The flag is set only after
     * this succeeds, so an IOException leaves it unset and the next call tries again.
     */
    public static void createDefaultTheme(Context context) {
        SharedPreferences setting = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // The flag defaults to false, so a first run goes on to check the index.
        boolean hasCreate = setting.getBoolean("create_default_theme", false);
        if (!hasCreate) {
            ArrayList themes = loadThemeList(context);
            if (themes != null && themes.size() > 0) {
                // commit writes the preference synchronously before returning.
                setting.edit().putBoolean("create_default_theme", true).commit();
            } else {
                File file = new File(Constants.THEME_ROOT, ".default");
                file.mkdirs();
                
                try {
                    // An empty .isCloud marker file is created in the directory. A failure to
                    // create it is printed, and the install continues.
                    File iscloud = new File(file, ".isCloud");
                    iscloud.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                
                final AssetManager am = context.getAssets();
                try {
                    // Copy the bundled default theme out of the assets and register it
                    String[] assets = am.list("theme");
                    if (assets != null) {
                        for (int i = 0; i < assets.length; i++) { 
                            // Each asset is copied under its own name into the .default directory.
                            InputStream inputStream = am.open("theme/" + assets[i]);
                            File themeFile = new File(file, assets[i]);
                            FileUtils.copyStream(inputStream, themeFile);
                        }
                        
                        // The copied files are installed as a page first (theme packages
                        // unpacked), and only then is the page's folder read.
                        FileUtils.copyTheme(context, file.getAbsolutePath(), true);
                        
                        // themePath is the page folder from FileUtils.getLocalPath. Its
                        // config.json is loaded, and the same path goes into the index.
                        String themePath = FileUtils.getLocalPath(context, file.getAbsolutePath());
                        final PageModel model = loadThemeFromFile(context, new File(themePath, "config.json").getAbsolutePath());
                        model.setPath(themePath);
                        model.setPosition(0);
                        // saveThemeConfig replaces the whole index with this one entry. The
                        // earlier check has already found the index empty or unreadable.
                        saveThemeConfig(context, model);
                        
                        // The flag is written only here and in the early branch, so the install
                        // runs until one of them is reached.
                        setting.edit().putBoolean("create_default_theme", true).commit();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                
                
            }
        }
    }

}
