/*
 * Moves one batch row between the app and SQLite: it is built from server values or from a Cursor
 * row, then flattened to ContentValues for insert. The wallet id isn't a field;
 * toContentValuesForNewInsert takes it, and UPDATE_TIME starts equal to createTime.
 */
package com.fenretix.sdk.wepay.kernel.biz.paycode;

import android.content.ContentValues;
import android.database.Cursor;

/** A row of the BATCH table. */
public class BatchEntity {
    private final String batchId;
    private final int paycodeCount;
    private final int usageStatus;
    private final String createTime;
    private final String expireTime;

    public BatchEntity(String batchId, int paycodeCount, String createTime, String expireTime) {
        this.batchId = batchId;
        this.paycodeCount = paycodeCount;
        // New batches take BatchStatus.UNUSED's status; only the Cursor constructor can carry a
        // different one.
        this.usageStatus = BatchStatus.UNUSED.getStatus();
        this.createTime = createTime;
        this.expireTime = expireTime;
    }

    public BatchEntity(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the query's projection lacks
        // any of the five columns read here, so a query must select them all.
        batchId = cursor.getString(cursor.getColumnIndexOrThrow(BatchColumns.BATCH_ID.name()));
        paycodeCount = cursor.getInt(cursor.getColumnIndexOrThrow(BatchColumns.PAYCODE_COUNT.name()));
        usageStatus = cursor.getInt(cursor.getColumnIndexOrThrow(BatchColumns.USAGE_STATUS.name()));
        createTime = cursor.getString(cursor.getColumnIndexOrThrow(BatchColumns.CREATE_TIME.name()));
        expireTime = cursor.getString(cursor.getColumnIndexOrThrow(BatchColumns.EXPIRE_TIME.name()));
    }

    public ContentValues toContentValuesForNewInsert(String walletId) {
        ContentValues cv = new ContentValues();
        cv.put(BatchColumns.BATCH_ID.name(), batchId);
        // WALLET_ID and BATCH_ID together form the BATCH primary key, so a given pair can be
        // stored only once.
        cv.put(BatchColumns.WALLET_ID.name(), walletId);
        cv.put(BatchColumns.PAYCODE_COUNT.name(), paycodeCount);
        cv.put(BatchColumns.USAGE_STATUS.name(), usageStatus);
        cv.put(BatchColumns.CREATE_TIME.name(), createTime);
        cv.put(BatchColumns.UPDATE_TIME.name(), createTime);
        cv.put(BatchColumns.EXPIRE_TIME.name(), expireTime);
        return cv;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
