package com.peachvalley.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片加载 (universal image loader); the default picture shows while loading, on failure and for
 * an empty url.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static void setImage(String url, ImageView imageView, int defaultResId) {
        ImageLoader.getInstance().displayImage(url, imageView, new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId).showImageOnFail(defaultResId).showImageForEmptyUri(defaultResId)
                .cacheInMemory(true).cacheOnDisk(true).build());
    }
}
