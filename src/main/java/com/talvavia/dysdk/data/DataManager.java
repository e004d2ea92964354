/*
 * Keeps saved accounts in one SQLite table keyed by platform and user name, behind a single helper
 * per application context. Saving replaces any row with the same key, so saving an account again
 * updates it instead of adding a second row. Every read goes through one query that orders rows by
 * last_login, newest first. That query maps each row back to an Account and turns the stored
 * platform id back into a Platform.
 */
package com.talvavia.dysdk.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.model.Account;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts saved on the device, in SQLite; one row per platform and user name.
 */
public final class DataManager extends SQLiteOpenHelper {
    private static final String TABLE = "account";
    /**
     * getInstance shares this helper, and replaces it when a caller brings a different application
     * context.
     */
    private static DataManager instance;
    private final Context appContext;

    private DataManager(Context appContext) {
        // Sets the database file name and schema version 1; SQLiteOpenHelper calls onCreate to
        // build the table only when the database does not yet exist.
        super(appContext, "shunbdy_sdk.db", null, 1);
        this.appContext = appContext;
    }

    /**
     * One helper per application context.
     */
    public static synchronized DataManager getInstance(Context context) {
        // Compares by identity with the caller's application context, so calls from within one
        // application reuse the same helper.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new DataManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key makes each (platform, username) pair unique, which
        // saveAccount's replace and removeAccount's delete both rely on.
        db.execSQL("CREATE TABLE " + TABLE + " (platform INTEGER NOT NULL, username TEXT NOT NULL, uid TEXT,"
                + " password TEXT, nickname TEXT, avatar TEXT, token TEXT, remember INTEGER, auto_login INTEGER,"
                + " last_login INTEGER, PRIMARY KEY (platform, username))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveAccount(Account account) {
        ContentValues values = new ContentValues();
        values.put("platform", account.getPlatformId());
        values.put("username", account.getUsername());
        values.put("uid", account.getUid());
        values.put("password", account.getPassword());
        values.put("nickname", account.getNickName());
        values.put("avatar", account.getAvatar());
        values.put("token", account.getToken());
        // SQLite has no boolean type, so the flags are stored as 1 or 0 and read back by comparing
        // with 1.
        values.put("remember", account.isRemember() ? 1 : 0);
        values.put("auto_login", account.isAutoLogin() ? 1 : 0);
        values.put("last_login", account.getLastLoginTime());
        // On a key clash, CONFLICT_REPLACE drops the old row before inserting, so every column
        // takes the new values, including ones this account left empty.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeAccount(Account account) {
        // Matches on the key only; the account's other fields play no part.
        getWritableDatabase().delete(TABLE, "platform = ? AND username = ?",
                new String[]{String.valueOf(account.getPlatformId()), account.getUsername()});
    }

    /**
     * The platform's accounts, the last one logged in first.
     */
    public List<Account> getAccounts(Platform platform) {
        return query("platform = ?", new String[]{String.valueOf(platform.getId())}, null);
    }

    /**
     * The account of any platform that logged in last, or null.
     */
    public Account getLastAccount() {
        // With no filter and a limit of "1", the newest-first order picks the single most recent
        // login across all platforms.
        List<Account> accounts = query(null, null, "1");
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    private List<Account> query(String selection, String[] args, String limit) {
        List<Account> accounts = new ArrayList<>();
        // Selects all columns, sorted by last_login descending and then cut to limit when one is
        // given; a null limit returns every match.
        Cursor cursor = getReadableDatabase().query(TABLE, null, selection, args, null, null, "last_login DESC", limit);
        try {
            while (cursor.moveToNext()) {
                // A stored platform id that matches nothing comes back as TALVAVIA through
                // Platform.valueOf.
                accounts.add(new Account()
                        .setPlatform(Platform.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("platform"))))
                        .setUsername(cursor.getString(cursor.getColumnIndexOrThrow("username")))
                        .setUid(cursor.getString(cursor.getColumnIndexOrThrow("uid")))
                        .setPassword(cursor.getString(cursor.getColumnIndexOrThrow("password")))
                        .setNickName(cursor.getString(cursor.getColumnIndexOrThrow("nickname")))
                        .setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("avatar")))
                        .setToken(cursor.getString(cursor.getColumnIndexOrThrow("token")))
                        .setRememberPassword(cursor.getInt(cursor.getColumnIndexOrThrow("remember")) == 1)
                        .setAutoLogin(cursor.getInt(cursor.getColumnIndexOrThrow("auto_login")) == 1)
                        .setLastLoginTime(cursor.getLong(cursor.getColumnIndexOrThrow("last_login"))));
            }
        } finally {
            // The cursor is closed in finally, so a failing getColumnIndexOrThrow or an Account
            // setter doesn't leave it open.
            cursor.close();
        }
        return accounts;
    }
}
