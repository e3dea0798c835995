/*
 * Shows a favourited file and opens it, downloading it first when needed. initView resolves one
 * target File, either from the given path or from the download folder plus the file's bare name.
 * openOrDownload checks that File and downloads into it when it is missing, with the downloading
 * flag blocking repeat taps. openFile hands the File to another app through a FileProvider uri.
 * The download callbacks switch to the UI thread before touching the flag or the button.
 */
package com.lorneno.talk.ui.cxim.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.core.content.FileProvider;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.NimFileDownloadNewActivityBinding;
import com.lorneno.talk.ui.personal.model.FavoritesListEntity;
import com.lorneno.talk.utils.FileDownloader;
import com.lorneno.talk.utils.FileTypeUtils;
import com.lorneno.talk.utils.TimeUtils;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;

import java.io.File;

import app.config.AppConfig;

/**
 * A favourited file: its icon, name, size and source. The button opens the local copy, or first
 * downloads the file into the download folder under its own name.
 */
public class FileDownloadNewActivity extends BaseActivity {
    private static final String EXTRA_MESSAGE = "message";
    private static final String EXTRA_COLLECT_BEAN = "collectBean";
    private static final String EXTRA_FILE_PATH = "filePath";
    private static final String EXTRA_POSITION = "position";

    private NimFileDownloadNewActivityBinding binding;
    private FavoritesListEntity.ResultDataBean.CollectsBean collectsBean;
    private File file;
    private boolean downloading;

    /**
     * Packs the extras that initView reads back: the collect bean as a Serializable and the file
     * path. A null or empty path sends the download to the download folder.
     */
    public static void start(Activity activity, QueryMessageBean message, FavoritesListEntity.ResultDataBean.CollectsBean bean, String filePath, int position) {
        Intent intent = new Intent(activity, FileDownloadNewActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_COLLECT_BEAN, bean);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_file_download_new_activity;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        binding = NimFileDownloadNewActivityBinding.bind(rootView);
        collectsBean = (FavoritesListEntity.ResultDataBean.CollectsBean) getIntent().getSerializableExtra(EXTRA_COLLECT_BEAN);
        String filePath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        // The name comes from the bean, or else from the last segment of filePath. For example, a
        // path ending in docs/report.pdf with no bean name gives report.pdf.
        String fileName = collectsBean != null ? collectsBean.getFilename() : null;
        if (TextUtils.isEmpty(fileName) && filePath != null) {
            fileName = new File(filePath).getName();
        }
        // getName drops any folder part of the name, so a name like a/b/c.pdf becomes c.pdf and
        // the target sits directly in the download folder. A null name becomes empty.
        fileName = fileName == null ? "" : new File(fileName).getName();
        file = !TextUtils.isEmpty(filePath) ? new File(filePath) : new File(AppConfig.FILE_DOWNLOAD_DIR, fileName);
        binding.fileName.setText(fileName);
        binding.fileIcon.setImageResource(FileTypeUtils.getFileIconRes(fileName));
        if (collectsBean != null) {
            binding.fileSize.setText(Formatter.formatFileSize(this, collectsBean.getFilesize()));
            binding.tvNameTime.setText(getString(R.string.common_from, collectsBean.getSource()) + " " + TimeUtils.formatTime(collectsBean.getCreatetime()));
        }
        // A copy already on disk shows the downloaded label; otherwise the layout's own label
        // stays.
        if (file.exists()) {
            binding.downloadBtn.setText(R.string.chat_file_downloaded);
        }
        binding.downloadBtn.setOnClickListener(v -> openOrDownload());
    }

    private void openOrDownload() {
        if (file.exists()) {
            openFile();
            return;
        }
        // A second tap while a download runs is ignored, as is a bean without a file url, since
        // there is nothing to fetch.
        if (downloading || collectsBean == null || TextUtils.isEmpty(collectsBean.getFileurl())) {
            return;
        }
        downloading = true;
        binding.downloadBtn.setText(R.string.chat_file_downloading);
        // Downloads straight into the target's folder under its name, so a later file.exists()
        // finds it.
        FileDownloader.downloadFileNamed(collectsBean.getFileurl(), file.getParent(), file.getName(), new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onComplete(File downloaded) {
                runOnUiThread(() -> {
                    downloading = false;
                    // If the downloader reports a different File, it is moved to the target path
                    // so the next tap opens it instead of downloading again.
                    if (!downloaded.equals(file)) {
                        downloaded.renameTo(file);
                    }
                    binding.downloadBtn.setText(R.string.chat_file_downloaded);
                    openFile();
                });
            }

            @Override
            public void onFail() {
                runOnUiThread(() -> {
                    downloading = false;
                    binding.downloadBtn.setText(R.string.chat_file_download_failed);
                    ToastUtils.showToast(R.string.chat_file_download_failed);
                });
            }
        });
    }

    private void openFile() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match the app's declared FileProvider, and the read grant lets the
        // chosen viewer open the content uri.
        intent.setData(FileProvider.getUriForFile(this, "com.lorneno.talk.fileProvider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.chat_choose_app_to_open_file)));
        } catch (ActivityNotFoundException e) {
            // Reached when no app on the device can view this file type.
            ToastUtils.showToast(R.string.auto_bottomfavoritesnewdialogfragment_toast_uitl_1ea4edb5);
        }
    }
}
