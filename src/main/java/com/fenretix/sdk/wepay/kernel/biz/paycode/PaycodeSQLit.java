/*
 * Stores and queries pay-code batches, pay codes and cards for one wallet in a local SQLite
 * database, and runs every read and write off the caller's thread. getInstance hands out one
 * cached object per wallet id. Each public method wraps its SQL in a FutureTask, posts it to one
 * shared background HandlerThread and returns the task, so callers can block on get() or ignore
 * it. That thread runs tasks one at a time in post order, which beginTransaction,
 * setTransactionSuccessful and endTransaction rely on. The connection opens lazily and reopens
 * after dispose, and timestamps are compared as text made by DATE_FORMAT.
 */
package com.fenretix.sdk.wepay.kernel.biz.paycode;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.property.Lazy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class PaycodeSQLit {
    /**
     * One instance per wallet id; entries are only ever added, never removed, so getInstance
     * returns the same object for a given id for the life of the process.
     */
    private static final Map<String, PaycodeSQLit> MAP_CACHE = new ConcurrentHashMap<>();
    /**
     * A single background thread shared by every wallet's instance, so all database tasks from all
     * wallets are serialized in the order they are posted.
     */
    private static final HandlerThread HANDLER_THREAD = new HandlerThread(":PAYCODE_BACKGROUND", Process.THREAD_PRIORITY_BACKGROUND);
    private static final Handler ASYNC_HANDLER;
    static {
        // The thread must be started before getLooper is asked for its looper; on a thread that
        // has not started, getLooper returns null and the Handler could not be built.
        HANDLER_THREAD.start();
        ASYNC_HANDLER = new Handler(HANDLER_THREAD.getLooper());
    }

    /**
     * Built on first use. The zone is fixed to GMT+08, so stored and compared times do not depend
     * on the device's zone. The pattern has fixed-width fields from year down to seconds, so
     * comparing two such strings as text in SQL gives the same order as comparing the times, e.g.
     * "09:05:00" sorts before "10:00:00".
     */
    public static final Lazy<SimpleDateFormat> DATE_FORMAT = new Lazy<>(() -> {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return simpleDateFormat;
    });

    private final Context context;
    private final String mWalletId;
    /**
     * Volatile so the double-checked lazy open in getWritableDatabase and the reset in getInstance
     * see each other's writes across threads.
     */
    private volatile SQLiteDatabase mSQLiteDatabase;
    private final SQLiteOpenHelper mSQLiteOpenHelper;

    /**
     * Private so that instances come only from getInstance and its per-wallet cache.
     */
    private PaycodeSQLit(String walletId) {
        mWalletId = walletId;
        context = WbxContext.getInstance().getApplicationContext();
        mSQLiteOpenHelper = PaycodeDBHelper.getInstance(context);
    }

    /**
     * Returns the current time formatted with DATE_FORMAT. This is the
     * value used for every expiry comparison and every UPDATE_TIME.
     */
    private static String currentDateTime() {
        return DATE_FORMAT.getValue().format(new Date());
    }

    /**
     * Double-checked lookup: the unlocked get is the fast path, and the second get under the class
     * lock stops two threads from both creating an instance for the same wallet. After that, if
     * the cached connection has been closed, for example by dispose, the field is cleared so the
     * next task reopens it through getWritableDatabase.
     */
    public static PaycodeSQLit getInstance(String walletId) {
        PaycodeSQLit sqLit = MAP_CACHE.get(walletId);
        if (sqLit == null) {
            synchronized (PaycodeSQLit.class) {
                sqLit = MAP_CACHE.get(walletId);
                if (sqLit == null) {
                    sqLit = new PaycodeSQLit(walletId);
                    MAP_CACHE.put(walletId, sqLit);
                }
            }
        }
        if (sqLit != null && sqLit.mSQLiteDatabase != null) {
            if (!sqLit.mSQLiteDatabase.isOpen()) {
                synchronized (PaycodeSQLit.class) {
                    if (sqLit.mSQLiteDatabase != null) {
                        if (!sqLit.mSQLiteDatabase.isOpen()) {
                            sqLit.mSQLiteDatabase = null;
                        }
                    }
                }
            }
        }
        return sqLit;
    }

    /**
     * Opens the connection on first need and keeps it. It locks on the class, the same lock
     * getInstance uses when clearing a closed connection, and rechecks under it so only one open
     * happens. Every task calls this first, so a connection cleared in getInstance is
     * transparently reopened.
     */
    private SQLiteDatabase getWritableDatabase() {
        if (mSQLiteDatabase == null) {
            synchronized (PaycodeSQLit.class) {
                if (mSQLiteDatabase == null) {
                    mSQLiteDatabase = mSQLiteOpenHelper.getWritableDatabase();
                }
            }
        }
        return mSQLiteDatabase;
    }

    /**
     * Reads PAYCODE_COUNT of the first BATCH row whose id matches, with no wallet filter. It
     * resolves to 0 when no row matches. A query error is not caught here, so it surfaces from
     * get() as an ExecutionException.
     */
    public Future<Integer> batchById(String batchId) {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            final BatchColumns col = BatchColumns.PAYCODE_COUNT;
            final String querySQL = "SELECT `"
                    + col + "` FROM `BATCH` WHERE `"
                    + BatchColumns.BATCH_ID + "`=?";
            final SQLiteDatabase database = getWritableDatabase();
            final Cursor cursor = database.rawQuery(querySQL, new String[]{batchId});
            //noinspection TryFinallyCanBeTryWithResources
            try {
                // Only the first matching row is read; if several rows share the batch id, which
                // one comes first is left to SQLite.
                if (cursor.moveToNext()) {
                    return cursor.getInt(cursor.getColumnIndexOrThrow(col.name()));
                }
            } finally {
                cursor.close();
            }
            return 0;
        });
        // A FutureTask is a Runnable, so the handler runs it on the background thread. Calling
        // get() from inside another task on that same thread would wait on a task queued behind
        // itself and never return.
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Deletes every BATCH row of this wallet and resolves to the number of rows removed.
     */
    public FutureTask<Integer> batchClearRecord() {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            //批量删除
            final SQLiteDatabase database = getWritableDatabase();
            return database.delete(
                    "BATCH",
                    String.format("`%s`=?", BatchColumns.WALLET_ID),
                    new String[]{mWalletId}
            );
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Deletes this wallet's BATCH rows whose id is among the given ids and resolves to the count
     * deleted. One placeholder is built per id, e.g. ids "a","b" give "?,?" and params [a, b].
     */
    public Future<Integer> batchDeleteInvalid(String... toDeleteBatchIds) {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            final List<String> params = new ArrayList<>();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < toDeleteBatchIds.length; i++) {
                sb.append(i < toDeleteBatchIds.length - 1 ? "?," : "?");
                params.add(toDeleteBatchIds[i]);
            }
            // The wallet id is moved to the front because the WALLET_ID placeholder comes before
            // the IN list in the where clause, so the final array for the example is [walletId, a,
            // b].
            params.add(0, mWalletId);
            //批量删除
            final SQLiteDatabase database = getWritableDatabase();
            return database.delete(
                    "BATCH",
                    String.format("`%s`=? AND `%s` IN(%s)", BatchColumns.WALLET_ID, BatchColumns.BATCH_ID, sb.toString()),
                    params.toArray(new String[0])
            );
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Inserts one batch row built by the entity for this wallet and resolves to its row id. As
     * with SQLiteDatabase.insert, a failed insert gives -1 rather than an exception.
     */
    public FutureTask<Long> batchInsert(BatchEntity batchEntity, Consumer<Long> consumer) {
        FutureTask<Long> task = new FutureTask<>(() -> {
            final SQLiteDatabase database = getWritableDatabase();

            final long rowId = database.insert(
                    "BATCH",
                    null,
                    batchEntity.toContentValuesForNewInsert(mWalletId)
            );
            // The row id is handed to the consumer on the main thread, after the insert has
            // finished; a null consumer is skipped, and the future's value does not wait for that
            // callback.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (consumer != null) {
                    consumer.accept(rowId);
                }
            });
            return rowId;
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Lists this wallet's batches that are not INVALID, with every BatchColumns column in enum
     * order, sorted by CREATE_TIME ascending when ascOrDesc is true and descending otherwise. When
     * neEQExpire is true, only batches whose EXPIRE_TIME is after now are kept. A limit of zero or
     * less means no LIMIT clause.
     */
    public Future<List<BatchEntity>> batchListByNonInvalid(final int limit, final boolean neEQExpire, final boolean ascOrDesc) {
        FutureTask<List<BatchEntity>> task = new FutureTask<>(() -> {
            final StringBuilder sb = new StringBuilder();
            sb.append("SELECT ");
            final BatchColumns[] batchColumns = BatchColumns.class.getEnumConstants();
            for (int i = 0; i < batchColumns.length; i++) {
                sb.append("`").append(batchColumns[i]).append("`");
                if (i < batchColumns.length - 1) {
                    sb.append(",");
                }
            }
            sb.append(" FROM `").append("BATCH").append("`");
            sb.append(neEQExpire ?
                    String.format(" WHERE `%s`=? AND `%s`>? AND `%s`!=?", BatchColumns.WALLET_ID, BatchColumns.EXPIRE_TIME, BatchColumns.USAGE_STATUS) :
                    String.format(" WHERE `%s`=? AND `%s`!=?", BatchColumns.WALLET_ID, BatchColumns.USAGE_STATUS)
            );
            sb.append(" ORDER BY `").append(BatchColumns.CREATE_TIME);
            if (ascOrDesc) {
                sb.append("` ASC ");
            } else {
                sb.append("` DESC ");
            }
            // Appended as a number rather than bound, so the limit is part of the SQL text; e.g.
            // limit 3 adds " LIMIT 3".
            if (limit > 0) {
                sb.append(" LIMIT ").append(limit);
            }
            final List<BatchEntity> batchEntities = new ArrayList<>();
            Cursor cursor = null;
            try {
                // The argument array must match the placeholders of the chosen where clause: three
                // values (wallet, now, INVALID status) with the expiry filter, two without it.
                cursor = neEQExpire ? getWritableDatabase().rawQuery(sb.toString(), new String[]{
                        mWalletId,
                        currentDateTime(),
                        String.valueOf(BatchStatus.INVALID.getStatus())
                }) : getWritableDatabase().rawQuery(sb.toString(), new String[]{
                        mWalletId,
                        String.valueOf(BatchStatus.INVALID.getStatus())
                });
                while (cursor != null && cursor.moveToNext()) {
                    batchEntities.add(new BatchEntity(cursor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(cursor);
            }
            return batchEntities;
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Same query shape as batchListByNonInvalid but with no usage-status filter, so INVALID
     * batches are included. With neEQExpire true, two arguments (wallet, now) are bound; otherwise
     * one.
     */
    public Future<List<BatchEntity>> batchTableFetchList(final int limit, final boolean neEQExpire, final boolean ascOrDesc) {
        FutureTask<List<BatchEntity>> task = new FutureTask<>(() -> {
            final StringBuilder sb = new StringBuilder();
            sb.append("SELECT ");
            final BatchColumns[] batchColumns = BatchColumns.class.getEnumConstants();
            for (int i = 0; i < batchColumns.length; i++) {
                sb.append("`").append(batchColumns[i]).append("`");
                if (i < batchColumns.length - 1) {
                    sb.append(",");
                }
            }
            sb.append(" FROM `").append("BATCH").append("`");
            sb.append(neEQExpire ?
                    String.format(" WHERE `%s`=? AND `%s`>?", BatchColumns.WALLET_ID, BatchColumns.EXPIRE_TIME) :
                    String.format(" WHERE `%s`=?", BatchColumns.WALLET_ID)
            );
            sb.append(" ORDER BY `").append(BatchColumns.CREATE_TIME);
            if (ascOrDesc) {
                sb.append("` ASC ");
            } else {
                sb.append("` DESC ");
            }
            if (limit > 0) {
                sb.append(" LIMIT ").append(limit);
            }
            final List<BatchEntity> batchEntities = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = neEQExpire ? getWritableDatabase().rawQuery(sb.toString(), new String[]{
                        mWalletId,
                        currentDateTime()
                }) : getWritableDatabase().rawQuery(sb.toString(), new String[]{
                        mWalletId
                });
                while (cursor != null && cursor.moveToNext()) {
                    batchEntities.add(new BatchEntity(cursor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(cursor);
            }
            return batchEntities;
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Resolves to true when this wallet's newest batch by CREATE_TIME expires less than five
     * minutes from now. It is also true when the wallet has no batch or when reading or parsing
     * fails, and false only when a batch exists that is valid for at least another 300000 ms.
     */
    public Future<Boolean> batchTableHas5MinLastExpireTime() {
        FutureTask<Boolean> task = new FutureTask<>(() -> {
            final String sql = String.format(
                    "SELECT * FROM `%s` WHERE `%s`=? ORDER BY `%s` DESC LIMIT 1",
                    "BATCH", BatchColumns.WALLET_ID, BatchColumns.CREATE_TIME
            );
            Cursor readableCursor = null;
            try {
                readableCursor = getWritableDatabase().rawQuery(sql, new String[]{mWalletId});
                if (readableCursor != null && readableCursor.moveToNext()) {
                    final BatchEntity batchEntity = new BatchEntity(readableCursor);
                    // If the parse gives no date, left becomes 0, the difference is negative and
                    // the result is true.
                    final Date expireDate = DATE_FORMAT.getValue().parse(batchEntity.getExpireTime());
                    final long left = expireDate != null ? expireDate.getTime() : 0L;
                    // Now is formatted and reparsed so both sides are whole seconds in the same
                    // zone. For example, an expiry at 12:03:00 and now at 12:00:00 give 180000 ms,
                    // which is under 300000 (5*60*1000), so the result is true.
                    final long right = DATE_FORMAT.getValue().parse(currentDateTime()).getTime();
                    return left - right < 5 * 60 * 1000;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(readableCursor);
            }
            return true;
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Sets the usage status and the update time of one batch of this wallet, matched by batch id,
     * and resolves to the number of rows changed (0 if the id is unknown).
     */
    public Future<Integer> batchUpdateStatus(BatchStatus usage, String uuid) {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            final ContentValues contentValues = new ContentValues();
            contentValues.put(PaycodeColumns.USAGE_STATUS.name(), usage.getStatus());
            contentValues.put(PaycodeColumns.UPDATE_TIME.name(), currentDateTime());
            final SQLiteDatabase database = getWritableDatabase();
            return database.update(
                    "BATCH",
                    contentValues,
                    String.format("%s=? AND `%s`=?", BatchColumns.WALLET_ID, BatchColumns.BATCH_ID),
                    new String[]{mWalletId, uuid}
            );
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * SQLite transactions belong to the thread that begins them. Because every task runs on the
     * one background thread, the writes posted after this call, then setTransactionSuccessful and
     * then endTransaction, all join this transaction in post order. Without
     * setTransactionSuccessful before endTransaction, those writes are rolled back.
     */
    public Future<Integer> beginTransaction() {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            final SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            return 0;
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Deletes every CARD row of this wallet and resolves to the number removed.
     */
    public FutureTask<Integer> cardClearRecord() {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            final SQLiteDatabase database = getWritableDatabase();
            return database.delete("CARD",
                    String.format("`%s`=?", CardColumns.WALLET_ID),
                    new String[]{mWalletId}
            );
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Inserts the cards one by one and collects each row id, -1 for any row SQLiteDatabase.insert
     * could not add, in the order of the input list. The list is then posted to the consumer on
     * the main thread. Each insert commits on its own unless it runs inside beginTransaction and
     * endTransaction.
     */
    public FutureTask<Void> cardInsert(List<CardBean> cardBeans, Consumer<List<Long>> consumer) {
        FutureTask<Void> task = new FutureTask<>(() -> {
            final SQLiteDatabase database = getWritableDatabase();
            final List<Long> rowIds = new ArrayList<>();
            for (CardBean cardBean : cardBeans) {
                rowIds.add(database.insert(
                        "CARD", null,
                        cardBean.toContentValuesForNewInsert(mWalletId)
                ));
            }
            new Handler(Looper.getMainLooper()).post(() -> ObjectX.safeRun(consumer, c -> { c.accept(rowIds); }));
            return null;
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Drops every task still queued on the shared background handler, for all wallets, not just
     * this one. Futures of dropped tasks never complete, so a get() waiting on them blocks. It
     * also clears the main-thread queue of the handler created here and closes the connection. A
     * later getInstance call sees the closed connection and clears it so it can be reopened.
     */
    public void dispose() {
        ASYNC_HANDLER.removeCallbacksAndMessages(null);
        new Handler(Looper.getMainLooper()).removeCallbacksAndMessages(null);
        ObjectX.autoClose(mSQLiteDatabase);
    }

    /**
     * Ends the transaction opened by beginTransaction on the same background thread; it commits
     * only if setTransactionSuccessful ran in between, and otherwise rolls back.
     */
    public Future<Integer> endTransaction() {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            final SQLiteDatabase database = getWritableDatabase();
            database.endTransaction();
            return 0;
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Lists this wallet's cards with all CardColumns columns, most recently used first. Errors are
     * printed and yield the cards read so far or an empty list.
     */
    public Future<List<CardBean>> getCardList() {
        FutureTask<List<CardBean>> task = new FutureTask<>(() -> {
            final StringBuilder sb = new StringBuilder();
            sb.append("SELECT ");
            final CardColumns[] cardColumns = CardColumns.class.getEnumConstants();
            for (int i = 0; i < cardColumns.length; i++) {
                sb.append("`").append(cardColumns[i]).append("`");
                if (i < cardColumns.length - 1) {
                    sb.append(",");
                }
            }
            sb.append(" FROM `").append("CARD").append("`");
            //按照钱包进行过滤
            sb.append(String.format(Locale.CHINA, " WHERE `%s`=?", CardColumns.WALLET_ID));
            //按照最后使用时间排序
            sb.append(" ORDER BY `").append(CardColumns.LAST_USE_TIME);
            sb.append("` DESC ");
            final List<CardBean> cardBeans = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = getWritableDatabase().rawQuery(sb.toString(), new String[]{mWalletId});
                while (cursor != null && cursor.moveToNext()) {
                    cardBeans.add(new CardBean(cursor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(cursor);
            }
            return cardBeans;
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Marks expired codes of this wallet as INVALID in two steps: first it collects the ids of
     * codes whose status is not USAGE and whose EXPIRE_TIME is before now, then it updates those
     * ids. It resolves to the number of rows updated, or 0 when nothing has expired. Query errors
     * are not caught and surface from get().
     */
    public Future<Integer> paycodeCheckExpireTime() {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            //查看所有已过期且未使用的码
            final String sql = String.format(
                    "SELECT `%s` FROM `%s` WHERE `%s`=? AND `%s`!=? AND `%s`<?",
                    PaycodeColumns.ID, "PAYCODE", PaycodeColumns.WALLET_ID, PaycodeColumns.USAGE_STATUS, PaycodeColumns.EXPIRE_TIME
            );
            final SQLiteDatabase database = getWritableDatabase();
            final Cursor cursor = database.rawQuery(sql, new String[]{mWalletId, String.valueOf(PaycodeStatus.USAGE.getStatus()), currentDateTime()});
            final List<String> toUpdateIds = new ArrayList<>();
            while (cursor != null && cursor.moveToNext()) {
                toUpdateIds.add(cursor.getString(cursor.getColumnIndexOrThrow(PaycodeColumns.ID.name())));
            }
            // Closed before the update so the read cursor is not left open during the write.
            ObjectX.autoClose(cursor);
            if (toUpdateIds.isEmpty()) {
                return 0;
            }
            final ContentValues invalidContentValues = new ContentValues();
            //以实际的更新时间为准
            invalidContentValues.put(PaycodeColumns.UPDATE_TIME.name(), currentDateTime());
            invalidContentValues.put(PaycodeColumns.USAGE_STATUS.name(), PaycodeStatus.INVALID.getStatus());
            final StringBuilder sb = new StringBuilder();
            // One placeholder per collected id, e.g. three ids give "?,?,?". The update filters
            // only by id because the wallet filter was already applied in the select.
            for (int i = 0; i < toUpdateIds.size(); i++) {
                sb.append(i < toUpdateIds.size() - 1 ? "?," : "?");
            }
            return database.update(
                    "PAYCODE",
                    invalidContentValues,
                    String.format("`%s` IN(%s)", PaycodeColumns.ID, sb.toString()),
                    toUpdateIds.toArray(new String[0])
            );
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Deletes every PAYCODE row of this wallet and resolves to the number removed.
     */
    public FutureTask<Integer> paycodeClearRecord() {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            final SQLiteDatabase database = getWritableDatabase();
            return database.delete(
                    "PAYCODE",
                    String.format("`%s`=?", PaycodeColumns.WALLET_ID),
                    new String[]{mWalletId}
            );
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Counts this wallet's codes in one batch whatever their status. Errors are printed and the
     * result falls back to 0.
     */
    public Future<Integer> paycodeCountByBatchId(String batchId) {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            Cursor readableCursor = null;
            try {
                final SQLiteDatabase database = getWritableDatabase();
                final String selection = " WHERE `"
                        + PaycodeColumns.WALLET_ID + "`=? AND `"
                        + PaycodeColumns.BATCH_ID + "`=?";
                readableCursor = database.rawQuery("SELECT COUNT(`"
                                + PaycodeColumns.ID + "`) FROM "
                                + "PAYCODE"
                                + selection,
                        new String[]{mWalletId, batchId}
                );
                if (readableCursor != null && readableCursor.moveToNext()) {
                    // The column is looked up by the literal expression text, which is how SQLite
                    // names an unaliased COUNT column, so it must stay identical to the select
                    // list above.
                    return readableCursor.getInt(readableCursor.getColumnIndexOrThrow(String.format("COUNT(`%s`)", PaycodeColumns.ID)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(readableCursor);
            }
            return 0;
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Shorthand for the general overload with a single condition, no second condition and no
     * expiry check.
     */
    public Future<Integer> paycodeCountByBatchIdWithStatus(String batchId, PaycodeStatus status, boolean neEQDisplay) {
        return paycodeCountByBatchIdWithStatus(batchId, new PaycodeStatusWhere(status, neEQDisplay), null, false);
    }

    /**
     * Counts this wallet's codes in one batch that match condition x and, if given, condition y. A
     * negated condition becomes `USAGE_STATUS`!=?, and a plain one becomes `USAGE_STATUS`=?. With
     * checkExpire, only codes whose EXPIRE_TIME is after now are counted. A null x is rejected at
     * once on the caller's thread, before anything is queued.
     */
    public Future<Integer> paycodeCountByBatchIdWithStatus(String batchId, PaycodeStatusWhere x, PaycodeStatusWhere y, boolean checkExpire) {
        if (x == null) {
            throw new NullPointerException("查询条件不能是空");
        }
        FutureTask<Integer> task = new FutureTask<>(() -> {
            final String whereSQLStmt;
            final StringBuilder whereStringBuilder = new StringBuilder();

            whereStringBuilder.append(String.format(" WHERE `%s`=? AND ", PaycodeColumns.WALLET_ID));

            // The four branches with y cover every pairing of the two conditions; the order of "="
            // and "!=" in each must follow x then y, because the arguments are bound in that order
            // below.
            if (x.isNegate() && y != null && y.isNegate()) {
                whereSQLStmt = String.format(" %s `%s`=? AND `%s`!=? AND `%s`!=?", whereStringBuilder.toString(),
                        PaycodeColumns.BATCH_ID, PaycodeColumns.USAGE_STATUS, PaycodeColumns.USAGE_STATUS);

            } else if (!x.isNegate() && y != null && !y.isNegate()) {
                whereSQLStmt = String.format(" %s `%s`=? AND `%s`=? AND `%s`=?", whereStringBuilder.toString(),
                        PaycodeColumns.BATCH_ID, PaycodeColumns.USAGE_STATUS, PaycodeColumns.USAGE_STATUS);

            } else if (!x.isNegate() && y != null && y.isNegate()) {
                whereSQLStmt = String.format(" %s `%s`=? AND `%s`=? AND `%s`!=?", whereStringBuilder.toString(),
                        PaycodeColumns.BATCH_ID, PaycodeColumns.USAGE_STATUS, PaycodeColumns.USAGE_STATUS);

            } else if (x.isNegate() && y != null && !y.isNegate()) {
                whereSQLStmt = String.format(" %s `%s`=? AND `%s`!=? AND `%s`=?", whereStringBuilder.toString(),
                        PaycodeColumns.BATCH_ID, PaycodeColumns.USAGE_STATUS, PaycodeColumns.USAGE_STATUS);
            } else if (x.isNegate()) {
                whereSQLStmt = String.format(" %s `%s`=? AND `%s`!=?", whereStringBuilder.toString(),
                        PaycodeColumns.BATCH_ID, PaycodeColumns.USAGE_STATUS);
            } else if (!x.isNegate()) {
                whereSQLStmt = String.format(" %s `%s`=? AND `%s`=?", whereStringBuilder.toString(),
                        PaycodeColumns.BATCH_ID, PaycodeColumns.USAGE_STATUS);
            } else {
                whereSQLStmt = String.format("%s", whereStringBuilder.toString());
            }

            // The expiry test is appended last, so its argument must also be bound last.
            final String whereSQLStmtFinal = checkExpire ? String.format("%s AND `%s`>?", whereSQLStmt, PaycodeColumns.EXPIRE_TIME) : whereSQLStmt;


            Cursor readableCursor = null;
            try {
                final String querySQLStmt = "SELECT COUNT(`"
                        + PaycodeColumns.ID + "`) FROM "
                        + "PAYCODE"
                        + whereSQLStmtFinal;
                // Bound in placeholder order: wallet, batch, x's status, y's status if y is
                // present, then the current time if checkExpire. For example, x = not INVALID, y =
                // null and checkExpire true bind four values.
                final List<String> selectionArgs = new ArrayList<>();
                selectionArgs.add(mWalletId);
                selectionArgs.add(batchId);
                selectionArgs.add(String.valueOf(x.getStatus().getStatus()));
                if (y != null) {
                    selectionArgs.add(String.valueOf(y.getStatus().getStatus()));
                }
                if (checkExpire) {
                    selectionArgs.add(currentDateTime());
                }

                final SQLiteDatabase database = getWritableDatabase();
                readableCursor = database.rawQuery(querySQLStmt, selectionArgs.toArray(new String[0]));
                if (readableCursor != null && readableCursor.moveToNext()) {
                    return readableCursor.getInt(readableCursor.getColumnIndexOrThrow(String.format("COUNT(`%s`)", PaycodeColumns.ID)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(readableCursor);
            }
            return 0;
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Counts this wallet's DISPLAY codes that have not expired. Here an EXPIRE_TIME equal to now
     * still counts (>=), unlike the strict > used elsewhere. Errors are printed and the result
     * falls back to 0.
     */
    public Future<Long> paycodeCountByDisplay() {
        FutureTask<Long> task = new FutureTask<>(() -> {
            Cursor readableCursor = null;
            try {
                final SQLiteDatabase database = getWritableDatabase();
                final String whereClause = String.format(" WHERE `%s`=? AND `%s`=? AND `%s`>=?",
                        PaycodeColumns.WALLET_ID,
                        PaycodeColumns.USAGE_STATUS,
                        PaycodeColumns.EXPIRE_TIME
                );
                final String rawQuery = "SELECT COUNT(`"
                        + PaycodeColumns.ID + "`) FROM "
                        + "PAYCODE"
                        + whereClause;
                readableCursor = database.rawQuery(rawQuery, new String[]{mWalletId, String.valueOf(PaycodeStatus.DISPLAY.getStatus()), currentDateTime()});
                if (readableCursor != null && readableCursor.moveToNext()) {
                    return readableCursor.getLong(readableCursor.getColumnIndexOrThrow(String.format("COUNT(`%s`)", PaycodeColumns.ID)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(readableCursor);
            }
            return 0L;
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Counts this wallet's codes that are neither INVALID nor USAGE and whose EXPIRE_TIME is not
     * before now. The two status arguments fill the two != placeholders in order.
     */
    public Future<Long> paycodeCountByNonUsageWithNonInvalid() {
        FutureTask<Long> task = new FutureTask<>(() -> {
            Cursor readableCursor = null;
            try {
                final SQLiteDatabase database = getWritableDatabase();
                final String whereClause = String.format(" WHERE `%s`=? AND `%s`!=? AND `%s`!=? AND `%s`>=?",
                        PaycodeColumns.WALLET_ID,
                        PaycodeColumns.USAGE_STATUS,
                        PaycodeColumns.USAGE_STATUS,
                        PaycodeColumns.EXPIRE_TIME
                );
                final String rawQuery = "SELECT COUNT(`"
                        + PaycodeColumns.ID + "`) FROM "
                        + "PAYCODE"
                        + whereClause;
                readableCursor = database.rawQuery(rawQuery, new String[]{
                        mWalletId,
                        String.valueOf(PaycodeStatus.INVALID.getStatus()),
                        String.valueOf(PaycodeStatus.USAGE.getStatus()),
                        currentDateTime()
                });
                if (readableCursor != null && readableCursor.moveToNext()) {
                    return readableCursor.getLong(readableCursor.getColumnIndexOrThrow(String.format("COUNT(`%s`)", PaycodeColumns.ID)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(readableCursor);
            }
            return 0L;
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Deletes one code by row id, with no wallet filter, and resolves to 1 or 0.
     */
    public Future<Integer> paycodeDeleteById(long id) {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            final SQLiteDatabase database = getWritableDatabase();
            return database.delete(
                    "PAYCODE",
                    String.format("`%s`=?", PaycodeColumns.ID),
                    new String[]{String.valueOf(id)}
            );
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Empty or null ids are skipped, and commas are added only after the first kept id. For
     * example, ["a", "", "b"] gives "?,?" and params [a, b]. With ascOrDesc true, it deletes this
     * wallet's codes that are not DISPLAY, limited to the kept batches, or all batches of the
     * wallet when none are kept. With ascOrDesc false, it deletes by batch id only and deletes
     * nothing when no ids are kept.
     */
    public FutureTask<Integer> paycodeDeleteInvalid(boolean ascOrDesc, String... toDeleteBatchIds) {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            final int count;
            final List<String> params = new ArrayList<>();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < toDeleteBatchIds.length; i++) {
                if (!TextUtils.isEmpty(toDeleteBatchIds[i])) {
                    sb.append(sb.length() > 0 ? ",?" : "?");
                    params.add(toDeleteBatchIds[i]);
                }
            }
            //批量删除
            if (ascOrDesc) {
                final String whereClause;
                if (params.size() > 0) {
                    whereClause = String.format("`%s`=? AND `%s`!=? AND `%s` IN(%s)", PaycodeColumns.WALLET_ID, PaycodeColumns.USAGE_STATUS, PaycodeColumns.BATCH_ID, sb.toString());
                } else {
                    whereClause = String.format("`%s`=? AND `%s`!=?", PaycodeColumns.WALLET_ID, PaycodeColumns.USAGE_STATUS);
                }
                // The wallet id and DISPLAY status go to positions 0 and 1 because their
                // placeholders come before the IN list; the example becomes [walletId, DISPLAY, a,
                // b].
                params.add(0, mWalletId);
                params.add(1, String.valueOf(PaycodeStatus.DISPLAY.getStatus()));
                count = getWritableDatabase().delete(
                        "PAYCODE",
                        whereClause,
                        params.toArray(new String[0])
                );
            } else {
                if (params.size() > 0) {
                    // This branch has no wallet filter, so codes of any wallet that carry one of
                    // these batch ids are removed.
                    final String whereClause = String.format("`%s` IN(%s)", PaycodeColumns.BATCH_ID, sb.toString());
                    //无论码的状态是什么,只要跟批次对应上就全部删除
                    count = getWritableDatabase().delete(
                            "PAYCODE",
                            whereClause,
                            params.toArray(new String[0])
                    );
                } else {
                    count = 0;
                }
            }
            return count;
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Uses the batch-only delete mode, which ignores wallet and status.
     */
    public FutureTask<Integer> paycodeDeleteInvalid(String... toDeleteBatchIds) {
        return paycodeDeleteInvalid(false, toDeleteBatchIds);
    }

    /**
     * Picks the code to show for a batch: first the newest unexpired DISPLAY code, and if there is
     * none, the oldest unexpired UNUSED code. It resolves to null for an empty batch id, when
     * neither exists, or on error.
     */
    public Future<PaycodeEntity> paycodeDisplayByBatchId(String batchId) {
        FutureTask<PaycodeEntity> task = new FutureTask<>(() -> {
            if (TextUtils.isEmpty(batchId)) {
                return null;
            }
            final String displaySQL = String.format(
                    "SELECT * FROM `%s` WHERE `%s`=? AND `%s`=? AND `%s`=? AND `%s`>? ORDER BY `%s` DESC LIMIT 1",
                    "PAYCODE",
                    PaycodeColumns.WALLET_ID,
                    PaycodeColumns.BATCH_ID,
                    PaycodeColumns.USAGE_STATUS,
                    PaycodeColumns.EXPIRE_TIME,
                    PaycodeColumns.CREATE_TIME
            );
            Cursor cursor = null;
            try {
                final SQLiteDatabase database = getWritableDatabase();
                cursor = database.rawQuery(displaySQL,
                        new String[]{mWalletId,
                                batchId,
                                String.valueOf(PaycodeStatus.DISPLAY.getStatus()),
                                currentDateTime()
                        }
                );
                if (cursor != null && cursor.moveToNext()) {
                    return new PaycodeEntity(cursor);
                }
                final String unusedSQL = String.format(
                        "SELECT * FROM `%s` WHERE `%s`=? AND `%s`=? AND `%s`=? AND `%s`>? ORDER BY `%s` ASC LIMIT 1",
                        "PAYCODE",
                        PaycodeColumns.WALLET_ID,
                        PaycodeColumns.BATCH_ID,
                        PaycodeColumns.USAGE_STATUS,
                        PaycodeColumns.EXPIRE_TIME,
                        PaycodeColumns.CREATE_TIME
                );
                // The fallback query runs only when no DISPLAY code was found, and it sorts by
                // CREATE_TIME ascending so the earliest created unused code is chosen.
                cursor = database.rawQuery(unusedSQL, new String[]{mWalletId,
                        batchId,
                        String.valueOf(PaycodeStatus.UNUSED.getStatus()),
                        currentDateTime()
                });
                if (cursor != null && cursor.moveToNext()) {
                    return new PaycodeEntity(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(cursor);
            }
            return null;
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Inserts the codes one by one and collects each row id, with -1 for a failed insert, in input
     * order. The list is passed to the consumer on the main thread. The consumer is called without
     * a null check, so it must be supplied.
     */
    public FutureTask<Void> paycodeInsert(List<PaycodeEntity> paycodeEntities, Consumer<List<Long>> consumer) {
        FutureTask<Void> task = new FutureTask<>(() -> {
            final SQLiteDatabase database = getWritableDatabase();
            final List<Long> rowIds = new ArrayList<>();
            for (PaycodeEntity paycodeEntity : paycodeEntities) {
                rowIds.add(database.insert(
                        "PAYCODE", null,
                        paycodeEntity.toContentValuesForNewInsert()
                ));
            }
            new Handler(Looper.getMainLooper()).post(() -> consumer.accept(rowIds));
            return null;
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Lists this wallet's codes that are neither USAGE nor INVALID and not yet expired
     * (EXPIRE_TIME >= now), in ascending row id order. A limit of zero or less means no LIMIT
     * clause. Errors are printed and yield the rows read so far.
     */
    public Future<List<PaycodeEntity>> paycodeListByOrderAesWithNonUsageWithNonInvalid(int limit) {
        FutureTask<List<PaycodeEntity>> task = new FutureTask<>(() -> {
            final StringBuilder sb = new StringBuilder();
            sb.append("SELECT ");
            final PaycodeColumns[] paycodeColumns = PaycodeColumns.class.getEnumConstants();
            for (int i = 0; i < paycodeColumns.length; i++) {
                sb.append("`").append(paycodeColumns[i]).append("`");
                if (i < paycodeColumns.length - 1) {
                    sb.append(",");
                }
            }
            sb.append(" FROM ").append("PAYCODE").append("");
            sb.append(String.format(" WHERE `%s`=? AND `%s`!=? AND `%s`!=? AND `%s`>=?",
                    PaycodeColumns.WALLET_ID,
                    PaycodeColumns.USAGE_STATUS,
                    PaycodeColumns.USAGE_STATUS,
                    PaycodeColumns.EXPIRE_TIME
            ));
            //现由小到大
            sb.append(" ORDER BY `").append(PaycodeColumns.ID).append("` ASC ");
            if (limit > 0) {
                sb.append(" LIMIT ").append(limit);
            }
            final List<PaycodeEntity> paycodeEntities = new ArrayList<>();
            Cursor cursor = null;
            try {
                // The two status values fill the two != placeholders in the order USAGE, then
                // INVALID; the current time fills the last one.
                cursor = getWritableDatabase().rawQuery(sb.toString(),
                        new String[]{
                                mWalletId,
                                String.valueOf(PaycodeStatus.USAGE.getStatus()),
                                String.valueOf(PaycodeStatus.INVALID.getStatus()),
                                currentDateTime()
                        }
                );
                while (cursor != null && cursor.moveToNext()) {
                    final PaycodeEntity paycodeEntity = new PaycodeEntity(cursor);
                    paycodeEntities.add(paycodeEntity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(cursor);
            }
            return paycodeEntities;
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Sets the status and update time of one code by row id, with no wallet filter, and resolves
     * to the number of rows changed.
     */
    public Future<Integer> paycodeUpdateById(PaycodeStatus usage, long id) {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            final ContentValues contentValues = new ContentValues();
            contentValues.put(PaycodeColumns.USAGE_STATUS.name(), usage.getStatus());
            contentValues.put(PaycodeColumns.UPDATE_TIME.name(), currentDateTime());
            final SQLiteDatabase database = getWritableDatabase();
            return database.update(
                    "PAYCODE",
                    contentValues,
                    String.format("`%s`=?", PaycodeColumns.ID),
                    new String[]{String.valueOf(id)}
            );
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Runs the same update as paycodeUpdateById: status and update time by row id only, with no
     * check of the code's current status.
     */
    public Future<Integer> paycodeUpdateByIdWithStatus(PaycodeStatus usage, long id) {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            final ContentValues contentValues = new ContentValues();
            contentValues.put(PaycodeColumns.USAGE_STATUS.name(), usage.getStatus());
            contentValues.put(PaycodeColumns.UPDATE_TIME.name(), currentDateTime());
            final SQLiteDatabase database = getWritableDatabase();
            return database.update(
                    "PAYCODE",
                    contentValues,
                    String.format("`%s`=?", PaycodeColumns.ID),
                    new String[]{String.valueOf(id)}
            );
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Turns every DISPLAY code of this wallet into INVALID, whether or not it has expired, stamps
     * the update time, and resolves to the number changed.
     */
    public Future<Integer> paycodeUpdateDisplayToInvalid() {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            final ContentValues contentValues = new ContentValues();
            contentValues.put(PaycodeColumns.USAGE_STATUS.name(), PaycodeStatus.INVALID.getStatus());
            contentValues.put(PaycodeColumns.UPDATE_TIME.name(), currentDateTime());
            final SQLiteDatabase database = getWritableDatabase();
            return database.update(
                    "PAYCODE",
                    contentValues,
                    String.format("`%s`=? AND `%s`=?", PaycodeColumns.WALLET_ID, PaycodeColumns.USAGE_STATUS),
                    new String[]{mWalletId, String.valueOf(PaycodeStatus.DISPLAY.getStatus())}
            );
        });
        ASYNC_HANDLER.post(task);
        return task;
    }

    /**
     * Marks the transaction opened by beginTransaction for commit. It must run on the same
     * background thread before endTransaction, which posting it in that order ensures; without an
     * open transaction, SQLiteDatabase throws and the error surfaces from get().
     */
    public Future<Integer> setTransactionSuccessful() {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            final SQLiteDatabase database = getWritableDatabase();
            database.setTransactionSuccessful();
            return 0;
        });
        ASYNC_HANDLER.post(task);
        return task;
    }
}
