/*
 * A ListView adapter over FileManagerItem entries that leaves view building and binding to
 * TViewHolder subclasses chosen by the delegate. A holder is created by reflection only when no
 * view is recycled; otherwise it is read back from the recycled view's tag. Each bind sets the row
 * position and then refreshes the holder with that row's item. The selection list is shared with
 * the caller and is not copied, so its changes appear on the next redraw.
 */
package com.netease.nim.uikit.file.browser;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Rows of the file browser; the holder class of each row comes from the delegate. */
public class FileBrowserAdapter extends BaseAdapter {
    private final Context context;
    private final List<FileManagerItem> items;
    private final TAdapterDelegate delegate;
    /**
     * Shared with the caller; entries are matched by path, not by identity.
     */
    private final ArrayList<FileManagerItem> selected;

    public FileBrowserAdapter(Context context, List<FileManagerItem> items, TAdapterDelegate delegate, ArrayList<FileManagerItem> selected) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
        this.selected = selected;
    }

    /** A file is selected when an item of the same path is in the selection. */
    public boolean isSelected(FileManagerItem item) {
        // A linear scan on every bound row, so the cost grows with the size of the selection.
        for (FileManagerItem s : selected) {
            if (TextUtils.equals(s.getPath(), item.getPath())) return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows the delegate disables take no clicks.
        return delegate.enabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TViewHolder holder;
        if (convertView == null) {
            try {
                // The holder class needs a public no-argument constructor; a reflection failure
                // becomes an IllegalStateException.
                holder = delegate.viewHolderAtPosition(position).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            convertView = holder.getView(context, this, parent);
        } else {
            // The cast requires the recycled view's tag to be its TViewHolder.
            holder = (TViewHolder) convertView.getTag();
        }
        // The position is set before refresh, so the holder binds with the current row.
        holder.setPosition(position);
        holder.refresh(items.get(position));
        return convertView;
    }

    /**
     * Serializable, so items can be put into an Intent or a Bundle.
     */
    public static class FileManagerItem implements Serializable {
        private final String name;
        private final String path;

        public FileManagerItem(String name, String path) {
            this.name = name;
            this.path = path;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }
    }
}
