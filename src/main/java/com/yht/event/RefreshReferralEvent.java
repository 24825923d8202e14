/*
 * Immutable event that holds its profile untyped as an Object, so every receiver must cast it.
 */
package com.yht.event;

/**
 * Carries the changed profile.
 */
public class RefreshReferralEvent {

    private final Object mMoInfoModel;

    public RefreshReferralEvent(Object moInfoModel) {
        mMoInfoModel = moInfoModel;
    }

    public Object getmMoInfoModel() {
        return mMoInfoModel;
    }
}
