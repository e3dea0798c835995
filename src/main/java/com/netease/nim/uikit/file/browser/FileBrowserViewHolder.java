/*
 * Builds the row in code in inflate and fills it in refresh, which checks the disk for each item.
 * A directory or marker row gets the folder icon, no size and no box. A file gets the icon for its
 * extension and its formatted size. Its box is checked when the adapter's selection holds an item
 * with the same path.
 */
package com.netease.nim.uikit.file.browser;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.file.FileIcons;

import java.io.File;

/**
 * A row of the file browser: icon, name (and size of a file) and, for files, the selection box
 * (ckb_file_select). The marker rows "@1" (the root) and "@2" (the parent folder) show "/" and "..".
 */
public class FileBrowserViewHolder extends TViewHolder {
    private ImageView icon;
    private TextView name;
    private TextView size;
    private CheckBox check;

    @Override
    protected View inflate(ViewGroup parent) {
        // 12dp in pixels, truncated: density 2.75 gives 33.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        icon = new ImageView(context);
        row.addView(icon, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        name = new TextView(context);
        size = new TextView(context);
        texts.addView(name);
        texts.addView(size);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        check = new CheckBox(context);
        // Gives the box the fixed id ckb_file_select, so it can be found by that id.
        check.setId(R.id.ckb_file_select);
        // The box takes no taps or focus, so taps reach the list row and the box only shows the
        // selection.
        check.setClickable(false);
        check.setFocusable(false);
        row.addView(check);
        return row;
    }

    @Override
    public void refresh(Object item) {
        FileBrowserAdapter.FileManagerItem fileItem = (FileBrowserAdapter.FileManagerItem) item;
        File file = new File(fileItem.getPath());
        // Markers are recognised by name before the disk check, so their path need not be a real
        // directory.
        boolean marker = "@1".equals(fileItem.getName()) || "@2".equals(fileItem.getName());
        boolean folder = marker || file.isDirectory();
        name.setText("@1".equals(fileItem.getName()) ? "/" : "@2".equals(fileItem.getName()) ? ".." : fileItem.getName());
        icon.setImageResource(folder ? R.drawable.file_ic_folder : FileIcons.disposeFileType(fileItem.getName()));
        size.setVisibility(folder ? View.GONE : View.VISIBLE);
        // File.length returns 0 for a missing file, so a file that has vanished shows a zero size.
        size.setText(folder ? "" : FileUtil.formatFileSize(file.length()));
        check.setVisibility(folder ? View.GONE : View.VISIBLE);
        // Folders are never shown checked. The cast requires this holder's adapter to be a
        // FileBrowserAdapter.
        check.setChecked(!folder && ((FileBrowserAdapter) adapter).isSelected(fileItem));
    }
}
