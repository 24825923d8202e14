/*
 * Immutable event that holds the changed profile as a plain Object, so receivers must cast it.
 */
package com.yht.event;

/**
 * Carries the changed profile.
 */
public class RefreshInfoEvent {

    private final Object mMoInfoModel;

    public RefreshInfoEvent(Object moInfoModel) {
        mMoInfoModel = moInfoModel;
    }

    public Object getmMoInfoModel() {
        return mMoInfoModel;
    }
}
