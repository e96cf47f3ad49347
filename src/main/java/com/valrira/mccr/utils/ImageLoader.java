/*
 * Thin wrapper over Glide that loads into an ImageView, taking the request's context from the
 * view.
 */
package com.valrira.mccr.utils;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class ImageLoader {

    public void displayImage(String url, ImageView view, int width, int height) {
        // A size is forced only when both width and height are positive; 0 or a negative value for
        // either leaves the sizing to Glide.
        DrawableRequestBuilder<String> request = Glide.with(view.getContext()).load(url);
        (width > 0 && height > 0 ? request.override(width, height) : request).into(view);
    }

    public void displayResource(int resId, ImageView view) {
        Glide.with(view.getContext()).load(resId).into(view);
    }
}
