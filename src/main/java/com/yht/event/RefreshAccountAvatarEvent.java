/*
 * Immutable event that carries the new avatar url to whatever shows the account's picture.
 */
package com.yht.event;

/**
 * 头像已更新
 */
public class RefreshAccountAvatarEvent {

    private final String avatarUrl;

    public RefreshAccountAvatarEvent(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
