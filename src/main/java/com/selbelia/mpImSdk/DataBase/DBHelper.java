package com.selbelia.mpImSdk.DataBase;

import android.content.Context;

import androidx.room.Room;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the DAO of the signed-in account's database. Each account has its own database file,
 * opened by connectDatabase when the account connects; the DAO is reached from the main thread too.
 */
public class DBHelper {
    private static DBHelper instance;
    private final Context context;
    private final Map<String, ImDatabase> databases = new HashMap<>();
    private ImDatabase current;

    private DBHelper(Context context) {
        this.context = context;
    }

    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void connectDatabase(String userName) {
        ImDatabase database = databases.get(userName);
        if (database == null) {
            database = Room.databaseBuilder(context, ImDatabase.class, "im_" + userName + ".db").allowMainThreadQueries().build();
            databases.put(userName, database);
        }
        current = database;
    }

    public synchronized ImDAO getImDAO() {
        return current.getImDAO();
    }
}
