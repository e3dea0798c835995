/*
 * Binds each comment in a moment's reply list into a row: a gender-based avatar background and
 * icon, the nickname, an age tag colored by gender, the message text, an author badge, the like
 * count and the time. The message gets an @ prefix when the comment replies to someone, and is
 * replaced by a deleted notice when status isn't 1. Tapping the like area calls
 * NimAccountApi.likeComment and, on success, flips the like state in both the bean and the row's
 * views. Taps on the reply view and long presses on the text go to an optional OnSonClickListener
 * set through setSonOnClickListener.
 */
package com.lorneno.talk.ui.square.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.square.dynamic.bean.DetailMomentBean;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ReplyCommentAdapter extends BaseQuickAdapter<DetailMomentBean.ResultDataBean.CommentsBean, BaseViewHolder> {

    /**
     * Optional; every use is null-checked, so rows still bind and reply gestures are ignored when
     * none is set.
     */
    private OnSonClickListener mSonOnClickListener;

    /**
     * Both callbacks receive helper.getAdapterPosition() minus one, read when the gesture happens.
     */
    public interface OnSonClickListener {
        void onReplyClick(int position);
        void onReplyLongClick(View view, int position);
    }

    public void setSonOnClickListener(OnSonClickListener sonOnClickListener) {
        mSonOnClickListener = sonOnClickListener;
    }

    private Context mContext;

    public ReplyCommentAdapter(int layoutResId, List<DetailMomentBean.ResultDataBean.CommentsBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, DetailMomentBean.ResultDataBean.CommentsBean item) {

        ImageView likeIcon = helper.getView(R.id.iv_like_num);
        TextView contentView = helper.getView(R.id.tv_reply_content);

        // Gender 1 picks the male resources here and in the next lines; any other value gets the
        // female ones.
        Glide.with(mContext).load(item.getGender() == 1 ? R.drawable.square_male_bg : R.drawable.square_female_bg)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.iv_female_bg));
        helper.setImageResource(R.id.iv_female, item.getGender() == 1 ? R.mipmap.male_normal :  R.mipmap.female_normal);
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_age, item.getAge_group());
        helper.setBackgroundRes(R.id.tv_age,item.getGender() == 1 ? R.drawable.square_male_age_bg : R.drawable.square_female_age_bg);
        helper.setTextColor(R.id.tv_age,mContext.getResources().getColor(item.getGender() == 1 ? R.color._5096ff : R.color._ff7f82));
        // Status 1 shows the comment text; any other status shows the deleted-comment string in
        // grey instead.
        if(item.getStatus() == 1) {
            // A reply target with a nickname adds a prefix; nickname Amy and message hi become the
            // fixed reply prefix followed by @Amy:hi.
            if (item.getReply() != null && !TextUtils.isEmpty(item.getReply().getNickname())) {
                contentView.setText("回复|@" + item.getReply().getNickname() + ":" + item.getMessage());
            } else
                contentView.setText(item.getMessage());
        }else {
            contentView.setText(R.string.comment_delete);
            contentView.setTextColor(mContext.getResources().getColor(R.color._86858a));
        }
        // The author badge shows only when this comment's user_id equals the int saved under
        // dynamic_user_id in SpUtils.
        helper.getView(R.id.tv_author).setVisibility(item.getUser_id() == SpUtils.getInt(mContext, "dynamic_user_id") ? View.VISIBLE : View.GONE);
        // A zero count shows the fixed first-like label instead of the number 0.
        helper.setText(R.id.tv_like_num, item.getLikes() == 0 ? "首赞" : item.getLikes()+"");
        // A positive like_id marks the comment as liked, both in the icon and in its selected
        // flag.
        likeIcon.setImageResource(item.getLike_id() > 0 ? R.mipmap.like_selector : R.mipmap.nopraise);
        likeIcon.setSelected(item.getLike_id() > 0);
        helper.getView(R.id.cl_like).setOnClickListener(v -> {
            NimAccountApi.likeComment(mContext, item.getId(), new NimAccountApi.ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer like_id) {
                    // The new state comes from the icon's selected flag, not from the returned
                    // like_id: a selected icon with 1 like becomes unselected with 0 and then
                    // shows the first-like label. The bean is updated too, so a later rebind keeps
                    // the change.
                    if(likeIcon.isSelected()) {
                        likeIcon.setSelected(false);
                        item.setLikes(item.getLikes() - 1);
                        likeIcon.setImageResource(R.mipmap.nopraise);
                    }else {
                        likeIcon.setSelected(true);
                        item.setLikes(item.getLikes() + 1);
                        likeIcon.setImageResource(R.mipmap.like_selector);
                    }
                    item.setLike_id(like_id);
                    if(item.getLikes() == 0){
                        helper.setText(R.id.tv_like_num, "首赞");
                    }else {
                        helper.setText(R.id.tv_like_num, item.getLikes()+"");
                    }
                }

                @Override
                public void onFailed(String code, String errorMsg) {
                    ToastUtils.show(errorMsg);
                }
            });

        });
        // create_time must match yyyy-MM-dd HH:mm:ss; on a ParseException the trace is printed and
        // tv_time keeps whatever text it already held.
        try {
            helper.setText(R.id.tv_time, TimeUtils.formatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.getCreate_time())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        helper.getView(R.id.reply).setOnClickListener(v -> {
            if (mSonOnClickListener != null) {
                // The position is read at click time, so a row at adapter position 3 is reported
                // as 2.
                mSonOnClickListener.onReplyClick(helper.getAdapterPosition() - 1);
            }
        });
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mSonOnClickListener != null) {
                    mSonOnClickListener.onReplyLongClick(v, helper.getAdapterPosition() - 1);
                }
                // Returning true consumes the long press even with no listener, so no plain click
                // follows it.
                return true;
            }
        });
    }
}
