/*
 * Moves one pay code row between the app and SQLite: it is built from server values or a Cursor,
 * then flattened to ContentValues for insert. Usage status and update time aren't held. Every
 * insert writes PaycodeStatus.UNUSED and sets UPDATE_TIME to createTime, so reinserting an entity
 * read back from the table resets its status.
 */
package com.fenretix.sdk.wepay.kernel.biz.paycode;

import android.content.ContentValues;
import android.database.Cursor;

/** A row of the PAYCODE table. */
public class PaycodeEntity {
    private final String id;
    private final String walletId;
    private final String batchId;
    private final String paycode;
    private final String createTime;
    private final String expireTime;

    public PaycodeEntity(String id, String walletId, String batchId, String paycode, String createTime, String expireTime) {
        this.id = id;
        this.walletId = walletId;
        this.batchId = batchId;
        this.paycode = paycode;
        this.createTime = createTime;
        this.expireTime = expireTime;
    }

    public PaycodeEntity(Cursor cursor) {
        // Reads six columns through getColumnIndexOrThrow, so a projection missing any of them
        // throws IllegalArgumentException.
        this(cursor.getString(cursor.getColumnIndexOrThrow(PaycodeColumns.ID.name())),
                cursor.getString(cursor.getColumnIndexOrThrow(PaycodeColumns.WALLET_ID.name())),
                cursor.getString(cursor.getColumnIndexOrThrow(PaycodeColumns.BATCH_ID.name())),
                cursor.getString(cursor.getColumnIndexOrThrow(PaycodeColumns.PAYCODE.name())),
                cursor.getString(cursor.getColumnIndexOrThrow(PaycodeColumns.CREATE_TIME.name())),
                cursor.getString(cursor.getColumnIndexOrThrow(PaycodeColumns.EXPIRE_TIME.name())));
    }

    public ContentValues toContentValuesForNewInsert() {
        ContentValues cv = new ContentValues();
        // ID alone is the PAYCODE primary key, so ids must be unique across all wallets and
        // batches.
        cv.put(PaycodeColumns.ID.name(), id);
        cv.put(PaycodeColumns.WALLET_ID.name(), walletId);
        cv.put(PaycodeColumns.BATCH_ID.name(), batchId);
        cv.put(PaycodeColumns.PAYCODE.name(), paycode);
        // Stored as 0, the value of PaycodeStatus.UNUSED.
        cv.put(PaycodeColumns.USAGE_STATUS.name(), PaycodeStatus.UNUSED.getStatus());
        cv.put(PaycodeColumns.CREATE_TIME.name(), createTime);
        cv.put(PaycodeColumns.UPDATE_TIME.name(), createTime);
        cv.put(PaycodeColumns.EXPIRE_TIME.name(), expireTime);
        return cv;
    }

    public String getId() {
        return id;
    }

    public String getPaycode() {
        return paycode;
    }
}
