/*
 * Stand-in for the Hyphenate chat SDK's message (see ChatServer). Each account holds its own copy,
 * so read and listened marks are per account.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    public enum ChatType {Chat, GroupChat}

    public enum Direct {SEND, RECEIVE}

    public enum Type {TXT, VOICE}

    private final Type type;
    private final EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();
    private String msgId;
    private String from;
    private String to;
    private String owner;
    private ChatType chatType = ChatType.Chat;
    private long msgTime;
    private boolean unread;
    private boolean listened;

    private EMMessage(Type type, EMMessageBody body, String to) {
        this.type = type;
        this.body = body;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), username);
    }

    /**
     * Unlike the Hyphenate SDK, which returns null when no file exists at filePath, this stub
     * builds the voice message without checking that the file is there.
     */
    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        return new EMMessage(Type.VOICE, new EMVoiceMessageBody(new java.io.File(filePath), timeLength), username);
    }

    /** The copy that an account keeps: its own messages count as read, others' as unread. */
    EMMessage copyFor(String account) {
        EMMessage copy = new EMMessage(type, body, to);
        copy.attributes.putAll(attributes);
        copy.msgId = msgId;
        copy.from = from;
        copy.owner = account;
        copy.chatType = chatType;
        copy.msgTime = msgTime;
        copy.unread = !account.equals(from);
        return copy;
    }

    void stamp(String id, String sender, long time) {
        msgId = id;
        from = sender;
        msgTime = time;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return owner == null || owner.equals(from) ? Direct.SEND : Direct.RECEIVE;
    }

    /** The conversation this message belongs to, seen from its owner: the peer or the group. */
    public String conversationId() {
        if (chatType == ChatType.GroupChat) {
            return to;
        }
        return direct() == Direct.SEND ? to : from;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value.toString());
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value == null ? defaultValue : value.toString();
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object value = attributes.get(key);
        if (value == null) {
            throw new HyphenateException(500, "attribute " + key + " not found");
        }
        try {
            return new JSONObject(value.toString());
        } catch (org.json.JSONException e) {
            throw new HyphenateException(500, e.getMessage());
        }
    }
}
