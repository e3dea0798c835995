/*
 * Renders the rows of the personal-info and settings list from PersonalTemplate entries, choosing
 * each row's look by its type: 3 is the user header, 4 a 30dp transparent gap, 5 a bare row, and
 * every other type a menu entry. convert resets the views a recycled row may have left showing,
 * then hands the row to one of the update methods. For menu rows only, it then picks an icon from
 * the entry's code. Consecutive type 0 entries form groups, and isFirstInGroup and isLastInGroup
 * inspect neighbouring entries so each menu row gets a top, middle or bottom background. The
 * header row reads the signed-in user's profile from the chat SDK and wires the avatar and QR-code
 * clicks.
 */
package com.lorneno.talk.ui.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.bean.PersonalTemplate;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.activity.QRCodeActivity;
import com.lorneno.talk.ui.square.DragPhotoNewActivity;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.SpUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本信息和设置界面adapter
 */
public class PersonalAdapterNew extends BaseQuickAdapter<PersonalTemplate, BaseViewHolder> {

    //用户头像缩略图的大小
    public static final int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);

    /**
     * layoutResId is the row layout for every entry. It must contain every view id that convert
     * looks up, because most of those views are used without a null check.
     */
    public PersonalAdapterNew(int layoutResId, List<PersonalTemplate> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalTemplate item) {
        // A new holder is filled on every bind rather than cached in a tag; it only groups the
        // looked-up views for the helper methods below.
        PersonalViewHolder holder = new PersonalViewHolder();
        holder.rootView = helper.getConvertView();
        holder.avatarView = helper.getView(R.id.head_image);
        holder.titleLabel = helper.getView(R.id.title_label);
        holder.dividerLine = helper.getView(R.id.line);

        holder.iconImage = helper.getView(R.id.img_icon);
        holder.headTitleLabel = helper.getView(R.id.head_title_label);
        holder.certificationText = helper.getView(R.id.txt_certification);
        holder.headDetailLabel = helper.getView(R.id.head_detail_label);
        holder.rightImage = helper.getView(R.id.img_right);
        holder.qrcodeImage = helper.getView(R.id.img_qrcode);

        // These resets undo what an earlier bind of a recycled row may have set, so each branch
        // below only shows the views its type needs.
        holder.rootView.setBackgroundResource(R.drawable.nim_semitransparency_selector);
        holder.avatarView.setVisibility(View.GONE);
        holder.titleLabel.setVisibility(View.GONE);
        holder.headTitleLabel.setVisibility(View.GONE);
        holder.certificationText.setVisibility(View.GONE);
        holder.headDetailLabel.setVisibility(View.GONE);
        holder.qrcodeImage.setVisibility(View.GONE);

        // Restores wrap-content height because a gap row (type 4) sets a fixed 30dp height on this
        // same root view, which a recycled view would otherwise keep.
        ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.rootView.setLayoutParams(layoutParams);
        }

        if (holder.dividerLine != null && holder.dividerLine.getVisibility() == View.VISIBLE) {
            ViewGroup.LayoutParams layoutParams1 = holder.dividerLine.getLayoutParams();
            if (layoutParams1 == null && layoutParams1 instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.dividerLine.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                holder.dividerLine.setLayoutParams(params);
            }
        }

        // Types 3, 4 and 5 have their own handlers; any other type, including the type 0 group
        // members, goes through updateDefaultItem.
        if (item.getType() == 3) {
            updateHeadItem(holder);
        } else if (item.getType() == 4) {
            updateSeperatorItem(holder, helper.getAdapterPosition());
        } else if (item.getType() == 5) {
            addLineItem(holder);
        } else {
            updateDefaultItem(holder, item);
        }
        // Every branch above sets iconImage's visibility, and only updateDefaultItem makes it
        // visible, so this lookup runs only for menu rows.
        if (holder.iconImage.getVisibility() == View.VISIBLE) {
            int iconResId = 0;
            // A code without a case leaves iconResId at 0, so the image is not touched and keeps
            // its layout or previously bound drawable. Codes 2 and 19, 5 and 9, and 17 and 22
            // share an icon.
            switch (item.getCode()) {
                case 2:
                case 19:
                    iconResId = R.mipmap.icon_change_new;
                    break;
                case 21:
                    iconResId = R.mipmap.icon_ad_money;
                    break;
                case 3:
                    iconResId = R.mipmap.icon_scan;
                    break;
                case 4:
                    iconResId = R.mipmap.icon_msg_set;
                    break;
                case 5:
                case 9:
                    iconResId = R.mipmap.icon_safe_secret;
                    break;
                case 6:
                    iconResId = R.mipmap.icon_global_new;
                    break;
                case 8:
                    iconResId = R.mipmap.icon_feed_back_new;
                    break;
                case 17:
                case 22:
                    iconResId = R.mipmap.icon_order_center;
                    break;
                case 20:
                    iconResId = R.mipmap.icon_favorites_new;
                    break;
                default:
                    break;
            }
            if (iconResId != 0) {
                holder.iconImage.setImageResource(iconResId);
            }
        }
    }

    /**
     * 判断分组内第一个项目
     */
    private boolean isFirstInGroup(int position) {
        // A group is a maximal run of consecutive type 0 entries. For types [3, 4, 0, 0, 4, 0],
        // position 2 starts a group, position 3 does not, and position 5 starts a one-row group.
        // An entry of any other type is never first.
        PersonalTemplate item = getItem(position);
        if (!isFunctionItem(item)) {
            return false;
        }

        if (position == 0) {
            return true;
        }

        // The position == 0 check above keeps this from reading index -1.
        PersonalTemplate previous = getItem(position - 1);
        return !isFunctionItem(previous);
    }

    /**
     * 判断是否是功能项目
     */
    private boolean isFunctionItem(PersonalTemplate item) {
        // A null entry is treated as a non-function item, so it ends a group.
        return item != null && item.getType() == 0;
    }

    /**
     * 判断分组内最后一个项目
     */
    private boolean isLastInGroup(int position) {
        PersonalTemplate personalTemplate = getItem(position);
        if (!isFunctionItem(personalTemplate)) {
            return false;
        }

        // The last list index ends a group without looking further, so getItem is never asked for
        // index size().
        if (position == getData().size() - 1) {
            return true;
        }

        PersonalTemplate next = getItem(position + 1);
        return !isFunctionItem(next);
    }

    private void setTextView(TextView view, String value) {
        // A null or empty value leaves the view untouched. Because convert already hid the title,
        // an entry with no title shows no title at all.
        if (view != null && !TextUtils.isEmpty(value)) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            view.setText(value);
        }
    }

    private void updateDefaultItem(PersonalViewHolder holder, PersonalTemplate item) {
        //设置item背景
        int position = getData().indexOf(item);
        // The position comes from indexOf, meaning the first entry equal to item. In the [3, 4, 0,
        // 0, 4, 0] example, position 2 gets the top background, position 3 the bottom one, and
        // position 5 (both first and last) the single-row middle one. An entry of a type other
        // than 0 is neither first nor last, so it gets middle_center.
        if (holder.rootView != null) {
            if (isFirstInGroup(position)) { //第一个
                if (isLastInGroup(position)) {
                    holder.rootView.setBackgroundResource(R.drawable.bg_group_info_middle);
                } else {
                    holder.rootView.setBackgroundResource(R.drawable.bg_group_info_top);
                }
            } else {
                if (isLastInGroup(position)) {
                    holder.rootView.setBackgroundResource(R.drawable.bg_group_info_bottom);
                } else {
                    holder.rootView.setBackgroundResource(R.drawable.bg_group_info_middle_center);
                }
            }
        }

        setTextView(holder.titleLabel, item.getTitle());

        // Shows the arrow and icon that the gap and bare rows hide, which also enables the icon
        // lookup in convert.
        holder.rightImage.setVisibility(View.VISIBLE);
        holder.iconImage.setVisibility(View.VISIBLE);

        // The divider ends hidden either way. For codes 6, 5, 8, 16, 2 and 17 it also gets a 30dp
        // left margin when its params are RelativeLayout params; otherwise the early returns below
        // end the method.
        if (item.getCode() == 6 || item.getCode() == 5 ||
                item.getCode() == 8
                || item.getCode() == 16 || item.getCode() == 2
                || item.getCode() == 17) {
            holder.dividerLine.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams1 = holder.dividerLine.getLayoutParams();
            if (layoutParams1 == null) {
                return;
            }
            if (!(layoutParams1 instanceof RelativeLayout.LayoutParams)) {
                return;
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.dividerLine.getLayoutParams();
            params.setMargins((int) BaseUtil.dpToPx(30, mContext), 0, 0, 0);
            holder.dividerLine.setLayoutParams(params);
        } else {
            holder.dividerLine.setVisibility(View.GONE);
        }
    }

    private void updateHeadItem(PersonalViewHolder holder) {
        // The wrap-content height and white background are applied only when the root already has
        // layout params.
        ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.rootView.setLayoutParams(layoutParams);
            holder.rootView.setBackgroundColor(Color.WHITE);
        }

        holder.avatarView.setVisibility(View.VISIBLE);
        // The certification badge shows only when the stored auth state is exactly "1"; null or
        // any other value hides it.
        String authState = UserPrefs.getUserAuthState();
        holder.certificationText.setVisibility(TextUtils.equals(authState, "1") ? View.VISIBLE : View.GONE);
        holder.headTitleLabel.setVisibility(View.VISIBLE);
        // The display name comes from the locally stored friend record for the UserCache account.
        // With no such record, the label is shown empty.
        FriendBean user = ChatManager.Instance().getLocalFriendInfo(UserCache.getAccount());
        holder.headTitleLabel.setText(user != null ? user.getDisplay_name() : "");
        holder.titleLabel.setVisibility(View.GONE);
        holder.dividerLine.setVisibility(View.GONE);

        // A second lookup uses the chat SDK's user id. The avatar image, the saved head_url, both
        // click handlers and the cxh detail all depend on this record.
        final FriendBean friend = ChatManager.Instance().getLocalFriendInfo(ChatManager.Instance().getUserId());
        // Without a record that has a non-empty friend uid, the avatar load and the avatar click
        // listener are skipped here.
        if (friend != null && !TextUtils.isEmpty(friend.getFriend_uid())) {
            // Glide loads the avatar URL as a center-cropped bitmap, resized to
            // DEFAULT_AVATAR_THUMB_SIZE on both sides. The default avatar shows while loading and
            // on error, and the request is tied to the application instance.
            com.bumptech.glide.Glide.with(AppApplication.getInstance()).asBitmap().load(friend.getAvatar()).apply(new com.bumptech.glide.request.RequestOptions().centerCrop()
                    .placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default).override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE))
                    .into(holder.avatarView);
            final ImageView avatar = holder.avatarView;
            final Context context = mContext;
            // The avatar URL is written under the head_url key through SpUtils on every header
            // bind.
            SpUtils.putString(mContext,"head_url",friend.getAvatar());
            holder.avatarView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // mContext must be an Activity when this click runs, because the cast
                    // otherwise throws ClassCastException.
                    DragPhotoNewActivity.start((Activity) context, avatar, friend != null ? friend.getAvatar() : "", true);

                }
            });
        }
        // remoteExt is parsed as a JSON object, and its cxh field, when not blank, is shown
        // through the personal_cxh_display format string. A missing record, an empty ext or an
        // absent key hides the label.
        try {
            JSONObject ext = friend != null && !TextUtils.isEmpty(friend.getRemoteExt()) ?
                    new JSONObject(friend.getRemoteExt()) : null;
            String cxh = ext != null ? ext.optString("cxh") : "";
            if (BaseUtil.isBlankString(cxh)) {
                holder.headDetailLabel.setVisibility(View.GONE);
            } else {
                holder.headDetailLabel.setVisibility(View.VISIBLE);
                holder.headDetailLabel.setText(mContext.getString(R.string.personal_cxh_display, cxh));
            }
        } catch (JSONException e) {
            // On malformed JSON, the exception skips both visibility branches, so the detail label
            // stays hidden from the reset in convert.
            e.printStackTrace();
        }

        holder.rightImage.setVisibility(View.VISIBLE);
        holder.iconImage.setVisibility(View.GONE);
        holder.qrcodeImage.setVisibility(View.VISIBLE);
        holder.qrcodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR screen opens only when both the UserCache account and the captured
                // friend's uid are non-empty.
                if (!TextUtils.isEmpty(UserCache.getAccount()) && (friend != null && !TextUtils.isEmpty(friend.getFriend_uid()))) {
                    QRCodeActivity.startActivity(mContext, true, friend.getFriend_uid());
                }
            }
        });
    }

    private void updateSeperatorItem(PersonalViewHolder holder, int position) {
        // Gap rows are a fixed 30dp tall and transparent when the root has layout params. convert
        // puts the height back to wrap-content before this view is bound again.
        ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = (int) BaseUtil.dpToPx(30, mContext);
            holder.rootView.setLayoutParams(layoutParams);
            holder.rootView.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.avatarView.setVisibility(View.GONE);
        holder.titleLabel.setVisibility(View.GONE);
        holder.rightImage.setVisibility(View.GONE);
        holder.iconImage.setVisibility(View.GONE);
        holder.dividerLine.setVisibility(View.GONE);
    }

    /**
     * A bare row keeps the wrap-content height and selector background set in convert, and only
     * hides the views that other row types may show.
     */
    private void addLineItem(PersonalViewHolder holder) {
        holder.avatarView.setVisibility(View.GONE);
        holder.titleLabel.setVisibility(View.GONE);
        holder.rightImage.setVisibility(View.GONE);
        holder.iconImage.setVisibility(View.GONE);
        holder.dividerLine.setVisibility(View.GONE);
    }

    /**
     * Non-static inner class used only as a bundle of views for a single convert call.
     */
    private class PersonalViewHolder {
        private View rootView;                  // 根部局
        private HeadImageView avatarView;       // 头像
        private TextView titleLabel;            // title
        private View dividerLine;               // 分割线

        private ImageView iconImage;
        private TextView headTitleLabel;
        private TextView certificationText;
        private TextView headDetailLabel;
        private ImageView rightImage;
        private ImageView qrcodeImage;
    }
}
