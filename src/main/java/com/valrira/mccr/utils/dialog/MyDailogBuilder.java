/*
 * Wraps AlertDialog.Builder to add a frameless option and a width set as a share of the screen
 * width. Calls must come in order: the setters, then create, then show, because show uses the
 * dialog that create made. The setters return this so they can be chained.
 */
package com.valrira.mccr.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

public class MyDailogBuilder {
    private final AlertDialog.Builder builder;
    private boolean bare;
    /**
     * Share of the screen width that show applies: 0.8 on a screen 1080 pixels wide gives 864
     * pixels.
     */
    private float widthRatio;
    private AlertDialog dialog;

    public MyDailogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** @param bare true when the view is the whole dialog, shown without the dialog's own frame */
    public MyDailogBuilder setCustomView(View view, boolean bare) {
        builder.setView(view);
        this.bare = bare;
        return this;
    }

    public MyDailogBuilder setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        return this;
    }

    public MyDailogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public MyDailogBuilder create() {
        dialog = builder.create();
        if (bare) {
            // A transparent window background removes the dialog's own frame, so only the custom
            // view is seen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    public AlertDialog show() {
        dialog.show();
        // The width is the display width in pixels times widthRatio, and the height follows the
        // content.
        int width = (int) (builder.getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
