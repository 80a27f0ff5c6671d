package com.dorratra.zcjh.ui.ProfessionLive;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the messages of one chat of the live being watched, oldest first. The list is handed out
 * as is, so adapters holding it see new messages.
 */
public class ChatManager {
    private final List<AbsChatMessage> msgList = new ArrayList<AbsChatMessage>();

    public List<AbsChatMessage> getMsgList() {
        return msgList;
    }

    public void addMsg(AbsChatMessage msg) {
        msgList.add(msg);
    }

    /** Empties the chat when another live is entered. */
    public void clear() {
        msgList.clear();
    }
}
