package com.sylevo.cp365.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Image loading with Glide. placeholderResId -1 means no placeholder.
 */
public class GlideUtil {
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderResId) {
        request(context, url, placeholderResId).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView, int placeholderResId) {
        request(context, url, placeholderResId).transform(new CircleTransform(context)).into(imageView);
    }

    private static DrawableRequestBuilder<String> request(Context context, String url, int placeholderResId) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        return placeholderResId == -1 ? request : request.placeholder(placeholderResId);
    }

    /**
     * Crops the centre square of the image into a circle.
     */
    private static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            float radius = size / 2f;
            new Canvas(result).drawCircle(radius, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "com.sylevo.cp365.util.GlideUtil.CircleTransform";
        }
    }
}
