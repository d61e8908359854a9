package com.sylevo.cp365.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.sylevo.cp365.customview.CircleImageView;

/**
 * Image loading with Glide. placeholderResId -1 means no placeholder.
 */
public class GlideUtil {
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderResId) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        (placeholderResId == -1 ? request : request.placeholder(placeholderResId)).into(imageView);
    }

    /** the CircleImageView itself clips the picture to a circle */
    public static void loadCircleImage(Context context, String url, CircleImageView imageView, int placeholderResId) {
        loadImage(context, url, imageView, placeholderResId);
    }
}
