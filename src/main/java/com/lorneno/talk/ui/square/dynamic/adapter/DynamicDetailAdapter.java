/*
 * Binds one comment per row on a post detail screen: avatar, name, an age badge coloured by
 * gender, the text, the like count and a preview of the latest reply. A like tap goes through
 * ApiHelper.likeComment, and the success callback flips the row's like state and count in place
 * instead of reloading. Taps and long presses on the reply button, the reply-count link, the
 * comment text and the reply text go to an OnCommentActionListener. Each call carries the data
 * index, which is the adapter position minus the header rows. The commenter whose id matches the
 * value stored under "dynamic_user_id" gets the author tag.
 */
package com.lorneno.talk.ui.square.dynamic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.common.commonutils.ToastUtil;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.nim.ApiHelper;
import com.lorneno.talk.ui.square.dynamic.bean.DetailMomentBean;
import com.lorneno.talk.utils.SPUtil;
import com.lorneno.talk.utils.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class DynamicDetailAdapter extends BaseQuickAdapter<DetailMomentBean.ResultDataBean.CommentsBean, BaseViewHolder> {
    private Context mContext;
    private OnCommentActionListener mOnClickListener;

    public void setOnClickListener(OnCommentActionListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public DynamicDetailAdapter(int layoutResId, List<DetailMomentBean.ResultDataBean.CommentsBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailMomentBean.ResultDataBean.CommentsBean item) {
        // These views are kept in locals because the like callback and the listeners below still
        // update them after convert returns.
        ImageView likeIv = helper.getView(R.id.iv_like_num);
        TextView content = helper.getView(R.id.tv_content);
        TextView replyNum = helper.getView(R.id.tv_reply_num);
        // Gender 1 picks the male avatar background, icon, badge background and badge colour. Any
        // other value, including 0, gets the female set.
        Glide.with(mContext).load(item.getGender() == 1 ? R.drawable.square_male_bg : R.drawable.square_female_bg)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.iv_female_bg));
        helper.setImageResource(R.id.iv_female, item.getGender() == 1 ? R.mipmap.male_normal : R.mipmap.female_normal);
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_age, item.getAge_group());
        helper.setBackgroundRes(R.id.tv_age, item.getGender() == 1 ? R.drawable.square_male_age_bg : R.drawable.square_female_age_bg);
        helper.setTextColor(R.id.tv_age, mContext.getResources().getColor(item.getGender() == 1 ? R.color._5096ff : R.color._ff7f82));
        // Only status 1 shows the message. Any other status shows the deleted-comment string
        // instead.
        if (item.getStatus() == 1) {
            content.setText(item.getMessage());
        } else {
            content.setText(R.string.comment_delete);
        }
        // A count of zero or less shows the fixed label instead of a number, so the row never
        // shows "0".
        helper.setText(R.id.tv_like_num, item.getLikes() > 0 ? item.getLikes() + "" : "首赞");
        // The author tag is visible only when the commenter's user_id equals the int stored under
        // "dynamic_user_id".
        helper.getView(R.id.tv_author).setVisibility(item.getUser_id() == SPUtil.getInt(mContext, "dynamic_user_id") ? View.VISIBLE : View.GONE);
        // A positive like_id means the current user has liked this comment. The view's selected
        // state mirrors it, so the like callback can read the state back from the view.
        likeIv.setImageResource(item.getLike_id() > 0 ? R.mipmap.like_selector : R.mipmap.nopraise);
        likeIv.setSelected(item.getLike_id() > 0);
        helper.getView(R.id.cl_like).setOnClickListener(v -> ApiHelper.likeComment(mContext, item.getId(), new ApiHelper.RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer likeId) {
                // The toggle follows the view's selected state, not the response. A selected row
                // with 5 likes becomes unselected with 4; an unselected row goes up by one. The
                // returned likeId is then stored so the next bind matches the view.
                if (likeIv.isSelected()) {
                    likeIv.setSelected(false);
                    item.setLikes(item.getLikes() - 1);
                    likeIv.setImageResource(R.mipmap.nopraise);
                } else {
                    likeIv.setSelected(true);
                    item.setLikes(item.getLikes() + 1);
                    likeIv.setImageResource(R.mipmap.like_selector);
                }
                item.setLike_id(likeId);
                // This repeats the bind-time label rule: unliking the only like brings the count
                // to 0, and the label comes back.
                if (item.getLikes() == 0) {
                    helper.setText(R.id.tv_like_num, "首赞");
                } else {
                    helper.setText(R.id.tv_like_num, item.getLikes() + "");
                }
            }

            @Override
            public void onFailed(String code, String ex) {
                // On failure only a toast with the message appears. The like state and count stay
                // as they were.
                ToastUtil.showToast(ex);
            }
        }));
        // create_time must be in year-month-day hour:minute:second form. If it fails to parse, the
        // exception is only printed and tv_time is not set on this bind.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            helper.setText(R.id.tv_time, TimeUtil.formatTime(format.parse(item.getCreate_time())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // With no last reply, the whole preview block is hidden, including the "show all replies"
        // link.
        if (item.getLast_reply() != null) {
            helper.getView(R.id.reply_root).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_reply_name, item.getLast_reply().getNickname());
            helper.setText(R.id.tv_reply_age, item.getLast_reply().getAge_group());
            TextView replyAuthor = helper.getView(R.id.tv_reply_author);
            replyAuthor.setVisibility(item.getLast_reply().getUser_id() == SPUtil.getInt(mContext, "dynamic_user_id") ? View.VISIBLE : View.GONE);
            TextView replyContent = helper.getView(R.id.tv_reply_content);
            // When the last reply answers another user, its text starts with the reply marker and
            // "@" plus that user's nickname and a colon, followed by the message.
            if (item.getLast_reply().getReply() != null) {
                if (item.getLast_reply().getStatus() == 1) {
                    replyContent.setText("回复|@" + item.getLast_reply().getReply().getNickname() + ":" + item.getLast_reply().getMessage());
                } else {
                    // A deleted reply keeps the reply prefix, but shows the deleted string in grey
                    // instead of the message.
                    replyContent.setText(("回复|@" + item.getLast_reply().getReply().getNickname() + ":" + mContext.getString(R.string.comment_delete)));
                    replyContent.setTextColor(mContext.getResources().getColor(R.color._86858a));
                }
            } else {
                if (item.getLast_reply().getStatus() == 1) {
                    replyContent.setText(item.getLast_reply().getMessage());
                } else {
                    replyContent.setText(R.string.comment_delete);
                    replyContent.setTextColor(mContext.getResources().getColor(R.color._86858a));
                }
            }
            // The link appears only when the replies count is positive; a count of 3 puts 3 into
            // the "show all … replies" text.
            if (item.getReplies() > 0) {
                replyNum.setVisibility(View.VISIBLE);
                replyNum.setText("显示全部" + item.getReplies() + "条回复");
            } else {
                replyNum.setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.reply_root).setVisibility(View.GONE);
        }
        helper.getView(R.id.iv_female_bg).setOnClickListener(v -> ToastUtil.showToast(mContext.getResources().getString(R.string.head_info)));
        helper.getView(R.id.reply).setOnClickListener(v -> {
            if (mOnClickListener != null) {
                // getAdapterPosition counts header views, so subtracting getHeaderLayoutCount
                // gives the index into the comment list.
                mOnClickListener.onReplyClick(helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
        content.setOnLongClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onContentLongClick(helper.getAdapterPosition() - getHeaderLayoutCount(), content);
            }
            // Returning true consumes the long press, so the comment text does not also handle it
            // as an ordinary click.
            return true;
        });
        helper.getView(R.id.tv_reply_content).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnClickListener != null) {
                    // The pressed reply text view goes to the listener along with the comment's
                    // data index.
                    mOnClickListener.onReplyContentLongClick(helper.getAdapterPosition() - getHeaderLayoutCount(),
                            helper.getView(R.id.tv_reply_content));
                }
                return true;
            }
        });
        replyNum.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onRepliesClick(helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
    }

    /**
     * Every callback receives an index into the comment data list, not a raw adapter position.
     */
    public interface OnCommentActionListener {
        void onReplyClick(int position);

        void onRepliesClick(int position);

        void onContentLongClick(int position, View view);

        void onReplyContentLongClick(int position, View view);
    }
}
