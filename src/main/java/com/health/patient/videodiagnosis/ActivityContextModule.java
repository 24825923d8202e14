/*
 * A Dagger module that supplies the activity given to its constructor wherever a Context is
 * injected, such as the info presenter's constructor.
 */
package com.health.patient.videodiagnosis;

import android.app.Activity;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the activity as the presenters' context.
 */
@Module
public class ActivityContextModule {

    private final Activity mActivity;

    public ActivityContextModule(Activity activity) {
        mActivity = activity;
    }

    @Provides
    Context provideContext() {
        return mActivity;
    }
}
