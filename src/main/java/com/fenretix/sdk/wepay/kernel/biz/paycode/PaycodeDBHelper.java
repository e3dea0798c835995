/*
 * Opens the pay-code SQLite database at version 1. On first creation it builds the BATCH, PAYCODE
 * and CARD tables from the column enums, each column TEXT and named after its constant, in
 * declaration order. getInstance gives all callers one shared helper.
 */
package com.fenretix.sdk.wepay.kernel.biz.paycode;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The pay-code database (BATCH, PAYCODE and CARD tables), one per process. */
public final class PaycodeDBHelper extends SQLiteOpenHelper {

    private static volatile PaycodeDBHelper instance;

    private PaycodeDBHelper(Context context) {
        super(context, "wbx_paycode.db", null, 1);
    }

    public static PaycodeDBHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PaycodeDBHelper.class) {
                // Double-checked locking on the volatile field; keeping the application context
                // means no screen is held alive.
                if (instance == null) instance = new PaycodeDBHelper(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * Example: create("PAYCODE", PaycodeColumns.values(), "`ID`") yields CREATE TABLE `PAYCODE`
     * (`ID` TEXT, `WALLET_ID` TEXT, ..., `EXPIRE_TIME` TEXT, PRIMARY KEY(`ID`)).
     */
    private static String create(String table, Enum<?>[] columns, String key) {
        StringBuilder sb = new StringBuilder("CREATE TABLE `").append(table).append("` (");
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append('`').append(columns[i].name()).append("` TEXT");
        }
        return sb.append(", PRIMARY KEY(").append(key).append("))").toString();
    }

    /**
     * Runs only when the database file is first made, so changing a column enum later leaves
     * tables already on a device as they were.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(create("BATCH", BatchColumns.values(), "`WALLET_ID`, `BATCH_ID`"));
        db.execSQL(create("PAYCODE", PaycodeColumns.values(), "`ID`"));
        db.execSQL(create("CARD", CardColumns.values(), "`WALLET_ID`, `ID`"));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
