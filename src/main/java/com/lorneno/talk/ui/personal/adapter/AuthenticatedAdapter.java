/*
 * Binds a list of AuthenticatedModel entries to rows of the item_authenticated layout, each row
 * showing the entry's title and value. BaseListAdapter supplies the inflater and dataList used
 * here. getItemView reuses a recycled row when one is passed in. Otherwise it inflates a new row
 * and stores a view holder in the row's tag, so the two text views are looked up once per row
 * view.
 */
package com.lorneno.talk.ui.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneno.common.base.BaseListAdapter;
import com.lorneno.talk.R;
import com.lorneno.talk.databinding.ItemAuthenticatedBinding;
import com.lorneno.talk.ui.personal.model.AuthenticatedModel;

/**
 * 已认证信息适配器
 */

public class AuthenticatedAdapter extends BaseListAdapter<AuthenticatedModel> {


    public AuthenticatedAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, View contentView, ViewGroup viewGroup) {
        AuthenticatedViewHolder viewHolder = null;
        // A row is only inflated when no recycled view is passed. Every row this method returns
        // carries an AuthenticatedViewHolder tag, which is what lets the else branch cast it back.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.item_authenticated, viewGroup, false);
            viewHolder = new AuthenticatedViewHolder(contentView);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (AuthenticatedViewHolder) contentView.getTag();
        }

        AuthenticatedModel model = dataList.get(position);
        viewHolder.titleText.setText(model.getTitle());
        viewHolder.valueText.setText(model.getValue());

        return contentView;
    }

    static class AuthenticatedViewHolder {

        private ItemAuthenticatedBinding binding;
        private TextView titleText;
        private TextView valueText;

        /**
         * The two text views are fetched through view binding once here, so rebinding a recycled
         * row skips the lookups.
         */
        AuthenticatedViewHolder(View contentView) {
            binding = ItemAuthenticatedBinding.bind(contentView);
            titleText = binding.txtTitle;
            valueText = binding.txtValue;
        }
    }
}
