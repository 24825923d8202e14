package com.health.patient;

import android.app.Application;

import com.health.im.AppSharedPreferencesHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the static helpers: preferences and the image loader.
 */
public class PatientApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppSharedPreferencesHelper.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
