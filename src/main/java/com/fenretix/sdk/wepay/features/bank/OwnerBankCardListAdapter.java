package com.fenretix.sdk.wepay.features.bank;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.network.WbxImageLoader;
import com.fenretix.sdk.wepay.widget.BaseRecyclerViewAdapter;
import com.fenretix.utils.function.Consumer;

/**
 * Adapter for the card list. Each holder inflates the card row layout and, in bind, fills in the
 * logo, bank name, card type label and masked number. Backgrounds repeat every three rows. A long
 * press hands the item to the consumer that bind receives.
 */
public class OwnerBankCardListAdapter extends BaseRecyclerViewAdapter<CardBean, OwnerBankCardListAdapter.MyHolder> {

    /**
     * One image loader is given in the constructor and shared by every holder.
     */
    private final WbxImageLoader mWbxImageLoader;

    public OwnerBankCardListAdapter(WbxImageLoader wbxImageLoader) {
        this.mWbxImageLoader = wbxImageLoader;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(parent);
    }

    public final class MyHolder extends BaseViewHolder<CardBean> {

        public MyHolder(@NonNull ViewGroup container) {
            super(LayoutInflater.from(container.getContext()).inflate(R.layout.wbx_sdk_item_card_rl, container, false));
        }

        @Override
        public void bind(@NonNull CardBean item, @NonNull Consumer<CardBean> consumer, int position) {

            // The views are looked up again on every bind instead of being cached in the holder.
            ImageView iv = itemView.findViewById(R.id.iv);
            ViewGroup bg = itemView.findViewById(R.id.bg);
            TextView type = itemView.findViewById(R.id.type);
            TextView card_number = itemView.findViewById(R.id.card_number);
            TextView name = itemView.findViewById(R.id.name);

            // The card-icon drawable is passed as the fallback image for the bank logo.
            mWbxImageLoader.load(iv, item.getBankLogoUrl(), R.drawable.wbx_sdk_icon_card);

            // Positions 0, 3, 6 use card1, positions 1, 4, 7 use card2, and positions 2, 5, 8 use
            // card3.
            int position4worker = position % 3;
            switch (position4worker) {
                case 0: {
                    bg.setBackgroundResource(R.drawable.wbx_sdk_bg_card1);
                    break;
                }
                case 1: {
                    bg.setBackgroundResource(R.drawable.wbx_sdk_bg_card2);
                    break;
                }
                case 2: {
                    bg.setBackgroundResource(R.drawable.wbx_sdk_bg_card3);
                    break;
                }
            }

            type.setText(item.getBankCardType().getLabel());
            card_number.setText(item.getBankCardNumberDesc());
            name.setText(item.getBankName());

            itemView.setOnLongClickListener(v -> {
                // The item is read at the adapter position at press time, not the position passed
                // to bind. Returning true consumes the long click.
                consumer.accept(getData().get(getAdapterPosition()));
                return true;
            });
        }

    }
}
