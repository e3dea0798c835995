package com.fenretix.sdk.wepay.kernel.installer;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Installs the SDK when the app starts (a content provider of the manifest is created before the
 * app's first screen): it keeps the application context and lets WbxContext follow the screens.
 * It serves no data.
 */
public class WbxInstaller extends ContentProvider {

    private static volatile Context sApplicationContext;

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context == null) return false;
        sApplicationContext = context.getApplicationContext();
        if (sApplicationContext instanceof Application) {
            ((Application) sApplicationContext).registerActivityLifecycleCallbacks(WbxContext.getInstance().getDelegate());
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
