/*
 * Reads and writes the friend-invitation table and the unread-count table in the current account's
 * database. DemoHelper's listener saves each incoming invitation or answer and raises the count.
 * The new-friends adapter lists the messages and updates a status by id. Every method is
 * synchronized on the DAO instance and gets the database through DbOpenHelper on each call, so it
 * always works on whichever account is logged in at that moment.
 */
package com.dorratra.zcjh.chatUI.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorratra.zcjh.chatUI.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend invitations of the logged-in account and how many of them are unread.
 */
public class InviteMessgeDao {
    /**
     * Table and column names shared with DbOpenHelper's CREATE statements, which must match them.
     */
    static final String TABLE_NAME = "new_friends_msgs";
    static final String COLUMN_NAME_ID = "id";
    static final String COLUMN_NAME_FROM = "username";
    static final String COLUMN_NAME_GROUP_ID = "groupid";
    static final String COLUMN_NAME_GROUP_Name = "groupname";
    static final String COLUMN_NAME_TIME = "time";
    static final String COLUMN_NAME_REASON = "reason";
    /**
     * Public so the adapter can build the ContentValues for a status update.
     */
    public static final String COLUMN_NAME_STATUS = "status";
    static final String UNREAD_TABLE_NAME = "new_friends_unread";
    static final String COLUMN_NAME_UNREAD_MSG_COUNT = "unreadMsgCount";

    private final Context context;

    public InviteMessgeDao(Context context) {
        this.context = context;
    }

    /**
     * Not cached, because the helper may be replaced when the account changes.
     */
    private SQLiteDatabase db() {
        return DbOpenHelper.getInstance(context).getWritableDatabase();
    }

    /** Saves a message and returns its id. */
    public synchronized Integer saveMessage(InviteMessage message) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_FROM, message.getFrom());
        values.put(COLUMN_NAME_GROUP_ID, message.getGroupId());
        values.put(COLUMN_NAME_GROUP_Name, message.getGroupName());
        values.put(COLUMN_NAME_REASON, message.getReason());
        values.put(COLUMN_NAME_TIME, message.getTime());
        // Stored as the enum ordinal and read back by position in getMessagesList.
        values.put(COLUMN_NAME_STATUS, message.getStatus().ordinal());
        int id = (int) db().insert(TABLE_NAME, null, values);
        message.setId(id);
        return id;
    }

    public synchronized void updateMessage(int msgId, ContentValues values) {
        db().update(TABLE_NAME, values, COLUMN_NAME_ID + " = ?", new String[]{String.valueOf(msgId)});
    }

    /** All messages, the latest first. */
    public synchronized List<InviteMessage> getMessagesList() {
        List<InviteMessage> msgs = new ArrayList<>();
        Cursor cursor = db().rawQuery("select * from " + TABLE_NAME + " order by " + COLUMN_NAME_ID + " desc", null);
        try {
            while (cursor.moveToNext()) {
                InviteMessage msg = new InviteMessage();
                msg.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID)));
                msg.setFrom(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FROM)));
                msg.setGroupId(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_GROUP_ID)));
                msg.setGroupName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_GROUP_Name)));
                msg.setReason(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_REASON)));
                msg.setTime(cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_TIME)));
                // Turns the stored integer back into the status at that position of values().
                msg.setStatus(InviteMessage.InviteMesageStatus.values()[cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_STATUS))]);
                msgs.add(msg);
            }
        } finally {
            cursor.close();
        }
        return msgs;
    }

    /** Deletes the friend invitations exchanged with from. */
    public synchronized void deleteMessage(String from) {
        db().delete(TABLE_NAME, COLUMN_NAME_FROM + " = ? and " + COLUMN_NAME_GROUP_ID + " is null", new String[]{from});
    }

    public synchronized int getUnreadMessagesCount() {
        Cursor cursor = db().rawQuery("select " + COLUMN_NAME_UNREAD_MSG_COUNT + " from " + UNREAD_TABLE_NAME, null);
        try {
            // If no count has been saved yet, the table is empty and the count is 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Clearing the table before the insert keeps exactly one row. Saving 3 then 4 leaves a single
     * row holding 4.
     */
    public synchronized void saveUnreadMessageCount(int count) {
        SQLiteDatabase db = db();
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_UNREAD_MSG_COUNT, count);
        db.delete(UNREAD_TABLE_NAME, null, null);
        db.insert(UNREAD_TABLE_NAME, null, values);
    }
}
