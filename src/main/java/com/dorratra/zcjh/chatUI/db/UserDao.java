/*
 * Stores and reads contacts in one SQLite table reached through DbOpenHelper's shared instance,
 * one row per username with its nick and avatar. saveContact writes with replace, which overwrites
 * an earlier row only when the schema makes username a primary or unique key. getContactList reads
 * every row into a map keyed by username, and deleteContact removes by username. All three methods
 * are synchronized on the DAO instance, so calls on one instance never interleave.
 */
package com.dorratra.zcjh.chatUI.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.Hashtable;
import java.util.Map;

/**
 * The logged-in account's contacts as the chat shows them: nick and avatar by chat username.
 */
public class UserDao {
    static final String TABLE_NAME = "uers";
    static final String COLUMN_NAME_ID = "username";
    static final String COLUMN_NAME_NICK = "nick";
    static final String COLUMN_NAME_AVATAR = "avatar";

    private final Context context;

    public UserDao(Context context) {
        this.context = context;
    }

    /**
     * Not cached: each method asks the helper for the writable database when it runs.
     */
    private SQLiteDatabase db() {
        return DbOpenHelper.getInstance(context).getWritableDatabase();
    }

    /** Saves a contact, replacing what was kept for the same username. */
    public synchronized void saveContact(EaseUser user) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_ID, user.getUsername());
        values.put(COLUMN_NAME_NICK, user.getNick());
        values.put(COLUMN_NAME_AVATAR, user.getAvatar());
        db().replace(TABLE_NAME, null, values);
    }

    public synchronized Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> users = new Hashtable<>();
        // The columns are looked up by name below, so the column order of select * does not
        // matter.
        Cursor cursor = db().rawQuery("select * from " + TABLE_NAME, null);
        try {
            while (cursor.moveToNext()) {
                EaseUser user = new EaseUser(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID)));
                user.setNick(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_NICK)));
                user.setAvatar(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_AVATAR)));
                users.put(user.getUsername(), user);
            }
        } finally {
            // Closed in finally, so a read that throws still releases the cursor.
            cursor.close();
        }
        return users;
    }

    public synchronized void deleteContact(String username) {
        // An unknown username matches no rows, and that is not an error.
        db().delete(TABLE_NAME, COLUMN_NAME_ID + " = ?", new String[]{username});
    }
}
