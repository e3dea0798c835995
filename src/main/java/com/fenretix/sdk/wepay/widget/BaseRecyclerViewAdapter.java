/*
 * Holds the rows as a mutable list together with a single click consumer. On each bind it casts
 * the holder to BaseViewHolder of the item type and passes it the item, that consumer and the
 * position. Subclasses still supply onCreateViewHolder.
 */
package com.fenretix.sdk.wepay.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.utils.function.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of items; each row binds its item and is given the adapter's item click
 * consumer.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseRecyclerViewAdapter.BaseViewHolder<?>>
        extends RecyclerView.Adapter<VH> {

    private List<T> data = new ArrayList<>();
    private Consumer<T> onItemClick = item -> {
    };

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        // Null becomes an empty list, so getItemCount never dereferences null. A non-null list is
        // kept by reference, so later changes to it show only after another notify call.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public Consumer<T> getItemClickListener() {
        return onItemClick;
    }

    public void setItemClickListener(Consumer<T> consumer) {
        // Null is replaced by a no-op, so bind always receives a non-null consumer, as the NonNull
        // on BaseViewHolder.bind requires.
        this.onItemClick = consumer == null ? item -> {
        } : consumer;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull VH holder, int position) {
        ((BaseViewHolder<T>) holder).bind(data.get(position), onItemClick, position);
    }

    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public abstract void bind(@NonNull T data, @NonNull Consumer<T> click, int position);
    }
}
