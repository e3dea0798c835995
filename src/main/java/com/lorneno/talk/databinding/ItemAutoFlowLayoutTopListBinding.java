/*
 * Gives typed access to the item_auto_flow_layout_top_list layout: a RelativeLayout root holding
 * four TextViews. The inflate overloads create the root detached, add it to a parent when the flag
 * asks, and call bind. bind looks up tv_hot_list_bao, tv_hot_list_bao_num, tv_ranking and
 * tv_top_list_content in that order and throws on the first one absent, so the binding is built
 * only when all four exist.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ItemAutoFlowLayoutTopListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvHotListBao;

    @NonNull
    public final TextView tvHotListBaoNum;

    @NonNull
    public final TextView tvRanking;

    @NonNull
    public final TextView tvTopListContent;

    private ItemAutoFlowLayoutTopListBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvHotListBao, @NonNull TextView tvHotListBaoNum,
            @NonNull TextView tvRanking, @NonNull TextView tvTopListContent) {
        this.rootView = rootView;
        this.tvHotListBao = tvHotListBao;
        this.tvHotListBaoNum = tvHotListBaoNum;
        this.tvRanking = tvRanking;
        this.tvTopListContent = tvTopListContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAutoFlowLayoutTopListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAutoFlowLayoutTopListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root; a true attachToParent then needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.item_auto_flow_layout_top_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAutoFlowLayoutTopListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tv_hot_list_bao;
            // Each lookup searches only below rootView, so the root's own id cannot satisfy it.
            TextView tvHotListBao = ViewBindings.findChildViewById(rootView, id);
            if (tvHotListBao == null) {
                break missingId;
            }

            id = R.id.tv_hot_list_bao_num;
            TextView tvHotListBaoNum = ViewBindings.findChildViewById(rootView, id);
            if (tvHotListBaoNum == null) {
                break missingId;
            }

            // Example: if tv_ranking and tv_top_list_content are both absent, the two earlier
            // checks pass, the block is left here, and the message names tv_ranking alone.
            id = R.id.tv_ranking;
            TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
            if (tvRanking == null) {
                break missingId;
            }

            id = R.id.tv_top_list_content;
            TextView tvTopListContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTopListContent == null) {
                break missingId;
            }

            // The cast requires rootView to be a RelativeLayout, the type getRoot returns.
            return new ItemAutoFlowLayoutTopListBinding((RelativeLayout) rootView, tvHotListBao,
                    tvHotListBaoNum, tvRanking, tvTopListContent);
        }
        // getResourceName gives the package:id/name form, so the message ends in id/ followed by
        // the missing entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
