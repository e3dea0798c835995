/*
 * Lets the user pick a file and sends it as a file message in the current conversation. onClick
 * checks storage permission below Android R and then opens the system document picker. The picked
 * content Uri comes back in onActivityResult, is copied into the app cache under the name from
 * getDisplayName, and that copy is sent. When the result carries no Uri, each file browser item in
 * the "EXTRA_DATA_PATH" list is sent instead. Every step uses the fragment given to the
 * constructor, and its activity must be a ConversationActivity.
 */
package com.netease.nim.uikit.session.action;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.file.browser.FileBrowserAdapter;
import com.netease.nim.uikit.session.actions.BaseAction;

import extras.IntentExtras;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.blankj.utilcode.constant.PermissionConstants;

public class FileAction extends BaseAction {

    /**
     * Names of permission groups still missing; it is cleared only when the grant callback covers
     * the whole storage group.
     */
    private List<String> mLackedPermission = new ArrayList<>();
    /**
     * Only the Fragment constructor sets this, and the picker launch, the file copy and the result
     * handling all dereference it.
     */
    private Fragment mFragment;

    public FileAction() {
        super(R.drawable.icon_send_file_new, R.string.input_panel_file);
    }

    public FileAction(Fragment fragment) {
        super(R.drawable.icon_send_file_new, R.string.input_panel_file);
        mFragment=fragment;
    }

    /**
     * Returns true when the picker may open now. From M up to but not including R, missing storage
     * access is recorded and a request is started, and the method returns false at once. A later
     * grant then re-enters onClick, so the picker opens after the permission dialog. Below M it
     * returns true without asking.
     */
    private boolean checkPermission() {
        int currentApiVersion = Build.VERSION.SDK_INT;
        // 检查权限
        if (currentApiVersion >= Build.VERSION_CODES.M) {
            if (currentApiVersion < Build.VERSION_CODES.R && !PermissionUtils.isGranted(PermissionConstants.getPermissions("STORAGE"))) {
                mLackedPermission.add("STORAGE");
            }

            // 请求权限
            if (!mLackedPermission.isEmpty() && currentApiVersion < Build.VERSION_CODES.R) {
                PermissionUtils.permission(mLackedPermission.toArray(new String[mLackedPermission.size()])).callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        LogUtils.eTag("mosr", "onPermissionDenied");
                    }

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        if (permissionsGranted.containsAll(Arrays.asList(PermissionConstants.getPermissions("STORAGE")))){
                            mLackedPermission.clear();
                            onClick();
                        }

                    }
                }).request();
            }

            return mLackedPermission.isEmpty();
        }

        return true;
    }

    private void chooseFile() {
        Intent chooseFileIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        chooseFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        chooseFileIntent.setType("*/*");
        // The result handler matches this request by checking for requestCode 3.
        mFragment.startActivityForResult(chooseFileIntent, makeRequestCode(3));
    }

    /**
     * Returns a copy of the Uri's content placed in the cache dir. It returns null when the name
     * would land outside the cache dir, when the stream cannot be opened, or on any IOException.
     * Example: display name "docs/report.pdf" becomes "report.pdf", and a null, blank, "." or ".."
     * name becomes "shared_file_" plus the current millis.
     */
    private File copyUriToCacheFile(Uri uri) {
        try {
            String fileName = getDisplayName(uri);
            if (fileName != null) {
                fileName = new File(fileName).getName();
            }
            if (fileName == null || fileName.trim().isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
                fileName = "shared_file_" + System.currentTimeMillis();
            }
            File cacheDir = mFragment.requireContext().getCacheDir();
            File cacheFile = new File(cacheDir, fileName);
            // The canonical parent must equal the canonical cache dir, so the copy is written
            // directly inside the cache dir and nowhere else.
            File cacheParent = cacheFile.getCanonicalFile().getParentFile();
            if (cacheParent == null || !cacheParent.equals(cacheDir.getCanonicalFile())) {
                return null;
            }
            try (InputStream inputStream = mFragment.requireContext().getContentResolver().openInputStream(uri);
                 FileOutputStream outputStream = new FileOutputStream(cacheFile)) {
                if (inputStream == null) return null;
                // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[8192];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
            }
            return cacheFile;
        } catch (IOException e) {
            LogUtils.eTag("mosr","copyUriToCacheFile failed: " + e.getMessage());
            return null;
        }
    }


    /**
     * Reads the provider's DISPLAY_NAME column. It returns null when the query throws, yields no
     * cursor or no row, or lacks the column, and the cursor is closed in every case.
     */
    private String getDisplayName(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = mFragment.requireContext().getContentResolver().query(
                    uri,
                    new String[]{android.provider.OpenableColumns.DISPLAY_NAME},
                    null,
                    null,
                    null
            );
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    return cursor.getString(nameIndex);
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            // A picked Uri is handled first and ends the method even when the copy returned null,
            // so the path-list extra is read only when there is no Uri.
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    File cachedFile = copyUriToCacheFile(uri);
                    if (cachedFile != null) {
                        ImSendMessageHelper.getInstance().sendFileMessage(mFragment.getActivity(),((ConversationActivity)mFragment.getActivity()).convtype,((ConversationActivity)mFragment.getActivity()).target,cachedFile);
                    }
                    return;
                }
                // Each FileManagerItem in the list is sent as its own file message built from its
                // path; other element types are skipped, and a missing or empty list sends
                // nothing.
                Serializable items = null;
                if (data.hasExtra("EXTRA_DATA_PATH")) {
                    items = IntentExtras.getSerializableExtra(data, "EXTRA_DATA_PATH", ArrayList.class);
                }
                if (items instanceof ArrayList && !((ArrayList<?>) items).isEmpty()) {
                    for (Object item : (ArrayList<?>) items) {
                        if (item instanceof FileBrowserAdapter.FileManagerItem) {
                            FileBrowserAdapter.FileManagerItem fileItem = (FileBrowserAdapter.FileManagerItem) item;
                            File file = new File(fileItem.getPath());
                            ImSendMessageHelper.getInstance().sendFileMessage(mFragment.getActivity(),((ConversationActivity)mFragment.getActivity()).convtype,((ConversationActivity)mFragment.getActivity()).target,file);

                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick() {
        // From R on, no storage permission check runs before the picker opens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (!checkPermission()){
                return;
            }
        }
        chooseFile();
    }
}
