/*
 * Binds a grid of group member heads, each with an avatar, alias and a role label. When
 * setAdmin(true) is in effect, the entries at positions size-1 and size-2 are drawn as image
 * buttons from the bean's resource id instead of as members. The size field is set by the caller
 * and is not derived from the data list, so in admin mode it must be kept in step with the data.
 * Each branch decides whether the role label is visible, and its text comes from getLabelName
 * afterwards.
 */
package com.lorneno.talk.ui.cxim.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.cxim.bean.TeamHeadBeanNew;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class TeamHeadNewAdapter extends BaseQuickAdapter<TeamHeadBeanNew, BaseViewHolder> {
    public static final int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);
    private boolean isAdmin;
    /**
     * Count reported by the caller, used only in admin mode to locate the two trailing button
     * cells; at its default of 0 no entry matches index -1 or -2.
     */
    private int size = 0;

    public TeamHeadNewAdapter() {
        super(R.layout.adapter_group_head);
    }

    /**
     * Maps member type 2 to the owner string and type 1 to the admin string; any other type, a
     * null bean or a null member yields an empty string.
     */
    private String getLabelName(TeamHeadBeanNew mTeamHeadBeanNew) {
        String name = "";
        if (mTeamHeadBeanNew != null) {
            GroupMemberDb groupMemberDb = mTeamHeadBeanNew.getGroupMemberDb();
            if (groupMemberDb != null) {
                if (groupMemberDb.getType() == 2) {
                    name = this.mContext.getString(R.string.team_owner);
                } else if (groupMemberDb.getType() == 1) {
                    name = this.mContext.getString(R.string.team_admin);
                }
            }
        }
        return name;
    }

    public int getSize() {
        return this.size;
    }

    public boolean isAdmin() {
        return this.isAdmin;
    }

    public void setAdmin(boolean admin) {
        this.isAdmin = admin;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamHeadBeanNew datas) {
        HeadImageView imageHead = (HeadImageView) helper.getView(R.id.headImage);
        ImageView image = (ImageView) helper.getView(R.id.btnImage);
        TextView textName = (TextView) helper.getView(R.id.textName);
        TextView textAdmin = (TextView) helper.getView(R.id.textAdmin);
        StringBuilder sb = new StringBuilder();
        sb.append("convert: ");
        sb.append(getData().size());
        // A null entry returns before any view is changed, so a recycled cell keeps what its
        // previous binding set.
        if (datas == null) {
            return;
        }
        // The non-admin branch and the final else branch do the same work; only admin mode adds
        // the trailing-button case, matched through indexOf, which returns the first equal entry.
        if (!this.isAdmin) {
            imageHead.setVisibility(View.VISIBLE);
            textName.setVisibility(View.VISIBLE);
            // INVISIBLE, not GONE, so the cell keeps its space and the grid stays aligned.
            image.setVisibility(View.INVISIBLE);
            if (datas.getGroupMemberDb() != null) {
                Glide.with(AppApplication.getInstance()).asBitmap().load(datas.getGroupMemberDb().getAvatar()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default).override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE)).into(imageHead);
                textName.setText(datas.getGroupMemberDb().getAlias());
            }
            // The condition reduces to a present member whose type is not 0; types 1 and 2 then
            // get the owner or admin text, while any other non-zero type shows the label with an
            // empty string.
            if (datas.getGroupMemberDb() != null && (datas.getGroupMemberDb() == null || datas.getGroupMemberDb().getType() != 0)) {
                textAdmin.setVisibility(View.VISIBLE);
            } else {
                textAdmin.setVisibility(View.GONE);
            }
        } else if (getData().indexOf(datas) == getSize() - 1 || getData().indexOf(datas) == getSize() - 2) {
            // For admins the last two entries are action buttons instead of members
            imageHead.setVisibility(View.INVISIBLE);
            textName.setVisibility(View.INVISIBLE);
            image.setVisibility(View.VISIBLE);
            textAdmin.setVisibility(View.GONE);
            // Example: in admin mode with size 10, entries at index 8 and 9 load datas.getImage()
            // as a resource here, while the avatar and name stay INVISIBLE so the cell keeps its
            // footprint.
            ImageLoader.loadResIdCrossFadeCenter(this.mContext, image, datas.getImage());
        } else {
            imageHead.setVisibility(View.VISIBLE);
            textName.setVisibility(View.VISIBLE);
            image.setVisibility(View.INVISIBLE);
            if (datas.getGroupMemberDb() != null) {
                Glide.with(AppApplication.getInstance()).asBitmap().load(datas.getGroupMemberDb().getAvatar()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default).override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE)).into(imageHead);
                textName.setText(datas.getGroupMemberDb().getAlias());
            }
            if (datas.getGroupMemberDb() != null && (datas.getGroupMemberDb() == null || datas.getGroupMemberDb().getType() != 0)) {
                textAdmin.setVisibility(View.VISIBLE);
            } else {
                textAdmin.setVisibility(View.GONE);
            }
        }
        // Runs after every branch, so text is written only when the chosen branch left the label
        // visible; button cells hide it and skip this.
        if (textAdmin != null && textAdmin.getVisibility() == View.VISIBLE) {
            textAdmin.setText(getLabelName(datas));
        }
    }
}
