/*
 * Lets the user browse external storage and pick files to return to the calling activity, with at
 * most nine files of up to 25 MB each. initView sets the tab labels, the toolbar and the views,
 * then lists the storage root. Each showDir call rebuilds the row list, the adapter and the click
 * handler. A directory row opens that directory, while a file row toggles its checkbox and adds it
 * to or removes it from the selection list, which is shared with every adapter. The send button is
 * enabled only when that list is non-empty, and it returns the list with RESULT_OK.
 */
package com.netease.nim.uikit.file.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.google.android.material.tabs.TabLayout;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.base.BaseActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileBrowserActivity extends BaseActivity implements TAdapterDelegate {
    public static final String EXTRA_DATA_PATH = "EXTRA_DATA_PATH";
    /**
     * Root of external storage: the internal-storage tab and the first listing show it, and it is
     * also the path of the root marker row.
     */
    private static final String ROOT_PATH =  Environment.getExternalStorageDirectory().getPath();
    /**
     * Fixed subdirectory under external storage that the common-files tab shows; when it is
     * listed, showDir adds no marker row.
     */
    private static final String ROOT_USED_PATH = ROOT_PATH
            + File.separatorChar + "com.example.messenger" + File.separatorChar + "nim" + File.separatorChar + "file";
    /**
     * Parallel lists rebuilt by each showDir call; the name at index i pairs with the path at the
     * same index.
     */
    private ArrayList<String> names = null;
    private ArrayList<String> paths = null;
    /**
     * Rows of the current listing; the click listener looks them up by position, so the list is
     * cleared and refilled in place.
     */
    private List<FileBrowserAdapter.FileManagerItem> fileListItems = new ArrayList<>();
    private String[] TAB_LISTS = null;
    /**
     * Files chosen so far, across directories; every adapter gets this same list, and it is sent
     * back as the result.
     */
    private ArrayList<FileBrowserAdapter.FileManagerItem> mSelectedFileItems = new ArrayList<>();

    private ListView fileListView;
    private TabLayout file_mTabLayout;
    private TextView txt_fba_amount_hint;
    private Button btn_fba_send;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.file_browser_activity;
    }

    /**
     * One row type, FileBrowserViewHolder, is used for every position, and every row is enabled.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return FileBrowserViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        return true;
    }

    @Override
    public void initView() {
        // The labels must exist before findViews, because initTabLayout creates one tab per entry.
        TAB_LISTS = new String[] {
            getString(com.lorneno.talk.R.string.main_file_browser_common_files),
            getString(com.lorneno.talk.R.string.main_file_browser_internal_storage)
        };
        ToolBarOptions options = new ToolBarOptions();
        setToolBar(findViewById(R.id.mToolbar), options);
        findViews();
        // The first listing is made here because the default tab is selected before initTabLayout
        // registers its listener.
        showDir(ROOT_PATH);
    }

    private void findViews() {
        file_mTabLayout = findViewById(R.id.file_mTabLayout);
        fileListView =this.findViewById(R.id.file_list);
        txt_fba_amount_hint = findViewById(R.id.txt_fba_amount_hint);
        btn_fba_send = findViewById(R.id.btn_fba_send);
        btn_fba_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedFileItems != null && !mSelectedFileItems.isEmpty()) {
                    confirmSelectFile();
                }
            }
        });
        initTabLayout();
        // Shows the starting count of zero and leaves the send button disabled.
        updateSendState();
    }

    // 初始化选项卡
    private void initTabLayout() {
        for (int i = 0; i < TAB_LISTS.length; i++) {
            TabLayout.Tab tab = file_mTabLayout.newTab();
            tab.setText(TAB_LISTS[i]);
            // 最后一个选项卡默认选中
            file_mTabLayout.addTab(tab, i == TAB_LISTS.length - 1 ? true : false);
        }
        file_mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    switch (tab.getPosition()) {
                        case 0: // 0是常用所以显示应用文件目录开始
                            showDir(ROOT_USED_PATH);
                            break;
                        case 1: // 1是内部存储所以显示全部目录
                            showDir(ROOT_PATH);
                            break;
                    }
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    /**
     * Puts the selection count into both the hint and the button label, and enables the button
     * only when at least one file is selected; it runs after every toggle.
     */
    private void updateSendState() {
        if (txt_fba_amount_hint != null) {
            txt_fba_amount_hint.setText(AppApplication.getInstance().getResources()
                    .getString(R.string.selected_file_amount, mSelectedFileItems.size()));
        }
        if (btn_fba_send != null) {
            btn_fba_send.setText(AppApplication.getInstance().getResources()
                    .getString(R.string.send_with_amount, mSelectedFileItems.size()));
            btn_fba_send.setEnabled(mSelectedFileItems != null && !mSelectedFileItems.isEmpty() ? true : false);
        }
    }

    /**
     * 是否文件大于 25M
     * @param mFile 文件
     * @return 是否文件大于 25M
     */
    private boolean isFileTooLarge(File mFile) {
        long size = FileUtils.getFileLength(mFile.getAbsolutePath());
        // 25 MB is 1024*1024*25 = 26,214,400 bytes, and a file of exactly that size is still
        // accepted; the product fits in an int and is widened to long for the comparison.
        return size > 1024 * 1024 * 25;
    }

    /**
     * Removes the first selected entry that is the same object or has an equal name and path; &&
     * binds tighter than ||, so both fields must match. Returns false when the selection is empty
     * or nothing matches.
     */
    private boolean removeSelectedItem(FileBrowserAdapter.FileManagerItem mFileManagerItem) {
        if (mSelectedFileItems == null || mSelectedFileItems.isEmpty()) {
            return false;
        }
        for (FileBrowserAdapter.FileManagerItem item : mSelectedFileItems) {
            if (item != null && mFileManagerItem != null) {
                if (item == mFileManagerItem
                        || TextUtils.equals(mFileManagerItem.getName(), item.getName())
                        && TextUtils.equals(mFileManagerItem.getPath(), item.getPath())
                ) {
                    // Returning right after the removal stops the for-each loop from going on over
                    // the changed list, which would throw ConcurrentModificationException.
                    mSelectedFileItems.remove(item);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 返回结果给上层
     */
    private void confirmSelectFile() {
        Intent intent = new Intent();
        // The whole selection list, which may span several directories, is returned under
        // EXTRA_DATA_PATH.
        intent.putExtra(EXTRA_DATA_PATH, mSelectedFileItems);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void showDir(String path) {
        names = new ArrayList<String>();
        paths = new ArrayList<String>();
        File file = new File(path);
        // listFiles returns null when the path is missing, is not a directory or can't be read; in
        // that case only the marker row, if there is one, gets listed.
        File[] files = file.listFiles();
        // The first row is a marker: at the root it points to the root itself, and elsewhere to
        // the parent directory.
        if(ROOT_PATH.equals(path)){
            names.add("@1");//代表根目录
            paths.add(ROOT_PATH);
        }else if(ROOT_USED_PATH.equals(path)) {
            // 如果选中 TAB 是常用，那么不显示上一层
        } else{
            names.add("@2");//代表返回上一层
            paths.add(file.getParent());
        }
        if (files != null) {
            for (File value : files) {
                names.add(value.getName());
                paths.add(value.getPath());
            }
        }
        fileListItems.clear();
        for (int i = 0; i < names.size(); ++i) {
            fileListItems.add(new FileBrowserAdapter.FileManagerItem(names.get(i), paths.get(i)));
        }
        fileListView.setItemsCanFocus(true);
        // A new adapter is made on every navigation, but it shares mSelectedFileItems, so files
        // checked in other directories stay selected.
        fileListView.setAdapter(new FileBrowserAdapter(this, fileListItems , this, mSelectedFileItems));
        // The listener is replaced on each call and reads the refreshed fileListItems by position.
        fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (fileListItems == null || fileListItems.size() <= position) {
                    return;
                }
                FileBrowserAdapter.FileManagerItem mFileManagerItem = fileListItems.get(position);
                if (mFileManagerItem == null) {
                    return;
                }
                String path = mFileManagerItem.getPath();
                File file = new File(path);
                // Rows whose file has vanished or can't be read do nothing.
                if(!file.exists() || !file.canRead()) {
                    return ;
                }
                // Directories, marker rows included, are opened by listing them; plain files
                // toggle selection.
                if (file.isDirectory()) {
                    showDir(path);
                } else {
                    // 最多选择9个文件
                    if (mSelectedFileItems.size() >= 9) {
                        CheckBox ckbSelected = view == null ? null : (CheckBox) view.findViewById(R.id.ckb_file_select);
                        if (ckbSelected == null || !ckbSelected.isChecked()) {
                            return;
                        }
                    }
                    // 判断文件大小，超过 25M，提醒用户不要选了..
                    if (isFileTooLarge(file)) {
                        showHintDialog(
                                getString(com.lorneno.talk.R.string.personal_dialog_hint_title)
                                , getString(com.lorneno.talk.R.string.main_file_browser_file_too_large_25m)
                                , ""
                                , null
                                , getString(com.lorneno.talk.R.string.main_i_know)
                                , null
                        );
                        return;
                    }

                    // 第一次点击选中，第二次点击取消选中
                    if (view != null) {
                        CheckBox ckbFileSelect = view.findViewById(R.id.ckb_file_select);
                        if (ckbFileSelect != null) {
                            ckbFileSelect.setChecked(!ckbFileSelect.isChecked());
                            if (ckbFileSelect.isChecked()) {
                                mSelectedFileItems.add(mFileManagerItem);
                            } else {
                                removeSelectedItem(mFileManagerItem);
                            }
                        }
                        updateSendState();
                    }
                }
            }
        });
    }
    /**
     * Opens the browser for a result; the chosen files reach the caller's onActivityResult under
     * reqCode with RESULT_OK.
     */
    public static void startActivityForResult(Activity activity, int reqCode) {
        Intent intent = new Intent();
        intent.setClass(activity, FileBrowserActivity.class);
        activity.startActivityForResult(intent, reqCode);
    }
}
