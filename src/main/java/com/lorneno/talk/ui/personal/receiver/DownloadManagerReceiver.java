/*
 * Reacts to the system download-complete broadcast, but only for download ids listed in the static
 * downloadIds. That list is shared by every instance, and it must already hold an id before that
 * download finishes. For a matching id it queries DownloadManager for the row. It then sends the
 * constructor's Handler either MSG_DOWNLOAD_SUCCESS or MSG_DOWNLOAD_FAILED, with a Bundle holding
 * "downId" and "fileName". Finally it removes the id, so each download is reported once.
 */
package com.lorneno.talk.ui.personal.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class DownloadManagerReceiver extends BroadcastReceiver {

    public static final String TAG = "DownloadManagerReceiver";
    public static final int MSG_DOWNLOAD_SUCCESS = 0x1001;
    public static final int MSG_DOWNLOAD_FAILED = 0x1002;

    public Handler handler;
    /**
     * Instance field filled only on success, so on a failed download the bundle carries whatever
     * path this receiver last stored, or null if none.
     */
    public String filePath;
    /**
     * Static, so ids added anywhere are seen by every registered receiver; ArrayList is not
     * synchronized.
     */
    public static ArrayList<Long> downloadIds = new ArrayList<Long>();

    public DownloadManagerReceiver(Handler h) {
        this.handler = h;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // The default is -1 when the extra is absent; -1 is not expected in downloadIds, so
            // such broadcasts are ignored.
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            if (downloadIds.contains(downId)) {
                DownloadManager mDm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downId);
                Cursor c = mDm.query(query);

                Message msg = new Message();
                // moveToFirst returns false when no row matches, for example after the download
                // was removed, and that case is reported as a failure.
                if (c.moveToFirst() && c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    // From API 24 up, the path is taken from the COLUMN_LOCAL_URI string; API 23
                    // and below read COLUMN_LOCAL_FILENAME directly.
                    if (android.os.Build.VERSION.SDK_INT > 23) {
                        String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                        if (uriString != null) {
                            Uri uri = Uri.parse(uriString);
                            filePath = uri.getPath();
                        }
                    } else {
                        filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    }

                    msg.what = MSG_DOWNLOAD_SUCCESS;
                } else {
                    msg.what = MSG_DOWNLOAD_FAILED;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("downId", downId);
                bundle.putString("fileName", filePath);
                msg.setData(bundle);
                handler.sendMessage(msg);
                c.close();
                // downId is a primitive long, which cannot widen to int, so it is boxed to Long
                // and remove(Object) drops the matching id rather than an index.
                downloadIds.remove(downId);

            }
        }
    }

}
