package com.quamemex.fq.main.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quamemex.fq.main.listener.ImageWithHeightListener;
import com.welvoria.ll.git.core.App;

/**
 * The app's image loading through Glide: cropped pictures, avatars, banners and local images.
 */
public class GlideUtils {

    /** Fills the view, cropping what does not fit. */
    public static void loadImageCrop(Context context, String url, ImageView imageView) {
        // Crops to the view's bounds, so the view must already have a size or a fixed scale type
        // for the result to fill it.
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    /** Centre-cropped, showing [placeholder] until (or instead of) the image. */
    public static void loadImageCrop(Context context, String url, ImageView imageView, int placeholder) {
        // The same resource serves as placeholder and error image, so a failed load leaves the
        // placeholder showing rather than an empty view.
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    public static void loadImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** A round avatar. */
    public static void loadAvatarImage(String url, ImageView imageView) {
        // Passing the view ties the request to the lifecycle of the screen that holds it, so no
        // Context argument is needed.
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadBannerImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    /** Shows url, or fallbackUrl when url cannot be loaded. */
    public static void loadImageViewCache(Context context, String url, ImageView imageView, String fallbackUrl) {
        // fallbackUrl is tried only after url fails. There is no third step, so if both fail no
        // picture is set.
        Glide.with(context).load(url)
                .error(Glide.with(context).load(fallbackUrl))
                .into(imageView);
    }

    public static void loadLocal(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /** Loads the picture and hands its width, height and bitmap to the listener. */
    public static void getImageWith(String url, ImageWithHeightListener listener) {
        // The application context ties the load to no screen, so the listener can be called after
        // the caller's page has closed. Only a successful load reaches the listener; a failure
        // calls nothing.
        Glide.with(App.Companion.getInstance()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onWithHeight(resource.getWidth(), resource.getHeight(), resource);
            }

            // CustomTarget requires this method. This target keeps no reference to the bitmap, so
            // nothing is dropped here.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
