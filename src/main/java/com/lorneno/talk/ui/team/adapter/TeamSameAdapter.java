/*
 * Lists the groups a user shares with someone, as a mix of section title rows (type 1,
 * TeamSameTitleBean) and group rows (type 2, JoinTeamsBean). The item type decides both the layout
 * and the cast. A group row shows only its id at first. Every bind asks ChatManager for the
 * group's info, and the asynchronous callback fills in the avatar, the name and the tribe corner
 * mark. A failed request shows a toast instead of changing the row.
 */
package com.lorneno.talk.ui.team.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.team.bean.TeamSameBean;
import com.lorneno.talk.ui.team.bean.TeamSameTitleBean;
import com.lorneno.talk.utils.ErrorMessages;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class TeamSameAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public TeamSameAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.nim_contacts_abc_item);
        addItemType(2, R.layout.adapter_all_seesion);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int itemType = item.getItemType();
        switch (itemType) {
            case 1: {
                // The cast relies on every type-1 item being a TeamSameTitleBean.
                TeamSameTitleBean teamSameBean = (TeamSameTitleBean) item;
                TextView tvNickName = helper.getView(R.id.tv_nickname);
                tvNickName.setText(teamSameBean.getName());
                break;
            }
            case 2: {
                HeadImageView headImage = helper.getView(R.id.headImage);
                ImageView ivAngleMark = helper.getView(R.id.iv_angle_mark);
                TextView tvNickName = helper.getView(R.id.textName);
                TeamSameBean.ResultDataBean.JoinTeamsBean joinTeamsBean = (TeamSameBean.ResultDataBean.JoinTeamsBean) item;
                // A new request is made each time the row is bound, and the callback writes into
                // the views captured from this holder.
                ChatManager.Instance().getGroupInfo(false, String.valueOf(joinTeamsBean.getTid()), new GetGroupInfoWithMemberTotalCallBack() {
                    @Override
                    public void onFail(int errCode, String errInfo) {
                        // Shows the server's error text when there is one, and otherwise a message
                        // looked up from the error code.
                        if (!TextUtils.isEmpty(errInfo)) {
                            ToastUtils.showToast(errInfo);
                        } else {
                            String errMsg = ErrorMessages.getInstance(AppApplication.getInstance()).getErrorMessage(errCode);
                            ToastUtils.showToast(errMsg);
                        }
                    }

                    @Override
                    public void onSuccess(GroupDB groupDB, int total) {
                        String remoteEx = groupDB.getRemoteExt();
                        // The corner mark shows only when the group's remote extension marks it as
                        // a tribe. It is hidden otherwise so recycled rows do not keep it.
                        if (TeamDataCache.getInstance().isTribe(remoteEx)) { //部落
                            ivAngleMark.setVisibility(View.VISIBLE);
                        } else {
                            ivAngleMark.setVisibility(View.GONE);
                        }

                        Glide.with(AppApplication.getInstance())
                                .load(groupDB.getPortrait())
                                .placeholder(R.drawable.nim_avatar_group)
                                .into(headImage);
                        tvNickName.setText(groupDB.getName());
                    }
                });
                break;
            }
        }
    }

}
