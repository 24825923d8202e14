/*
 * Immutable event that wraps the red point counts map. The map is stored as given, so later
 * changes to it show through the getter.
 */
package com.yht.messagecenter.event;

import java.util.Map;

/**
 * 小红点已刷新: the counts, by key.
 */
public class RefreshRedPointEvent {

    private final Map<String, Integer> redPointData;

    public RefreshRedPointEvent(Map<String, Integer> redPointData) {
        this.redPointData = redPointData;
    }

    public Map<String, Integer> getRedPointData() {
        return redPointData;
    }
}
