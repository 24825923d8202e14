/*
 * Immutable event that carries the uid of the user who just logged in.
 */
package com.yht.event;

/**
 * 登录成功
 */
public class LoginEvent {

    private final String uid;

    public LoginEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
