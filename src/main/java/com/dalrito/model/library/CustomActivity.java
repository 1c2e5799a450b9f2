/*
 * Base Activity that, on creation, opens one app-wide SharedPreferences file and its editor into
 * static fields, then fills the static ScreenInfo fields once with display metrics and an aspect
 * ratio. The static get and put helpers read and write that file for any caller. Until some
 * subclass's onCreate has run, getters return fixed fallbacks (empty string, 0, false) rather than
 * the caller's default, and putters silently drop the value. Every put commits at once.
 */
package com.dalrito.model.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;

import unnamed.ScreenInfo;

/**
 * 1. 以本Activity為父類
 * 1. initPreferences()-初始化內部儲存資料的物件
 * 2. 本Activity包含部分的內部儲存資料功能
 */
public class CustomActivity extends Activity {

    /** 內部儲存資料 - 部分資料存取 */
    public static SharedPreferences preferences;
    /** 內部儲存資料 - 部分資料存取 顯示資料功能 */
    public static SharedPreferences.Editor preferencesEditor;

    /**
     * Opens the file only while either static is still null, so the first activity to start
     * creates both and later ones reuse them. The application context is used, so the shared
     * statics never hold this particular activity.
     */
    public final void initPreferences(){
        if((preferences == null) || (preferencesEditor == null)){
            /** 內部儲存資料 - 部分資料存取 */
            preferences = this.getApplicationContext().getSharedPreferences("ting_color_data",
                    Context.MODE_PRIVATE);
            /** 內部儲存資料 - 部分資料存取 顯示資料功能 */
            preferencesEditor = preferences.edit();
        }
    }

    /**
     * Before initialization this returns "" and ignores defaultValue; afterwards defaultValue is
     * what comes back for an absent key.
     */
    public static String getString(String name, String defaultValue) {
        if (preferences != null) {
            return preferences.getString(name, defaultValue);
        }
        return "";
    }

    /**
     * commit() writes synchronously on the calling thread; a call made before initPreferences has
     * run is lost.
     */
    public static void putString(String name, String value) {
        if (preferencesEditor != null) {
            preferencesEditor.putString(name, value);
            preferencesEditor.commit();
        }
    }

    /**
     * Falls back to 0, not defaultValue, while preferences is unset.
     */
    public static int getInt(String name, int defaultValue) {
        if (preferences != null) {
            return preferences.getInt(name, defaultValue);
        }
        return 0;
    }

    public static void putInt(String name, int value) {
        if (preferencesEditor != null) {
            preferencesEditor.putInt(name, value);
            preferencesEditor.commit();
        }
    }

    public static void putFloat(String name, float value) {
        if (preferencesEditor != null) {
            preferencesEditor.putFloat(name, value);
            preferencesEditor.commit();
        }
    }

    /**
     * Falls back to 0 without preferences, ignoring defaultValue.
     */
    public static float getFloat(String name, float defaultValue) {
        if (preferences != null) {
            return preferences.getFloat(name, defaultValue);
        }
        return 0;
    }

    /**
     * Falls back to false without preferences, ignoring defaultValue.
     */
    public static boolean getBoolean(String name, boolean defaultValue) {
        if (preferences != null) {
            return preferences.getBoolean(name, defaultValue);
        }
        return false;
    }

    public static void putBoolean(String name, boolean value) {
        if (preferencesEditor != null) {
            preferencesEditor.putBoolean(name, value);
            preferencesEditor.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the screen setup so the preference helpers are usable by the time a
        // subclass's own onCreate continues.
        initPreferences();

        // 取出螢幕的高, 寬, density等參數
        if (ScreenInfo.density == 0) {
            //Setting the screen information that will be used the entire apk.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // A density of 0 marks ScreenInfo as unfilled, so only the first activity created in
            // the process reaches this block.
            ScreenInfo.density = dm.density;
            ScreenInfo.widthPixels = dm.widthPixels;
            ScreenInfo.heightPixels = dm.heightPixels;

            //Calculate the screen aspect ratio.
            int width;
            int height;
            // Puts the longer side in width so the ratio is at least 1 in either orientation;
            // 1080x1920 portrait gives 1920/1080 ≈ 1.78, and 768x1024 gives 1.33.
            if (ScreenInfo.widthPixels > ScreenInfo.heightPixels) {
                width = ScreenInfo.widthPixels;
                height = ScreenInfo.heightPixels;
            } else {
                width = ScreenInfo.heightPixels;
                height = ScreenInfo.widthPixels;
            }
            // The float cast avoids integer division, which would turn 1920/1080 into 1.
            ScreenInfo.aspectRatio = width / (float) height;
            // With the examples above, 1.78 counts as a long screen and 1.33 does not.
            ScreenInfo.isLongScreen = ScreenInfo.aspectRatio >= 1.4f;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
