package com.dorratra.zcjh.event;

/**
 * EventBus event posted when the last "people you may know" card is dismissed, so the feed hides
 * that row.
 */
public class SecondEvent {
    private final String msg;

    public SecondEvent(String msg) {
        this.msg = msg;
    }
}
