package com.dorratra.zcjh.event;

/**
 * EventBus event posted when the comment screen closes: "yes" when a comment or reply was added,
 * so the feed and the detail page reload, else "no".
 */
public class FirstEvent {
    private final String msg;

    public FirstEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
