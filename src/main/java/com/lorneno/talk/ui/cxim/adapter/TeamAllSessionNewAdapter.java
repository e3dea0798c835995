/*
 * Binds conversation rows for a list that can switch into multi-select mode: each row shows the
 * portrait through Glide, the title, a checkbox and a corner mark. The checkbox is checked when
 * the caller's selected list contains the row's bean. Conversation type 0 hides the mark; other
 * types look it up asynchronously through ChatManager.getGroupInfo, and the callback writes the
 * result only if the view is still tagged with the same conversation. Checkbox visibility is read
 * from bMulitSelect only during binding, so after calling setbMulitSelect the adapter must be
 * refreshed for the change to show.
 */
package com.lorneno.talk.ui.cxim.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.utils.ErrorMessages;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class TeamAllSessionNewAdapter extends BaseQuickAdapter<ConversationListBean, BaseViewHolder> {
    /**
     * Pixel size of the avatar dimension, read once when the class loads, so NimUIKit must already
     * hold a context by then; Glide resizes every portrait to this square.
     */
    public static final int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);
    /**
     * Holds the caller's list reference, so selections the caller adds or removes appear on the
     * next bind; membership is decided by ConversationListBean equality through contains.
     */
    private List<ConversationListBean> mSelectedData;
    private boolean bMulitSelect = false;

    public TeamAllSessionNewAdapter(List<ConversationListBean> selectedData) {
        super(R.layout.adapter_all_seesion);
        this.mSelectedData = selectedData;
    }

    public void setbMulitSelect(boolean bMulitSelect) {
        this.bMulitSelect = bMulitSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationListBean item) {
        HeadImageView headImageView = (HeadImageView) helper.getView(R.id.headImage);
        ImageView iv_angle_mark = (ImageView) helper.getView(R.id.iv_angle_mark);
        TextView name = (TextView) helper.getView(R.id.textName);
        CheckBox checkBox = (CheckBox) helper.getView(R.id.ckb_if_select);
        checkBox.setVisibility(this.bMulitSelect ? View.VISIBLE : View.GONE);
        List<ConversationListBean> list = this.mSelectedData;
        // A null or empty list leaves every box unchecked; setChecked runs in both branches
        // because a recycled view otherwise keeps the previous row's checked state.
        if (list != null && !list.isEmpty() && this.mSelectedData.contains(item)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        Glide.with(AppApplication.getInstance()).asBitmap().load(item.getPortrait()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default).override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE)).into(headImageView);
        name.setText(item.getTitle());
        // The tag ties the mark view to this row's conversation so a late lookup result is ignored.
        final Object convTag = item.getConvId();
        iv_angle_mark.setTag(convTag);
        if (item.getConvType() == 0) {
            iv_angle_mark.setVisibility(View.GONE);
        } else {
            // Group conversations show the mark only when the group is a tribe
            ChatManager.Instance().getGroupInfo(false, item.getConvId(), new GetGroupInfoWithMemberTotalCallBack() {
                @Override
                public void onSuccess(GroupDB groupDB, int i) {
                    // Compares by reference with the tag set during this bind; if the view has
                    // since been rebound to another conversation, the tag differs and the result
                    // is dropped.
                    if (iv_angle_mark.getTag() != convTag) {
                        return;
                    }
                    String remoteExt = groupDB.getRemoteExt();
                    // A group without remote extension data never gets the mark; otherwise
                    // TeamDataCache decides from the extension string.
                    if (TextUtils.isEmpty(remoteExt)) {
                        iv_angle_mark.setVisibility(View.GONE);
                    } else {
                        if (TeamDataCache.getInstance().isTribe(remoteExt)) {
                            iv_angle_mark.setVisibility(View.VISIBLE);
                        } else {
                            iv_angle_mark.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    // Shows the server message when there is one, otherwise a message looked up by
                    // error code; the mark's visibility is not touched, so it keeps whatever the
                    // view last had.
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.show(errorMsg);
                    } else {
                        ToastUtils.show(ErrorMessages.getInstance(TeamAllSessionNewAdapter.this.mContext).getErrorMessage(errorCode));
                    }
                }
            });
        }
    }
}
