/*
 * Binds one file message in a conversation list and opens or downloads the file when the row is
 * tapped. Each bind parses the message's JSON content (fileName, localPath, remotePath, fileSize).
 * It shows either the size or a status icon, then calls initDisplay to mirror margins by direction
 * and choose the type icon or thumbnail. On a tap, onItemClick resolves a target File, and
 * downLoadFile fetches it to that path when absent. openFile then hands it to another app through
 * a view intent. refreshStatus and updateFileStatusLabel set the alert button, progress bar and
 * status text from status, direction and the downloaded flag.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.utils.FileDownloader;
import com.lorneno.talk.utils.FileTypeUtils;
import com.lorneno.talk.utils.ViewAnimations;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.file.FileIcons;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppConfig;
import annotation.ContextMenuHost;

@ContextMenuHost
public class FileMessageContentViewHolder extends MediaMessageContentViewHolder {
    protected TextView fileNameLabel;
    protected ImageView fileIcon;
    protected ImageView imgStartVideo;
    protected TextView fileStatusLabel;
    protected ProgressBar mProgressBar;
    protected TextView txt_nim_file_status;
    protected RelativeLayout message_item_file_detail_layout;
    /**
     * These pixel sizes and the two colors below are read from application resources once, when
     * each holder is built. getDimension returns a float that the cast truncates.
     */
    private int px_20 = (int) AppApplication.getInstance().getResources().getDimension(R.dimen.x20);
    private int px_27 = (int) AppApplication.getInstance().getResources().getDimension(R.dimen.x27);
    private int px_y_85 = (int) AppApplication.getInstance().getResources().getDimension(R.dimen.y85);
    private int _ff0707 = AppApplication.getInstance().getResources().getColor(R.color._ff0707);
    private int _86858a = AppApplication.getInstance().getResources().getColor(R.color._86858a);

    /**
     * Later methods null-check most of these views, so a row layout may leave some of them out.
     */
    public FileMessageContentViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        imgStartVideo = itemView.findViewById(R.id.img_start_video);
        fileIcon = itemView.findViewById(R.id.fileIconImageView);
        fileNameLabel = itemView.findViewById(R.id.fileNameTextView);
        fileStatusLabel = itemView.findViewById(R.id.fileSizeTextView);
        mProgressBar = itemView.findViewById(R.id.message_item_file_transfer_progress_bar);
        txt_nim_file_status = itemView.findViewById(R.id.txt_nim_file_status);
        message_item_file_detail_layout = itemView.findViewById(R.id.message_item_file_detail_layout);
    }

    /**
     * Downloads url into localFile's folder under localFile's own name. Progress is ignored. On
     * success the file is opened if the fragment still has an activity; on failure a toast is
     * shown.
     */
    private void downLoadFile(String url, final File localFile) {
        FileDownloader.downloadFileNamed(url, localFile.getParent(), localFile.getName(), new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onComplete(File file) {
                // The download was already named after localFile in its own folder, so this rename
                // targets the path the file should already have. The File object from the
                // downloader is the one opened next.
                file.renameTo(localFile);
                // getActivity is null once the fragment is detached, and then the file is not
                // opened.
                Context context = fragment.getActivity();
                if (context != null) {
                    openFile(context, file);
                }
            }

            @Override
            public void onFail() {
                ToastUtils.showToast(R.string.auto_choosesessionnewactivity_toast_uitl_d3287447);
            }
        });
    }


    /**
     * Lays out the row for the message direction. For direction 0 the progress bar and status text
     * get margins (px_20, top, 0, 0); for any other direction they get (0, top, px_20, 0). The
     * bottom margin is reset to 0 either way.
     */
    private void initDisplay(JSONObject messageObj) {
        if (mProgressBar != null) {
            LinearLayout.LayoutParams layoutParams2 = null;
            // Only LinearLayout params are adjusted; a view under another parent type keeps its
            // margins.
            if (mProgressBar.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                layoutParams2 = (LinearLayout.LayoutParams) mProgressBar.getLayoutParams();
            }
            if (layoutParams2 != null) {
                layoutParams2.setMargins(message.getDirection() == 0 ? px_20 : 0, layoutParams2.topMargin, message.getDirection() == 0 ? 0 : px_20, 0);
                mProgressBar.setLayoutParams(layoutParams2);
            }
        }

        if (txt_nim_file_status != null) {
            LinearLayout.LayoutParams layoutParams3 = null;
            if (txt_nim_file_status.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                layoutParams3 = (LinearLayout.LayoutParams) txt_nim_file_status.getLayoutParams();
            }
            if (layoutParams3 != null) {
                layoutParams3.setMargins(message.getDirection() == 0 ? px_20 : 0, layoutParams3.topMargin, message.getDirection() == 0 ? 0 : px_20, 0);
                txt_nim_file_status.setLayoutParams(layoutParams3);
                // For direction 0 the status text is right-aligned; otherwise it is left-aligned.
                txt_nim_file_status.setGravity(message.getDirection() == 0 ? Gravity.RIGHT : Gravity.LEFT);
            }
        }
        if (alertButton != null) {
            LinearLayout.LayoutParams layoutParams = null;
            if (alertButton.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                layoutParams = (LinearLayout.LayoutParams) alertButton.getLayoutParams();
            }
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.TOP;
                // The alert button is pinned to the top with a px_y_85 top margin. px_27 goes on
                // its left for direction 0 and on its right otherwise, and the opposite side keeps
                // its current margin.
                layoutParams.setMargins(message.getDirection() == 0 ? px_27 : layoutParams.leftMargin,
                        px_y_85,
                        message.getDirection() == 0 ? layoutParams.rightMargin : px_27,
                        layoutParams.bottomMargin);
                alertButton.setLayoutParams(layoutParams);
            }
        }
        //显示的文件类型
        int fileTypeRes = FileIcons.disposeFileType(messageObj.optString("fileName"));
        // For these two codes a thumbnail is loaded from the file's path instead of a type icon.
        // Code -1002 also shows the play overlay below.
        if (fileTypeRes == -1001 || fileTypeRes == -1002) {
            String localPath = messageObj.optString("localPath");
            String remotePath = messageObj.optString("remotePath");
            String path = localPath;
            // remotePath is used unless it is empty and localPath is not. Local "a.mp4" with an
            // empty remote gives "a.mp4"; both set gives remote; both empty gives the empty
            // remote.
            if (TextUtils.isEmpty(remotePath) && !TextUtils.isEmpty(localPath)) {
                path = localPath;
            } else {
                path = remotePath;
            }
            ImageLoader.loadUrlThumbnail(AppApplication.getInstance(), fileIcon, path);

        } else {
            ImageLoader.loadResIdThumbnail(AppApplication.getInstance(), fileIcon, fileTypeRes);
        }

        this.fileNameLabel.setText(messageObj.optString("fileName"));
        if (imgStartVideo != null) {
            imgStartVideo.setVisibility(fileTypeRes == -1002 ? View.VISIBLE : View.GONE);
        }
        if (message_item_file_detail_layout != null) {
            // Direction 0 gets the left white bubble background; any other direction gets the
            // right one.
            message_item_file_detail_layout.setBackgroundResource(message.getDirection() == 0 ?
                    R.drawable.nim_file_message_left_white_bg : R.drawable.nim_file_message_right_white_bg);
        }
    }

    /**
     * Shows the formatted fileSize; optInt yields 0 when the key is missing.
     */
    private void loadImageView(JSONObject messageObj) {
        this.fileStatusLabel.setVisibility(View.VISIBLE);
        String s = FileUtil.formatFileSize(messageObj.optInt("fileSize"));
        this.fileStatusLabel.setText("" + s);
    }


    /**
     * When localPath is empty, the state shown depends on status. Status 0 shows the failed icon
     * with red text and hides the bar. Status 2 shows sending or downloading, depending on
     * direction. Any other status shows downloaded, not downloaded or sent. With a localPath only
     * the success icon is set.
     */
    private void refreshStatus(JSONObject messageObj) {

        String localPath = messageObj.optString("localPath");
        // The inherited error container is made visible in every state.
        errorLinearLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(localPath)) {
            if (message.getStatus() == 0) {
                if (alertButton != null) {
                    alertButton.setVisibility(View.VISIBLE);
                    // A null tag marks the button as not spinning. The sending branch starts the
                    // spin only while the tag is null, so repeated binds during a send don't
                    // restart the animation.
                    alertButton.setTag(null);
                    alertButton.clearAnimation();
                    alertButton.setImageResource(R.drawable.nim_ic_failed);
                    alertButton.setEnabled(true);
                }
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
                if (txt_nim_file_status != null) {
                    txt_nim_file_status.setText(message.getDirection() == 0 ? R.string.chat_file_download_failed : R.string.chat_file_send_failed);
                    txt_nim_file_status.setTextColor(_ff0707);
                }
            } else if (message.getStatus() == 2) {//发送或者下载中
                this.alertButton.setVisibility(View.VISIBLE);
                if (message.getDirection() != 0) {
                    // The "sending" tag set here is cleared by every other branch that resets the
                    // button.
                    if (alertButton != null && alertButton.getTag() == null) {
                        alertButton.setTag("sending");
                        alertButton.setImageResource(R.drawable.nim_ic_file_sending);
                        alertButton.setEnabled(false);
                        ViewAnimations.startSpin(alertButton);
                    }
                    if (txt_nim_file_status != null) {
                        txt_nim_file_status.setText(R.string.chat_file_sending);
                        txt_nim_file_status.setTextColor(_86858a);
                    }

                } else {
                    if (alertButton != null) {
                        alertButton.setTag(null);
                        alertButton.clearAnimation();
                        alertButton.setImageResource(R.drawable.nim_ic_file_downloading);
                        alertButton.setEnabled(true);
                    }
                    if (mProgressBar != null)
                        mProgressBar.setVisibility(View.VISIBLE);
                    if (txt_nim_file_status != null) {
                        txt_nim_file_status.setText(R.string.chat_file_downloading);
                        txt_nim_file_status.setTextColor(_86858a);
                    }
                }
            } else {
                if (message.getDirection() == 0) {
                    if (message.getIsDownloaded() == 1) {
                        if (alertButton != null) {
                            alertButton.setTag(null);
                            alertButton.clearAnimation();
                            alertButton.setImageResource(R.drawable.nim_ic_file_success);
                            alertButton.setEnabled(false);
                        }
                        if (mProgressBar != null)
                            mProgressBar.setVisibility(View.GONE);
                        if (txt_nim_file_status != null) {
                            txt_nim_file_status.setText(R.string.chat_file_downloaded);
                            txt_nim_file_status.setTextColor(_86858a);
                        }
                    } else {
                        if (alertButton != null) {
                            alertButton.setTag(null);
                            alertButton.clearAnimation();
                            alertButton.setImageResource(R.drawable.nim_ic_file_download);
                            alertButton.setEnabled(true);
                        }
                        if (txt_nim_file_status != null) {
                            txt_nim_file_status.setText(R.string.chat_file_not_downloaded);
                            txt_nim_file_status.setTextColor(_86858a);
                        }
                    }
                } else {
                    if (alertButton != null) {
                        alertButton.setTag(null);
                        alertButton.clearAnimation();
                        alertButton.setImageResource(R.drawable.nim_ic_file_success);
                        alertButton.setEnabled(false);
                    }
                    if (txt_nim_file_status != null) {
                        txt_nim_file_status.setText(R.string.chat_file_sent);
                        txt_nim_file_status.setTextColor(_86858a);
                    }
                }
            }
        } else {
            this.alertButton.setVisibility(View.VISIBLE);
            this.alertButton.setImageResource(R.drawable.nim_ic_file_success);
        }
        // progressBar is the inherited field, separate from mProgressBar, and it is hidden on
        // every path.
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Always shows the formatted size and hides mProgressBar. It then sets the alert button and
     * status text the same way as refreshStatus's final branch, but for direction 0 it uses the
     * file_transfer_state strings.
     */
    private void updateFileStatusLabel(JSONObject messageObj) {
        if (fileStatusLabel != null) {
            fileStatusLabel.setVisibility(View.VISIBLE);
        }
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
        StringBuilder sb = new StringBuilder();
        sb.append(FileUtil.formatFileSize(messageObj.optInt("fileSize")));
        if (fileStatusLabel != null) {
            fileStatusLabel.setText(sb.toString());
        }

        if (message.getDirection() == 0) {
            if (message.getIsDownloaded() == 1) {
                if (alertButton != null) {
                    alertButton.setTag(null);
                    alertButton.clearAnimation();
                    alertButton.setImageResource(R.drawable.nim_ic_file_success);
                    alertButton.setEnabled(false);
                }
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
            } else {
                if (alertButton != null) {
                    alertButton.setTag(null);
                    alertButton.clearAnimation();
                    alertButton.setImageResource(R.drawable.nim_ic_file_download);
                    alertButton.setEnabled(true);
                }
            }
            if (txt_nim_file_status != null) {
                // The downloaded flag picks between the two strings; any value other than 1 counts
                // as not downloaded.
                txt_nim_file_status.setText(AppApplication.getInstance().getString(message.getIsDownloaded() == 1 ? R.string.file_transfer_state_downloaded : R.string.file_transfer_state_undownload));
                txt_nim_file_status.setTextColor(_86858a);
            }
        } else {
            if (alertButton != null) {
                alertButton.setTag(null);
                alertButton.clearAnimation();
                alertButton.setImageResource(R.drawable.nim_ic_file_success);
                alertButton.setEnabled(false);
            }
            if (txt_nim_file_status != null) {
                txt_nim_file_status.setText(R.string.chat_file_sent);
                txt_nim_file_status.setTextColor(_86858a);
            }
        }
    }

    /**
     * A non-empty localPath only shows the size. Otherwise status 0 and 2 show the failed icon,
     * status 1 hides the size label and mProgressBar, and other statuses change nothing.
     * initDisplay and the type icon follow in every parsed case.
     */
    @Override
    protected void onBind(QueryMessageBean message) {
        super.onBind(message);
        try {
            // Malformed content throws here and skips every later step. A recycled holder then
            // keeps whatever its previous bind set.
            JSONObject messageObj = new JSONObject(message.getContent());
            if (!TextUtils.isEmpty(messageObj.optString("localPath"))) {
                loadImageView(messageObj);
            } else {
                switch (message.getStatus()) {
                    case 0:
                        alertButton.setVisibility(View.VISIBLE);
                        alertButton.setImageResource(R.drawable.nim_ic_failed);
                        break;
                    case 1:
                        this.fileStatusLabel.setVisibility(View.GONE);
                        this.mProgressBar.setVisibility(View.GONE);
                        break;
                    case 2:
                        alertButton.setVisibility(View.VISIBLE);
                        alertButton.setImageResource(R.drawable.nim_ic_failed);
                        break;
                }
            }
            initDisplay(messageObj);
            int resID = FileTypeUtils.getFileIconRes(messageObj.optString("fileName"));
            this.fileIcon.setImageResource(resID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        try {
            JSONObject messageObj = new JSONObject(message.getContent());
            FileIcons.disposeFileType(messageObj.optString("fileName"));
            String localPath = messageObj.optString("localPath");
            String fileRemoteUrl = messageObj.optString("remotePath");
            File file;

            // When FileUtils.isFileExists accepts localPath, that path is used. Otherwise the file is expected in
            // AppConfig.FILE_DOWNLOAD_DIR under the last segment of fileName.
            if (FileUtils.isFileExists(localPath)) {
                file = new File(localPath);
            } else {
                String fileName = new File(messageObj.optString("fileName")).getName();
                // getName keeps only the last path segment, so "docs/report.pdf" becomes
                // "report.pdf". A bare "." or ".." would name the download folder or its parent,
                // so it is refused with a toast.
                if (".".equals(fileName) || "..".equals(fileName)) {
                    ToastUtils.showToast(R.string.auto_choosesessionnewactivity_toast_uitl_d3287447);
                    return;
                }
                file = new File(AppConfig.FILE_DOWNLOAD_DIR, fileName);
            }
            // An existing file opens at once; otherwise it is downloaded to exactly this path and
            // opened when the download completes.
            if (file.exists()) {
                openFile(fragment.getActivity(), file);
            } else {
                downLoadFile(fileRemoteUrl, file);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开文件
     */
    public void openFile(Context mContext, File mFile) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match a FileProvider declared in the manifest, and the file
                // must lie under one of its configured paths, or getUriForFile throws.
                Uri uriForFile = FileProvider.getUriForFile(mContext, "com.lorneno.talk.fileProvider", mFile);
                intent.setData(uriForFile);
            } else {
                intent.setData(Uri.fromFile(mFile));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
            Intent.createChooser(intent, mContext.getString(R.string.chat_choose_app_to_open_file));
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app handles ACTION_VIEW for this data.
            ToastUtils.showToast(R.string.auto_bottomfavoritesnewdialogfragment_toast_uitl_1ea4edb5);
        }
    }
}
