/*
 * Binds each post into a feed row that shows the author badge, age tag, time and optional
 * distance, text, location, counts, a horizontal topic strip and an image grid parsed from a JSON
 * string. The like, comment, text and whole-row taps first read the stored "fen_shen_user_info"
 * list. If that list is empty they open a dialog that leads to SquareDataInfoActivity. Otherwise a
 * like tap sends the post id to NimAccountApi.queryPost, and the other taps open
 * DynamicDetailActivity. Every bind reassigns all listeners and nested adapters, because row views
 * are recycled between posts.
 */
package com.lorneno.talk.ui.square.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.square.bean.PicDataBean;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;
import com.lorneno.talk.ui.square.bean.SquareHomeData;
import com.lorneno.talk.ui.square.dynamic.activity.DynamicDetailActivity;
import com.lorneno.talk.ui.square.dynamic.activity.LocationDetailActivity;
import com.lorneno.talk.ui.square.personal.SquareDataInfoActivity;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.utils.TimeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are inflated from the layout id given to the constructor. The kept context is used for
 * Glide, resources, dialogs and starting activities.
 */
public class SquareDynamicListAdapter extends BaseQuickAdapter<SquareDynamicData.ResultDataBean.PostsBean, BaseViewHolder> {

    /**
     * Each showDialog call creates a new dialog and stores it here, so the button lambdas dismiss
     * that one.
     */
    private Dialog dialog;
    /**
     * Replaced on each showForbitDialog call in the same way.
     */
    private Dialog forbitDialog;
    private Context mContext;

