/*
 * Backs the certificate device list with rows of two kinds: CertItemBean entries drawn as device
 * rows and any other object drawn as a loading footer. getItemViewType picks the kind from the
 * row's class, and onCreateViewHolder inflates the matching layout. Footer visibility lives in a
 * flag applied at bind time. A content row's disable button reports its position and bean to the
 * registered listener.
 */
package com.fenretix.sdk.wepay.features.cert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CertItemBean;
import com.fenretix.sdk.wepay.widget.BaseRecyclerViewAdapter;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Consumer;

public class InstallCertAdapter extends BaseRecyclerViewAdapter<Object, BaseRecyclerViewAdapter.BaseViewHolder<?>> {

    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == 0 ? new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wbx_sdk_item_cert_devices, parent, false)) : new BottomFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wbx_sdk_item_bottom_footer, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 for a CertItemBean, 1 for anything else; InstallCertActivity gives type 1 rows
        // its footer offset.
        return getData().get(position) instanceof CertItemBean ? 0 : 1;
    }

    public class ContentHolder extends BaseViewHolder<CertItemBean> implements ViewX.OnClickRestrictedListener {

        private final TextView mTitleView;
        private final TextView mSubtitleView;
        private final Button mDisableBtn;
        private final View mLine;

        public ContentHolder(@NonNull View itemView) {
            super(itemView);
            mTitleView = itemView.findViewById(R.id.title_tv);
            mSubtitleView = itemView.findViewById(R.id.subtitle_tv);
            mDisableBtn = itemView.findViewById(R.id.disable_btn);
            mLine = itemView.findViewById(R.id.line);
            // The listener is set once per holder, so the row's position is looked up at click
            // time rather than at bind.
            ViewX.setOnClickRestrictedListener(this, mDisableBtn);
        }

        @Override
        public void bind(@NonNull CertItemBean data, @NonNull Consumer<CertItemBean> click, int position) {

            mTitleView.setText(data.getDeviceDesc());
            mSubtitleView.setText(data.getOsVersion());

            // The divider is hidden only on the adapter's last position: in [A, B] row B has none,
            // but in [A, B, footer] B keeps it because the footer is last.
            ViewX.visibleOrGone(mLine, position != InstallCertAdapter.this.getItemCount() - 1);
        }

        @Override
        public void onClickRestricted(View v) {

            // Reading the adapter position at click time keeps it correct after rows are inserted
            // or removed above this one.
            int position = getAdapterPosition();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, (CertItemBean) InstallCertAdapter.this.getData().get(position));
            }
        }
    }

    /**
     * Read by BottomFooterHolder.bind; a placeholder row must be in the data for the footer to
     * show at all.
     */
    private boolean isBottomFooterVisible;

    public void setBottomFooterVisible(boolean visible) {
        isBottomFooterVisible = visible;
        // Rebinds only the last position, where the footer row sits when present.
        notifyItemChanged(getItemCount() - 1);
    }

    public class BottomFooterHolder extends BaseViewHolder<Object> {

        public BottomFooterHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(@NonNull Object data, @NonNull Consumer<Object> click, int position) {
            ViewX.visibleOrGone(itemView, InstallCertAdapter.this.isBottomFooterVisible);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position, CertItemBean data);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
