/*
 * Shows an alert whose message carries the task count and the credits earned; its one button has
 * no listener, so it only closes the dialog.
 */
package com.valrira.mccr.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHelper {
    private final Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public void showTaskCompleteDialog(int count, int credits) {
        new AlertDialog.Builder(context).setMessage("今天已完成 " + count + " 个任务，获得 " + credits + " 积分")
                .setPositiveButton("好的", null).show();
    }
}
