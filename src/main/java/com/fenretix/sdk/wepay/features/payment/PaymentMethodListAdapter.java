/*
 * Lists CardBean entries in a RecyclerView and marks one of them as selected, with that card held
 * in mLastPositionDelegate. setData picks the first usable card when nothing is selected yet, and
 * setLastPosition moves the selection and refreshes the old and new rows. Each row shows the bank
 * logo, a name coloured by usability and a checkbox for the selection, and passes taps on usable
 * cards to the OnItemClickListener.
 */
package com.fenretix.sdk.wepay.features.payment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.bean.CardType;
import com.fenretix.sdk.wepay.network.WbxImageLoader;
import com.fenretix.sdk.wepay.widget.BaseRecyclerViewAdapter;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.property.Delegates;

import java.util.List;
import java.util.Objects;

public class PaymentMethodListAdapter extends BaseRecyclerViewAdapter<CardBean, PaymentMethodListAdapter.MyHolder> {
    /**
     * Holds the selected card, which starts as null, and is built with a check that compares old
     * and new values by equals.
     */
    private final Delegates<CardBean> mLastPositionDelegate = new Delegates<>(null, (oldValue, newValue) -> !Objects.equals(oldValue, newValue));
    private final WbxImageLoader mWbxImageLoader;
    private OnItemClickListener mOnItemClickListener;

    public PaymentMethodListAdapter(WbxImageLoader wbxImageLoader) {
        mWbxImageLoader = wbxImageLoader;
    }

    @Override
    public void setData(List<CardBean> data) {
        super.setData(data);
        // A default is chosen only while nothing is selected. For the list unusable A, usable B,
        // usable C, the choice is B; if no card is usable, the selection stays null.
        if (mLastPositionDelegate.getValue() == null && data != null && !data.isEmpty()) {
            for (CardBean cardBean : data) {
                if (cardBean.isUsable()) {
                    mLastPositionDelegate.setValue(cardBean);
                    break;
                }
            }
        }
    }

    public void setLastPosition(CardBean lastPosition) {
        List<CardBean> list = getData();
        // With no data the call does nothing and the selection is left unchanged.
        if (list == null || list.isEmpty()) return;
        CardBean oldValue = mLastPositionDelegate.getValue();
        mLastPositionDelegate.setValue(lastPosition);
        // Rows are found by equals. An old selection that is not in the list gives -1 and is
        // skipped, so only rows that are present get refreshed.
        int oldIndex = list.indexOf(oldValue);
        if (oldIndex >= 0) notifyItemChanged(oldIndex);
        notifyItemChanged(list.indexOf(lastPosition));
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed as itemView; MyHolder inflates the row layout against it without
        // attaching.
        return new MyHolder(parent);
    }

    public interface OnItemClickListener {
        void onItemClick(CardBean cardBean);
    }

    public class MyHolder extends BaseRecyclerViewAdapter.BaseViewHolder<CardBean> {

        public MyHolder(@NonNull View itemView) {
            super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.wbx_sdk_item_choose_card_rl, (ViewGroup) itemView, false));
        }

        @Override
        public void bind(@NonNull CardBean data, @NonNull Consumer<CardBean> callback, int position) {
            ViewGroup topLayout = itemView.findViewById(R.id.choose_card_top_rl);
            ImageView head = itemView.findViewById(R.id.head);
            TextView name = itemView.findViewById(R.id.name);
            ImageView rightImg = itemView.findViewById(R.id.rightImg);

            mWbxImageLoader.load(head, data.getBankLogoUrl(), R.drawable.wbx_sdk_icon_card);
            // Only an unusable credit card that does not support credit is made unclickable; an
            // unusable card of another type stays clickable, but the click handler below ignores
            // it.
            topLayout.setClickable(data.isUsable() || CardType.CREDIT_CARD != data.getBankCardType() || data.isSupportCredit());
            name.setTextColor(Color.parseColor(data.isUsable() ? "#333333" : "#c3c3c3"));
            // The checkbox is shown as selected when this card equals the current selection, so
            // setLastPosition must refresh both the old and the new rows.
            rightImg.setImageResource(data.equals(mLastPositionDelegate.getValue()) ?
                    R.drawable.wbx_sdk_icon_checkbox_selected :
                    R.drawable.wbx_sdk_icon_checkbox_unselected);
            name.setText(data.getLabelName(getContext()));
            ViewX.setOnClickRestrictedListener(view -> {
                if (mOnItemClickListener == null) return;
                // The position is read at tap time, so the card is looked up from the current data
                // even if rows have moved since bind. Tapping does not change the selection here;
                // it only reports the card to the listener.
                int adapterPosition = getAdapterPosition();
                CardBean cardBean = PaymentMethodListAdapter.this.getData().get(adapterPosition);
                if (cardBean == null || !cardBean.isUsable()) return;
                mOnItemClickListener.onItemClick(cardBean);
            }, topLayout);
        }
    }
}
