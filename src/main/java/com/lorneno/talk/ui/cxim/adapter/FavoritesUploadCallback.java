/*
 * Handles the server's reply to a favorites MD5 check for one file. When the server already has
 * the file, the item is reported at once with the returned URL; otherwise temporary credentials
 * from the reply set up an OSS client, the upload URL is saved under "file_favorites_url", a
 * progress dialog is shown, and the file is uploaded, with FavoritesSendCallback reporting it
 * afterwards. Each instance holds the adapter, favorites type, file and message for that single
 * request.
 */
package com.lorneno.talk.ui.cxim.adapter;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.friendscircle.utils.OssUploadUtils;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.personal.model.UpLoadFavoritesResultEntity;
import com.lorneno.talk.utils.SpUtils;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.file.FileUtil;

import java.io.File;

class FavoritesUploadCallback implements NimAccountApi.ResultCallback<UpLoadFavoritesResultEntity> {
    final ConversationMessageAdapter adapter;
    /**
     * Favorites type from checkMD5Upload (2, 3, 4 or 0), passed unchanged to startFavorites.
     */
    final int fileType;
    final File file;
    final QueryMessageBean message;

    FavoritesUploadCallback(ConversationMessageAdapter conversationMessageAdapter, int i, File file, QueryMessageBean queryMessageBean) {
        this.adapter = conversationMessageAdapter;
        this.fileType = i;
        this.file = file;
        this.message = queryMessageBean;
    }

    private void showUploadProgress() {
        DialogMaker.showProgressDialog(adapter.fragment.getActivity(), R.string.auto_conversationmessageadapter_dialog_maker_0050e7fc, false);
    }

    @Override // com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback
    public void onSuccess(UpLoadFavoritesResultEntity favoritesResultEntity) {
        // A file the server already has skips the upload; its MD5 is computed again for the
        // report.
        if (favoritesResultEntity.getResultData().isFile_exists()) {
            String url = favoritesResultEntity.getResultData().getUrl();
            adapter.startFavorites(fileType, "", file.getName(), String.valueOf(file.length()), url, "", message, FileUtil.getFileMD5(file.getAbsolutePath()));
            return;
        }
        String accessKeyId = favoritesResultEntity.getResultData().getCredentials().getAccessKeyId();
        String accessKeySecret = favoritesResultEntity.getResultData().getCredentials().getAccessKeySecret();
        String securityToken = favoritesResultEntity.getResultData().getCredentials().getSecurityToken();
        String uploadUrl = favoritesResultEntity.getResultData().getUpload_url();
        OssUploadUtils.createOssClient(accessKeyId, accessKeySecret, securityToken);
        SpUtils.putString(adapter.fragment.getActivity(), "file_favorites_url", uploadUrl);
        // runOnUiThread lets the dialog be shown whichever thread delivers this callback;
        // FavoritesSendCallback dismisses it on both success and failure.
        adapter.fragment.getActivity().runOnUiThread(() -> showUploadProgress());
        OssUploadUtils.uploadFavoriteFile(file.getName(), file.getPath(), new FavoritesSendCallback(this));
    }

    @Override // com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback
    public void onFailed(String code, String errorMsg) {
        // A failed check only shows the error, since no progress dialog is open yet on this path.
        ToastUtils.showToast(errorMsg);
    }
}
