/*
 * Initialises the preference helper, SystemFunction and the image loader with its default
 * configuration in Application.onCreate, which runs before any activity. The screens and
 * IntentUtils call these helpers statically, so they are ready by then.
 */
package com.health.patient;

import android.app.Application;

import com.health.im.AppSharedPreferencesHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.yht.util.SystemFunction;

/**
 * Sets up the static helpers: preferences, settings and the image loader.
 */
public class PatientApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppSharedPreferencesHelper.init(this);
        SystemFunction.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
