package com.lorneno.talk.ui.cxim.adapter;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.file.FileUtil;

/**
 * Finishes a favorites upload: fileUrl is the uploaded file's URL and goes into the report.
 * The progress dialog is dismissed on both success and failure.
 */
class FavoritesSendCallback implements NimAccountApi.ResultCallback<String> {
    final FavoritesUploadCallback outer;

    FavoritesSendCallback(FavoritesUploadCallback favoritesUploadCallback) {
        this.outer = favoritesUploadCallback;
    }

    @Override // com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback
    public void onSuccess(String fileUrl) {
        DialogMaker.dismissProgressDialog();
        this.outer.adapter.startFavorites(this.outer.fileType, "", this.outer.file.getName(), String.valueOf(this.outer.file.length()), fileUrl, "", this.outer.message, FileUtil.getFileMD5(this.outer.file.getAbsolutePath()));
    }

    @Override // com.lorneno.talk.ui.nim.NimAccountApi.ResultCallback
    public void onFailed(String code, String errorMsg) {
        DialogMaker.dismissProgressDialog();
        ToastUtils.showToast(errorMsg);
    }
}
