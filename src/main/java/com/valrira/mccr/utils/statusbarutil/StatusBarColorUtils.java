/*
 * Sets the window's status bar color; Window.setStatusBarColor exists only from API 21 on.
 */
package com.valrira.mccr.utils.statusbarutil;

import android.app.Activity;

public class StatusBarColorUtils {

    public static void setColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
