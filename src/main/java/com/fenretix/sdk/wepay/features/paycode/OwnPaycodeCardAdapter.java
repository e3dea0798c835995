/*
 * Lists the bank cards and an "add new card" row in a RecyclerView, choosing view type 0 for rows
 * wrapping a CardBean and 1 for anything else. The selected row is held in mLastPositionDelegate,
 * and every change there redraws the whole list so the check mark follows the selection. Tapping a
 * card row selects it, then forwards the entity to the item click listener. Tapping the new-card
 * row clears the selection and forwards only when a network connection is active; otherwise it
 * shows a toast.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.graphics.Color;
import android.net.NetworkInfo;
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
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.property.Delegates;

import connectivity.ConnectivityHolder;

import java.util.Objects;

public class OwnPaycodeCardAdapter extends BaseRecyclerViewAdapter<OwnPaycodeCardAdapter.ItemEntity<?>, OwnPaycodeCardAdapter.BaseHolder<?>> {
    private final WbxImageLoader mImageLoader;
    /**
     * Starts empty, and its change callback redraws every row, which moves the check image on each
     * selection change.
     */
    private final Delegates<ItemEntity<?>> mLastPositionDelegate = new Delegates<>(null, (oldData, newData) -> { notifyDataSetChanged(); });

    @NonNull
    @Override
    public BaseHolder<?> onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 inflates a card row; any other type inflates the new-card row.
        return viewType == 0 ? new CardHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wbx_sdk_item_card, viewGroup, false))
                : new UseNewCardHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wbx_sdk_item_use_new_card, viewGroup, false));
    }

    /**
     * Uses the same rule as getItemViewType but on a raw object rather than a list position.
     */
    public int getItemType(Object i) {
        return i instanceof CardBean ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, ADD_ITEM wraps Integer 1, which is not a CardBean, so its row gets type 1.
        return getData().get(position).getValue() instanceof CardBean ? 0 : 1;
    }

    public OwnPaycodeCardAdapter(WbxImageLoader imageLoader, CardBean preCard) {
        this.mImageLoader = imageLoader;
        // Preselects the card passed in; a null preCard wraps null, which never equals a row
        // holding a CardBean, so no check mark shows.
        mLastPositionDelegate.setValue(ItemEntity.wrap(preCard));
    }

    public class CardHolder extends BaseHolder<CardBean> implements ViewX.OnClickRestrictedListener {
        private final ImageView mCardLogoImg;
        private final TextView mCardLabelTv;
        private final ImageView mCardCheckImg;

        public CardHolder(@NonNull View itemView) {
            super(itemView);
            mCardLogoImg = itemView.findViewById(R.id.card_logo_img);
            mCardLabelTv = itemView.findViewById(R.id.card_label_tv);
            mCardCheckImg = itemView.findViewById(R.id.card_check_img);

            ViewX.setOnClickRestrictedListener(this, itemView);
        }

        @Override
        public void bind(@NonNull ItemEntity<CardBean> item, @NonNull Consumer<ItemEntity<CardBean>> itemClickListener, int position) {
            CardBean card = item.getValue();

            mImageLoader.load(mCardLogoImg, card.getBankLogoUrl(), R.drawable.wbx_sdk_icon_card);

            // A row is unclickable only when the card is unusable, is a credit card and does not
            // support credit; an unusable debit card stays clickable.
            itemView.setClickable(card.isUsable() || card.getBankCardType() != CardType.CREDIT_CARD || card.isSupportCredit());
            // Unusable cards get grey label text whether or not they can be clicked.
            mCardLabelTv.setTextColor(Color.parseColor(card.isUsable() ? "#333333" : "#c3c3c3"));
            // Equality compares the wrapped values, so the check shows on the row whose card
            // equals the selected one, even when it is a different entity object.
            ViewX.visibleOrGone(mCardCheckImg, item.equals(mLastPositionDelegate.getValue()));

            NetworkInfo info = ConnectivityHolder.getInstance().getConnectivityManager().getActiveNetworkInfo();
            // Connectivity is read again on each bind, so the label reflects the network state at
            // the time the row was drawn.
            mCardLabelTv.setText(card.getLabelName(getContext(), info != null && info.isConnected()));
        }

        @Override
        public void onClickRestricted(View v) {
            int position = getAdapterPosition();
            ItemEntity<?> item = getData().get(position);
            // The selection is stored before the listener runs, so the listener sees the list
            // already redrawn with the new check.
            mLastPositionDelegate.setValue(item);
            ObjectX.safeRun(getItemClickListener(), i -> { i.accept(item); });
        }
    }

    public class UseNewCardHolder extends BaseHolder<Integer> implements ViewX.OnClickRestrictedListener {

        public UseNewCardHolder(@NonNull View itemView) {
            super(itemView);
            ViewX.setOnClickRestrictedListener(this, itemView);
        }

        @Override
        public void onClickRestricted(View v) {
            NetworkInfo info = ConnectivityHolder.getInstance().getConnectivityManager().getActiveNetworkInfo();
            // Without an active connected network the tap only shows a toast, and the current
            // selection is kept.
            if(info != null && info.isConnected()) {
                int position = getAdapterPosition();

                ItemEntity<?> item = getData().get(position);
                // Clearing the selection removes the check from every card row.
                mLastPositionDelegate.setValue(null);
                ObjectX.safeRun(getItemClickListener(), i -> { i.accept(item); });
            } else {
                AndroidX.showToast(getContext(), R.string.wbx_sdk_network_abnormal, 1);
            }
        }

        /**
         * This row has no data-dependent content, so there is nothing to bind.
         */
        @Override
        public void bind(@NonNull ItemEntity<Integer> item, @NonNull Consumer<ItemEntity<Integer>> itemClickListener, int position) {

        }
    }

    /**
     * The constructor is private and the class is abstract, so instances come only from wrap, as
     * anonymous subclasses. Equality and hashing use only the wrapped value, so wrapping the same
     * value twice gives equal entities.
     */
    public abstract static class ItemEntity<T> {
        /**
         * Wraps Integer 1; a non-CardBean value is what routes this entry to the new-card row
         * type.
         */
        public static final ItemEntity<Integer> ADD_ITEM = wrap(1);
        private final T value;

        private ItemEntity(T value) {
            this.value = value;
        }

        public static <T> ItemEntity<T> wrap(T value) {
            return new ItemEntity<T>(value) {};
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ItemEntity)) return false;
            ItemEntity<?> that = (ItemEntity<?>) o;
            return Objects.equals(value, that.value);
        }

        public T getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return Objects.hash(value);
        }
    }

    /**
     * Ties each holder to entities wrapping T, so CardHolder binds CardBean entities and
     * UseNewCardHolder binds Integer ones.
     */
    public abstract static class BaseHolder<T> extends BaseViewHolder<ItemEntity<T>> {
        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
