/*
 * Shows a sticker message whose JSON content carries a "stickUrl". On a background I/O thread it
 * looks for the same file first in the app's bundled assets, then in the sticker folder that
 * StickerManager keeps on disk, and otherwise falls back to the remote URL. The result is handed
 * back to loadSticker, which loads it with Glide and makes the image open a full-screen preview.
 * Folder and file names are taken from the last two path segments of stickUrl, so a bundled or
 * downloaded copy must sit under the same folder/file layout.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.utils.StickerManager;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.session.activity.CXStickerPreviewActivity;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import annotation.ContextMenuHost;

@ContextMenuHost
public class StickerImageViewHolder extends NormalMessageContentViewHolder {

    protected ImageView message_item_sticker_image;

    public StickerImageViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        message_item_sticker_image = (ImageView) itemView.findViewById(R.id.message_item_sticker_image);
        // The width is capped at a share of the screen width, so stickers never span the whole
        // row.
        message_item_sticker_image.setMaxWidth(getImageMaxEdge());
    }

    private String getFileName(String mUrl) {
        String fileName = "";
        if (!TextUtils.isEmpty(mUrl)){
            String[] splitResults = mUrl.split("\\/");
            if (splitResults.length > 0){
                fileName = splitResults[splitResults.length - 1];
            }
        }
        return fileName;
    }

    private String getFolderName(String mUrl) {
        String folderName = "";
        if (!TextUtils.isEmpty(mUrl)){
            String[] splitResults = mUrl.split("\\/");
            if (splitResults.length > 1){
                folderName = splitResults[splitResults.length - 2];
            }else if (splitResults.length > 0){
                String[] tempArray = splitResults[splitResults.length - 1].split("\\.");
                String tempStr = "";
                if (tempArray.length > 0) {
                    String[] otherArray = tempArray[0].split("_");
                    if (otherArray.length > 0) {
                        tempStr = otherArray[otherArray.length - 1];
                    }
                    folderName = tempArray[0].replace("_" + tempStr, "");
                }
            }
        }
        return folderName;
    }

    /**
     * This is 165/320 of the screen width, truncated; on a 1080 px wide screen it is 556 px.
     */
    public static int getImageMaxEdge() {
        return (int) (165.0 / 320.0 * ScreenUtil.screenWidth);
    }

    private void loadSticker(String stickUrl, final String mUrl) {
        // Only the original remote URL is written to Glide's disk cache, and as raw data. Asset
        // and local file paths differ from stickUrl, so they are loaded with no disk caching.
        Glide.with(fragment).load(mUrl)
                .apply(new RequestOptions().placeholder(R.mipmap.icon_stiker_placeholder)
                        .error(R.drawable.nim_default_img_failed)
                        .diskCacheStrategy(TextUtils.equals(stickUrl, mUrl)
                                ? DiskCacheStrategy.DATA : DiskCacheStrategy.NONE))
                .into(message_item_sticker_image);
        // The preview gets the URL that was actually loaded, so it may be an asset or local path
        // rather than the remote one.
        message_item_sticker_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getActivity().startActivity(new Intent(fragment.getActivity(), CXStickerPreviewActivity.class).putExtra("mImgUrl", mUrl));
            }
        });
    }

    private String queryStickerFromAssets(String mUrl) {
        String folderName = getFolderName(mUrl);//文件夹
        String resultFileName = getFileName(mUrl);
        StringBuilder resultUrl = new StringBuilder();
        AssetManager am = NimUIKit.getContext().getResources().getAssets();
        String[] files = null;
        try {
            files = am.list("sticker/" + folderName);
            for (String assetFileName : files) {
                if (TextUtils.equals(resultFileName, assetFileName)) {
                    String fullPath = "sticker/" + folderName + "/" + assetFileName;
                    resultUrl.append("file:///android_asset/");
                    resultUrl.append(fullPath);
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resultUrl.toString();
    }

    private String queryStickerFromLocal(String mUrl) {
        String folderName = getFolderName(mUrl);//文件夹
        String resultFileName = getFileName(mUrl);//文件名
        StringBuilder resultUrl = new StringBuilder();

        String localPath = StickerManager.getInstance().getStickerDir() + File.separator + folderName;
        if (new File(localPath).exists()) {
            File targetFile = new File(localPath + File.separator + resultFileName);
            if (targetFile.exists()) {
                resultUrl.append(targetFile.getAbsolutePath());
            }
        }

        return resultUrl.toString();
    }

    @Override
    protected void onBind(QueryMessageBean message) {
        try {
            JSONObject jsonObject = new JSONObject(message.getContent());
            final String stickUrl = jsonObject.optString("stickUrl");
            // The asset and disk lookups run off the main thread. Every outcome, whether success,
            // failure or cancel, still calls applySticker, so a sticker is always requested;
            // failure and cancel fall back to the remote URL.
            ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
                @Override
                public void onCancel() {
                    applySticker(StickerImageViewHolder.this, stickUrl, stickUrl);
                }

                @Override
                public void onFail(Throwable t) {
                    applySticker(StickerImageViewHolder.this, stickUrl, stickUrl);
                }

                @Nullable
                @Override
                public String doInBackground() throws Throwable {
                    // The lookups run in a fixed order, bundled assets first, then the downloaded
                    // folder, then the network. The first non-empty result wins.
                    String resultAssetUrl = queryAssetSticker(StickerImageViewHolder.this, stickUrl);
                    if (!TextUtils.isEmpty(resultAssetUrl)) {
                        return resultAssetUrl;
                    }
                    String localStickerUrl = queryLocalSticker(StickerImageViewHolder.this, stickUrl);
                    if (!TextUtils.isEmpty(localStickerUrl)) {
                        return localStickerUrl;
                    }
                    return stickUrl;
                }

                @Override
                public void onSuccess(@Nullable String targetUri) {
                    applySticker(StickerImageViewHolder.this, stickUrl, targetUri);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These static bridges take the holder explicitly, so the anonymous task can reach the private
     * instance methods.
     */
    static String queryAssetSticker(StickerImageViewHolder holder, String mUrl) {
        return holder.queryStickerFromAssets(mUrl);
    }

    static String queryLocalSticker(StickerImageViewHolder holder, String mUrl){
        return holder.queryStickerFromLocal(mUrl);
    }

    static void applySticker(StickerImageViewHolder holder, String stickerUrl, String imageUrl){
        holder.loadSticker(stickerUrl, imageUrl);
    }
}