    public SquareDynamicListAdapter(int layoutResId, List<SquareDynamicData.ResultDataBean.PostsBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareDynamicData.ResultDataBean.PostsBean item) {
        TextView contentText = helper.getView(R.id.tv_content);
        TextView shareNumText = helper.getView(R.id.tv_share_num);
        TextView likeNumText = helper.getView(R.id.tv_like_num);
        TextView commentNumText = helper.getView(R.id.tv_comment_num);
        ImageView likeStar = helper.getView(R.id.iv_like_num);

        // Only gender 1 selects the male icon, background, age tag and text color. Any other value
        // gets the female set.
        helper.setImageResource(R.id.iv_female, item.getGender() == 1 ? R.mipmap.male_normal : R.mipmap.female_normal);

        Glide.with(mContext).load(item.getGender() == 1 ? R.drawable.square_male_bg : R.drawable.square_female_bg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.iv_female_bg));

        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_age, item.getAge_group());
        helper.setBackgroundRes(R.id.tv_age, item.getGender() == 1 ? R.drawable.square_male_age_bg : R.drawable.square_female_age_bg);
        helper.setTextColor(R.id.tv_age, mContext.getResources().getColor(item.getGender() == 1 ? R.color._5096ff : R.color._ff7f82));

        try {
            // create_time must match "yyyy-MM-dd HH:mm:ss" to parse. TimeUtils.formatTime turns
            // the parsed Date into the displayed time string.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = TimeUtils.formatTime(simpleDateFormat.parse(item.getCreate_time()));

            // A distance of 0 shows the time alone. Otherwise it is divided by 1000 and rounded
            // half-up to one decimal; for example, 1234 becomes 1.234, which shows as "<time> .
            // 1.2 km".
            helper.setText(R.id.tv_time_distance, item.getDistance() == 0 ? time : (time + " . " + new BigDecimal(item.getDistance() / 1000.0f).setScale(1, RoundingMode.HALF_UP).floatValue() + " km"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Null or empty content hides the text view entirely, so it takes no space.
        contentText.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
        contentText.setText(item.getContent());
        helper.setImageResource(R.id.iv_location, R.mipmap.location);

        // The location icon and label are shown only for a non-empty location. Tapping the label
        // passes the place name, longitude and latitude to LocationDetailActivity.
        if (!TextUtils.isEmpty(item.getLocation())) {
            helper.getView(R.id.iv_location).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_location).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_location, item.getLocation());
            helper.getView(R.id.tv_location).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the adapter's context to be an Activity, otherwise this
                    // tap throws ClassCastException.
                    LocationDetailActivity.start((Activity) mContext, item.getLocation(),
                            item.getLng(), item.getLat());
                }
            });
        } else {
            helper.getView(R.id.iv_location).setVisibility(View.GONE);
            helper.getView(R.id.tv_location).setVisibility(View.GONE);
        }

        // A count of 0 shows a fixed label word instead of "0". Any other count shows as a number.
        shareNumText.setText(item.getShares() == 0 ? "分享" : item.getShares() + "");
        likeNumText.setText(item.getLikes() == 0 ? "首赞" : item.getLikes() + "");
        commentNumText.setText(item.getComments() == 0 ? "评论" : item.getComments() + "");
        // A non-zero like_id marks the post as already liked, which selects the star.
        likeStar.setSelected(item.getLike_id() != 0);

        helper.getView(R.id.cl_like).setOnClickListener(v -> {

                // An empty stored user list counts as having no profile here, so the prompt dialog
                // opens instead of sending a like.
                if (SpUtils.getDataList(mContext, "fen_shen_user_info", SquareHomeData.ResultDataBean.UserBean.class).isEmpty()) {
                    showDialog();
                } else {
                    // On success the star and count flip from the star's current on-screen state,
                    // and like_id follows, so a later bind shows the same state. Example: unliked
                    // with 4 likes becomes selected with 5. The reply carries no like id, so any
                    // non-zero value marks the like.
                    NimAccountApi.queryPost(mContext, item.getId(), new NimAccountApi.ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            if (likeStar.isSelected()) {
                                likeStar.setSelected(false);
                                item.setLike_id(0);
                                item.setLikes(item.getLikes() - 1);
                                likeNumText.setText(item.getLikes() == 0 ? "首赞" : item.getLikes() + "");
                            } else {
                                likeStar.setSelected(true);
                                item.setLike_id(1);
                                item.setLikes(item.getLikes() + 1);
                                likeNumText.setText(item.getLikes() == 0 ? "首赞" : item.getLikes() + "");
                            }
                        }

                        @Override
                        public void onFailed(String errorCode, String errorMsg) {
                            ToastUtils.showToast(errorMsg);
                        }
                    });
                    // This check runs as soon as the request is sent, without waiting for its
                    // reply. When the stored "status" is 0, the notice dialog appears whatever the
                    // like result is.
                    if (SpUtils.getInt(mContext, "status") == 0) {
                        showForbitDialog();
                    }
                }

        });

        helper.getView(R.id.cl_share).setOnClickListener(v -> {
        });

        // Tapping the avatar background only shows the head_info string as a toast.
        helper.getView(R.id.iv_female_bg).setOnClickListener(view -> ToastUtils.showToast(mContext.getResources().getString(R.string.head_info)));

        // A new horizontal layout manager and TopicAdapter are built on every bind, so a recycled
        // row never keeps the previous post's topics.
        LinearLayoutManager topicLayoutManager = new LinearLayoutManager(mContext);
        topicLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        RecyclerView topicRecyclerView = helper.getView(R.id.recyclerview_topic);
        topicRecyclerView.setLayoutManager(topicLayoutManager);
        TopicAdapter topicListAdapter = new TopicAdapter(R.layout.item_square_topic, item.getTopics(), mContext);
        topicRecyclerView.setAdapter(topicListAdapter);

        // The comment area, the text and the row root all apply the same profile check and open
        // DynamicDetailActivity with the post id under "id".
        helper.getView(R.id.cl_comment).setOnClickListener(view -> {
            if (SpUtils.getDataList(mContext, "fen_shen_user_info", SquareHomeData.ResultDataBean.UserBean.class).isEmpty()) {
                showDialog();
            } else {
                Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }

        });

        contentText.setOnClickListener(view -> {
            if (SpUtils.getDataList(mContext, "fen_shen_user_info", SquareHomeData.ResultDataBean.UserBean.class).isEmpty()) {
                showDialog();
            } else {
                Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }

        });

        helper.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SpUtils.getDataList(mContext, "fen_shen_user_info", SquareHomeData.ResultDataBean.UserBean.class).isEmpty()) {
                    showDialog();
                } else {
                    Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    mContext.startActivity(intent);
                }

            }
        });

        // Without images, the picture RecyclerView's adapter is cleared and everything below is
        // skipped.
        if (TextUtils.isEmpty(item.getImages())) {
            ((RecyclerView) helper.getView(R.id.recyclerview_pic)).setAdapter(null);
            return;
        }

        // This point is reached only when images is a non-empty string.
        RecyclerView picRecyclerView = helper.getView(R.id.recyclerview_pic);
        List<PicDataBean> picList = new ArrayList<>();

        try {
            // Each array element must be an object. optString and optInt give an empty string or 0
            // for any missing thumbnail, url, height or width.
            JSONArray array = new JSONArray(item.getImages());
            for (int i = 0; i < array.length(); i++) {
                PicDataBean picBean = new PicDataBean();

                JSONObject jsonObject = array.getJSONObject(i);
                String thumbnailStr = jsonObject.optString("thumbnail");
                String urlStr = jsonObject.optString("url");
                int height = jsonObject.optInt("height");
                int width = jsonObject.optInt("width");

                picBean.setHeight(height);
                picBean.setWidth(width);
                picBean.setThumbnail(thumbnailStr);
                picBean.setUrl(urlStr);

                picList.add(picBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The column count is 1 for one image, 2 for two or four images, and 3 otherwise. For
        // example, three images give 3 columns, and five images give 3 columns across two rows.
        if (picList.size() == 1) {
            picRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        } else {
            picRecyclerView.setLayoutManager(new GridLayoutManager(mContext, picList.size() == 2 || picList.size() == 4 ? 2 : 3));
        }

        ViewGroup.LayoutParams layoutParams = picRecyclerView.getLayoutParams();

        // Widths are set in pixels: 700 for two or four images, 485 for a single image, and the
        // full parent width for any other count. Height always wraps the grid.
        if (picList.size() == 2 || picList.size() == 4) {
            layoutParams.width = 700;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (picList.size() == 1) {
            layoutParams.width = 485;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        picRecyclerView.setLayoutParams(layoutParams);
        PicAdapter picAdapter = new PicAdapter(R.layout.item_square_pic, picList, mContext);
        // Stable ids are turned on before the adapter is attached. RecyclerView rejects this
        // change once an adapter has observers.
        picAdapter.setHasStableIds(true);
        picRecyclerView.setAdapter(picAdapter);
    }

    /**
     * Builds and shows the full-screen profile prompt. Cancel only closes it, while confirm opens
     * SquareDataInfoActivity and then closes it.
     */
    private void showDialog() {
        dialog = new Dialog(mContext, R.style.CommonDialog);

        //填充对话框的布局
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_fen_shen, null);

        dialog.setContentView(dialogView);

        View cancelBtn = dialogView.findViewById(R.id.tv_cancel);
        View registerBtn = dialogView.findViewById(R.id.tv_confirm);

        // Back presses and outside touches are ignored, so only the two buttons can close the
        // dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        cancelBtn.setOnClickListener(view -> dialog.dismiss());

        registerBtn.setOnClickListener(view -> {
            mContext.startActivity(new Intent(mContext, SquareDataInfoActivity.class));
            dialog.dismiss();
        });

        // The window size and gravity are applied after show(), which overrides the size the
        // dialog had when it first showed.
        dialog.show();

        Window window = dialog.getWindow();

        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值

        p.width = WindowManager.LayoutParams.MATCH_PARENT;    //宽度充满全屏
        p.height = WindowManager.LayoutParams.MATCH_PARENT; //高度充满全屏

        window.setAttributes(p);     //设置生效

        window.setGravity(Gravity.CENTER);  //设置对话框位置
    }

    /**
     * Shows the notice inflated from dialog_forbit with a single confirm button that closes it.
     * Unlike showDialog, it keeps the default cancel behaviour and window size.
     */
    private void showForbitDialog() {
        forbitDialog = new Dialog(mContext, R.style.CommonDialog);

        //填充对话框的布局
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_forbit, null);

        forbitDialog.setContentView(dialogView);
        View confirmBtn = dialogView.findViewById(R.id.tv_confirm);
        confirmBtn.setOnClickListener(view -> {
            forbitDialog.dismiss();
        });

        forbitDialog.show();
    }
}
