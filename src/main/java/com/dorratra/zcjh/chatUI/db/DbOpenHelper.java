/*
 * Opens the chat's local SQLite database for the current chat account. The file name has the
 * username in it, so each account keeps its own invitations, unread count and contact profiles.
 * The DAOs reach the database only through getInstance. Each call checks that the shared helper
 * still belongs to the current user and application context, and replaces it if not.
 */
package com.dorratra.zcjh.chatUI.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.chat.EMClient;

/**
 * The chat's local database, one per chat account ("<username>_demo.db"): the friend invitations
 * and the contacts' nicks and avatars. getInstance opens the database of the account logged in now
 * (in the running application).
 */
public class DbOpenHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static DbOpenHelper instance;
    private final String username;
    private final Context context;

    /**
     * Invitation rows get an autoincrement id, which the DAO uses for updates and for newest-first
     * order. Status is stored as an integer ordinal.
     */
    private static final String INVITE_MESSAGE_TABLE_CREATE = "CREATE TABLE "
            + InviteMessgeDao.TABLE_NAME + " ("
            + InviteMessgeDao.COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + InviteMessgeDao.COLUMN_NAME_FROM + " TEXT, "
            + InviteMessgeDao.COLUMN_NAME_GROUP_ID + " TEXT, "
            + InviteMessgeDao.COLUMN_NAME_GROUP_Name + " TEXT, "
            + InviteMessgeDao.COLUMN_NAME_REASON + " TEXT, "
            + InviteMessgeDao.COLUMN_NAME_STATUS + " INTEGER, "
            + InviteMessgeDao.COLUMN_NAME_TIME + " TEXT);";

    /**
     * Holds the unread invitation count, which InviteMessgeDao keeps as a single row.
     */
    private static final String UNREAD_TABLE_CREATE = "CREATE TABLE "
            + InviteMessgeDao.UNREAD_TABLE_NAME + " ("
            + InviteMessgeDao.COLUMN_NAME_UNREAD_MSG_COUNT + " INTEGER);";

    /**
     * Contact profiles keyed by chat username, so each user has one row.
     */
    private static final String USERNAME_TABLE_CREATE = "CREATE TABLE "
            + UserDao.TABLE_NAME + " ("
            + UserDao.COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
            + UserDao.COLUMN_NAME_NICK + " TEXT, "
            + UserDao.COLUMN_NAME_AVATAR + " TEXT);";

    private DbOpenHelper(Context context, String username) {
        super(context, username + "_demo.db", null, DATABASE_VERSION);
        this.username = username;
        this.context = context;
    }

    /**
     * Uses "guest" when no one is logged in. If user a is logged in and then b, the next call
     * closes a_demo.db and opens b_demo.db, and a later login as a reopens a's file with its data.
     */
    public static synchronized DbOpenHelper getInstance(Context context) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            user = "guest";
        }
        // The helper holds the application context, so comparing against
        // context.getApplicationContext() reuses it for every caller in the same application.
        if (instance == null || !instance.username.equals(user) || instance.context != context.getApplicationContext()) {
            if (instance != null) {
                instance.close();
            }
            instance = new DbOpenHelper(context.getApplicationContext(), user);
        }
        return instance;
    }

    /**
     * Runs only when an account's database file is first created, and makes all three tables at
     * once.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(INVITE_MESSAGE_TABLE_CREATE);
        db.execSQL(UNREAD_TABLE_CREATE);
        db.execSQL(USERNAME_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
