/*
 * Expandable list adapter that shows the titles in groups as header rows and, under each header,
 * the ContactEntity rows from teams. The two lists are parallel: teams.get(i) holds the children
 * of groups.get(i). Header rows show the title and an arrow for expanded or collapsed. Child rows
 * load an avatar, show the alias, mark tribe entries through TeamDataCache and label admin or
 * owner roles found through ChatManager. Both view methods reuse convertView through a holder
 * stored as its tag.
 */
package com.lorneno.talk.ui.cxim.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class ContactTeamExpandableAdapter extends BaseExpandableListAdapter {

    private List<String> groups;
    /**
     * Indexed the same way as groups; if it has fewer entries than groups, getChildrenCount and
     * getChild throw IndexOutOfBoundsException for the missing group.
     */
    private List<List<ContactEntity>> teams;
    /**
     * Computed once, when the class is loaded, from NimUIKit.getContext(). The float dimension is
     * cut down to whole pixels, so 48.7 becomes 48, and the result sets the size of every avatar
     * load.
     */
    public static final int avatarSize = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);

    private Context context;

    /**
     * Keeps the caller's lists without copying them, so edits to those lists appear on the next
     * refresh.
     */
    public ContactTeamExpandableAdapter(Context context,
                                        List<String> groups, List<List<ContactEntity>> teams) {
        this.context = context;
        this.groups = groups;
        this.teams = teams;
    }

    /**
     * 获取一级标签总数
     */
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * 获取一级标签下二级标签的总数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return teams.get(groupPosition).size();
    }

    /**
     * 获取一级标签内容
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * 获取一级标签下二级标签的内容
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return teams.get(groupPosition).get(childPosition);
    }

    /**
     * 获取一级标签的ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        // A group's id is its position, so group 2 has id 2.
        return groupPosition;
    }

    /**
     * 获取一级标签下二级标签的ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child's id is its position within its own group, with no group part, so the first
        // child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are reported as stable although they are plain positions, so they only identify the
        // same entry while the order of groups and children stays the same.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches a header row's two views so a reused row skips findViewById.
     */
    static class TeamGroupViewHolder {
        TextView titleText;
        ImageView statusIcon;
    }

    /**
     * Caches a child row's views; descText and divider are looked up here but only ever hidden.
     */
    static class TeamChildViewHolder {
        RelativeLayout headLayout;
        HeadImageView headImage;
        TextView nameText;
        TextView descText;
        TextView adminText;
        ImageView angleMark;
        View divider;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        TeamGroupViewHolder groupHolder = null;
        // A null convertView means there is no recycled row: inflate one, look up its views once
        // and store the holder as the tag. Otherwise, reuse the holder from that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_contacts_team_one_level, parent, false);
            groupHolder = new TeamGroupViewHolder();
            groupHolder.titleText = (TextView) convertView
                    .findViewById(R.id.tv_type);
            groupHolder.statusIcon = (ImageView) convertView
                    .findViewById(R.id.iv_status);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (TeamGroupViewHolder) convertView.getTag();
        }

        groupHolder.titleText.setText(groups.get(groupPosition));
        // Both branches set the arrow, so a recycled row never keeps the arrow from the state it
        // showed before.
        if (isExpanded) {//ture is Expanded or false is not isExpanded
            groupHolder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.iv_contacts_drop_down));
        } else {
            groupHolder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.iv_contacts_put_up));
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        TeamChildViewHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.nim_group_item, parent, false);
            childHolder = new TeamChildViewHolder();
            childHolder.headLayout = (RelativeLayout) convertView
                    .findViewById(R.id.head_layout);
            childHolder.headImage = (HeadImageView) convertView
                    .findViewById(R.id.contacts_item_head);
            childHolder.nameText = (TextView) convertView
                    .findViewById(R.id.contacts_item_name);
            childHolder.descText = (TextView) convertView
                    .findViewById(R.id.contacts_item_desc);
            childHolder.adminText = (TextView) convertView
                    .findViewById(R.id.textAdmin);
            childHolder.angleMark = (ImageView) convertView
                    .findViewById(R.id.iv_angle_mark);
            childHolder.divider = convertView.findViewById(R.id.view);
            convertView.setTag(childHolder);
        } else {
            childHolder = (TeamChildViewHolder) convertView.getTag();
        }

        ContactEntity mContactEntity = (ContactEntity) getChild(groupPosition,
                childPosition);
        // Loads the avatar as a bitmap, center-cropped to an avatarSize square, with
        // nim_avatar_group shown while it loads and if it fails.
        com.bumptech.glide.Glide.with(AppApplication.getInstance()).asBitmap().load(mContactEntity.getAvatar())
                .apply(
                        new com.bumptech.glide.request.RequestOptions().centerCrop()
                                .placeholder(R.drawable.nim_avatar_group)
                                .error(R.drawable.nim_avatar_group)
                                .override(avatarSize, avatarSize)
                ).into(childHolder.headImage);

        childHolder.nameText.setText(mContactEntity.getAlias());
        // Hidden on every bind, so no recycled row shows them.
        childHolder.descText.setVisibility(View.GONE);
        childHolder.divider.setVisibility(View.GONE);


        // A null or empty extra hides the angle mark. Otherwise TeamDataCache.isTribe decides
        // whether it shows, and both branches set it because rows are reused.
        if (!TextUtils.isEmpty(mContactEntity.getExtra())) {
            final boolean isTribe = TeamDataCache.getInstance().isTribe(mContactEntity.getExtra());
            childHolder.angleMark.setVisibility(isTribe ? View.VISIBLE : View.GONE);
        } else {
            childHolder.angleMark.setVisibility(View.GONE);
        }
        // Fetches a GroupMemberDb from the contact's friend_uid and the current user's id. This
        // lookup runs on every bind of every visible child row.
        GroupMemberDb groupMemberDbInfo = ChatManager.Instance()
                .getGroupMemberInfo(mContactEntity.getFriend_uid(),
                        ChatManager.Instance().getUserId());
        // A missing record, or any type other than 1 or 2, hides the label, so a recycled row
        // drops any label it showed for another entry.
        if (groupMemberDbInfo != null) {
            // type 1 is an admin, type 2 the owner
            if (groupMemberDbInfo.getType() == 1
                    || groupMemberDbInfo.getType() == 2) {
                childHolder.adminText.setVisibility(View.VISIBLE);
                childHolder.adminText
                        .setText(
                                groupMemberDbInfo.getType() == 1
                                        ? parent.getContext().getString(R.string.team_admin)
                                        : parent.getContext().getString(R.string.team_owner));
            } else {
                childHolder.adminText.setVisibility(View.GONE);
            }
        } else {
            childHolder.adminText.setVisibility(View.GONE);
        }

        return convertView;
    }


}
