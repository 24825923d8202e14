/*
 * Shows pictures from a url in image views through the shared universal image loader, building
 * fresh display options from one default resource id on every call. setAvatar behaves exactly like
 * setImage, while setRoundAvatar tags the view with the url first and then adds a rounded
 * displayer.
 */
package com.peachvalley.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 图片加载 (universal image loader); the default picture shows while loading, on failure and for
 * an empty url.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static void setImage(String url, ImageView imageView, int defaultResId) {
        ImageLoader.getInstance().displayImage(url, imageView, options(defaultResId).build());
    }

    public static void setAvatar(String url, ImageView imageView, int defaultResId) {
        setImage(url, imageView, defaultResId);
    }

    /**
     * A round picture of that corner radius; the view's tag keeps the url.
     */
    public static void setRoundAvatar(String url, ImageView imageView, int defaultResId, int radius) {
        imageView.setTag(url);
        ImageLoader.getInstance().displayImage(url, imageView, options(defaultResId)
                .displayer(new RoundedBitmapDisplayer(radius)).build());
    }

    private static DisplayImageOptions.Builder options(int defaultResId) {
        // Returns a builder rather than built options so that setRoundAvatar can add its displayer
        // before build. Caching in memory and on disk is switched on for every picture.
        return new DisplayImageOptions.Builder().showImageOnLoading(defaultResId).showImageOnFail(defaultResId)
                .showImageForEmptyUri(defaultResId).cacheInMemory(true).cacheOnDisk(true);
    }
}
