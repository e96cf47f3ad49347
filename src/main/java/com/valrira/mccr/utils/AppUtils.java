/*
 * Reports whether the named package is installed: getPackageInfo throws NameNotFoundException when
 * the package is absent, and that becomes false.
 */
package com.valrira.mccr.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
