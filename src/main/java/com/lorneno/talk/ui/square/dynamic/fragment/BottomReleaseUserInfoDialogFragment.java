/*
 * A bottom-anchored dialog shows the poster's nickname and gender badges, then publishes a post
 * that the hosting screen has assembled. newInstance packs the nickname, text, picture list,
 * topics, coordinates and address into the arguments, and onCreate reads them back. onCreateView
 * then sizes the window, loads the cached user list and binds the views. Tapping send joins the
 * topic names, uploads pictures through OssUploadUtils unless the list has exactly one entry, and
 * hands the result to postDynamic. On success, postDynamic saves the topics to history, broadcasts
 * a UserPostCountEvent and finishes the host activity. Tapping edit opens a profile editor for a
 * result, and onActivityResult pushes the new nickname into both labels and the host.
 */
package com.lorneno.talk.ui.square.dynamic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.friendscircle.utils.OssUploadUtils;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.square.bean.PicDataBean;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;
import com.lorneno.talk.ui.square.dynamic.activity.ReleaseDynimicActivity;
import com.lorneno.talk.ui.square.personal.ChangeSquareDataInfoActivity;
import com.lorneno.talk.ui.square.personal.SquareUserBean;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.utils.UiUtils;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import event.UserPostCountEvent;

public class BottomReleaseUserInfoDialogFragment extends DialogFragment {

    public static final String TAG = "BottomReleaseUserInfoDialogFragment";
    /**
     * Request code for the profile editor; onActivityResult reacts only to this code.
     */
    public static final int CHANGE_NICK_NAME_CODE = 1001;

    private String mNickName;
    private String mContent;
    /**
     * Read from the arguments in onCreate; post() treats a list of exactly one entry as carrying
     * no pictures to upload.
     */
    private ArrayList<PicDataBean> mPhotoEntity;
    /**
     * Joined into a comma-separated string for the post, and appended to the stored topic history
     * after a successful publish.
     */
    private ArrayList<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean> mTopicsBeans;
    /**
     * Coordinates and address are passed unchanged to publishDynamic; both coordinates fall back
     * to 0 when the argument is absent.
     */
    private float lng;
    private float lat;
    private String address;

    private ImageView iv_sex_fen_shen_bg;
    private ImageView iv_fen_shen_sex;
    private TextView tv_fen_shen_name;

    private ImageView iv_edit;
    private HeadImageView iv_real_head;
    private ImageView iv_sex_bg;
    private ImageView iv_sex;
    private TextView tv_name;
    private TextView tv_send;

    /**
     * Filled in onCreateView before initView runs, because initView reads its first entry to
     * choose the gender badges.
     */
    private List<SquareUserBean.ResultDataBean.UserBean> dataList;

    private void initListener() {
        iv_edit.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ChangeSquareDataInfoActivity.class);
            startActivityForResult(intent, CHANGE_NICK_NAME_CODE);
            // hide() rather than dismiss() keeps this fragment attached, so the editor's result
            // still reaches onActivityResult here.
            getDialog().hide();
        });

        tv_send.setOnClickListener(v -> post());
    }

    private void initView(View view) {
        iv_sex_fen_shen_bg = (ImageView) view.findViewById(R.id.iv_sex_fen_shen_bg);
        iv_fen_shen_sex = (ImageView) view.findViewById(R.id.iv_fen_shen_sex);
        tv_fen_shen_name = (TextView) view.findViewById(R.id.tv_fen_shen_name);
        iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
        iv_real_head = (HeadImageView) view.findViewById(R.id.iv_real_head);
        iv_sex_bg = (ImageView) view.findViewById(R.id.iv_sex_bg);
        iv_sex = (ImageView) view.findViewById(R.id.iv_sex);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_send = (TextView) view.findViewById(R.id.tv_send);
        tv_fen_shen_name.setText(mNickName);
        tv_name.setText(mNickName);
        // Only the background changes here: it looks inactive when there is no text and at most
        // one picture entry. The click listener is attached either way.
        if (TextUtils.isEmpty(mContent) && mPhotoEntity.size() <= 1) {
            UiUtils.setViewBackground(getActivity(), tv_send, false, R.drawable.button_unenter_bg);
        } else {
            UiUtils.setViewBackground(getActivity(), tv_send, true, R.drawable.button_enter_bg);
        }

        // With an empty list the badges keep their layout defaults. Gender 1 picks the male
        // background and icon, and any other value picks the female ones, for both the real and
        // the alternate identity views.
        if (!dataList.isEmpty()) {
            Glide.with(getActivity())
                    .load(dataList.get(0).getGender() == 1 ? R.drawable.square_male_bg : R.drawable.square_female_bg)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv_sex_bg);
            iv_sex.setImageResource(dataList.get(0).getGender() == 1 ? R.mipmap.male_normal : R.mipmap.female_normal);

            Glide.with(getActivity())
                    .load(dataList.get(0).getGender() == 1 ? R.drawable.square_male_bg : R.drawable.square_female_bg)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv_sex_fen_shen_bg);
            iv_fen_shen_sex.setImageResource(dataList.get(0).getGender() == 1 ? R.mipmap.male_normal : R.mipmap.female_normal);
        }
    }

    /**
     * The keys here must match the ones onCreate reads ("mPhotoEntity" and "topicDatas" for the
     * lists). Both lists travel as Serializable ArrayLists.
     */
    public static BottomReleaseUserInfoDialogFragment newInstance(String nickName, String content, ArrayList<PicDataBean> photoEntity, ArrayList<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean> topicsBeans, float lng, float lat, String address) {
        Bundle bundle = new Bundle();
        bundle.putString("nickName", nickName);
        bundle.putString("content", content);
        bundle.putSerializable("mPhotoEntity", photoEntity);
        bundle.putSerializable("topicDatas", topicsBeans);

        bundle.putFloat("lng", lng);
        bundle.putFloat("lat", lat);
        bundle.putString("address", address);
        BottomReleaseUserInfoDialogFragment dialogFragment = new BottomReleaseUserInfoDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    private void post() {
        // Topic names become a comma-separated string with no trailing comma; names A, B, C give
        // "A,B,C", and an empty list gives "".
        StringBuilder topics = new StringBuilder();
        for (int i = 0; i < mTopicsBeans.size(); i++) {
            topics.append(mTopicsBeans.get(i).getName());
            if (i != mTopicsBeans.size() - 1) {
                topics.append(",");
            }
        }

        // With exactly one entry nothing is uploaded and the post carries an empty image string.
        // Otherwise the images are uploaded first, and the progress dialog opened here is closed
        // by onCancel or onFail below, or when the publish request answers.
        if (mPhotoEntity.size() == 1) {
            postDynamic(topics.toString(), "");
        } else {
            DialogMaker.showProgressDialog(getActivity(), R.string.auto_releasedynimicactivity_dialog_maker_27d8a2fa, true);
            // The upload endpoint comes from the preference key "oss_token_upload_url". onSuccess
            // serialises the returned list with fastjson in pretty format and sends that string as
            // the images field.
            OssUploadUtils.uploadPicDataImages(mPhotoEntity, SpUtils.getString(getActivity(), "oss_token_upload_url"),
                new ThreadUtils.SimpleTask<List<PicDataBean>>() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        super.onFail(t);
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public List<PicDataBean> doInBackground() throws Throwable {
                        return null;
                    }

                    @Override
                    public void onSuccess(List<PicDataBean> picDataBeans) {
                        postDynamic(topics.toString(), JSON.toJSONString(picDataBeans, true));
                    }
                });
            }
    }

    /**
     * The activity is captured before the asynchronous call so that both callbacks use the same
     * reference for preferences and finish().
     */
    private void postDynamic(String topics, String images) {
        final Activity activity = getActivity();
        NimAccountApi.publishDynamic(activity, mContent, topics, lng, lat, images, address, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // This dismisses the progress dialog opened in post() for the upload path. The
                // one-entry path reaches here without opening one.
                DialogMaker.dismissProgressDialog();
                ToastUtils.showToast(R.string.auto_releasedynimicactivity_toast_uitl_d0f8166d);
                List<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean> topicsBeans = mTopicsBeans;
                // topicsBeans is the same list object as mTopicsBeans, so this appends the stored
                // history onto the field. The saved history then starts with this post's topics:
                // current [X] and history [Y, Z] save as [X, Y, Z].
                topicsBeans.addAll(SpUtils.getList(activity, "history_topic", SquareDynamicData.ResultDataBean.PostsBean.TopicsBean.class));
                SpUtils.putList(activity, "history_topic", topicsBeans);

                UserPostCountEvent countEvent = new UserPostCountEvent();
                countEvent.setCount(1);
                // A count of 1 is what SquareFragment checks before adding its "我的" tab.
                EventBus.getDefault().post(countEvent);

                dismiss();
                activity.finish();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                // On failure only the progress dialog closes and the server message is shown, so
                // the user can press send again.
                DialogMaker.dismissProgressDialog();
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the editor returns RESULT_OK for our request code. The "nickName" extra
        // updates both labels, and the cast requires the host to be a ReleaseDynimicActivity.
        if (requestCode == CHANGE_NICK_NAME_CODE && resultCode == Activity.RESULT_OK) {
            String nickName = data.getStringExtra("nickName");
            tv_fen_shen_name.setText(nickName);
            tv_name.setText(nickName);
            ((ReleaseDynimicActivity)getActivity()).setNickName(nickName);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Style 0 is STYLE_NORMAL; the full-screen theme supplies the window look that
        // onCreateView then adjusts.
        setStyle(0, R.style.FullSreenDialogTheme);
        
        // Arguments must have been set through newInstance; every field the view and post() rely
        // on is read here.
        final Bundle arguments = getArguments();
        mNickName = arguments.getString("nickName");
        mContent = arguments.getString("content");
        mPhotoEntity = (ArrayList<PicDataBean>) arguments.getSerializable("mPhotoEntity");
        mTopicsBeans = (ArrayList<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean>) arguments.getSerializable("topicDatas");

        lng = arguments.getFloat("lng", 0.0f);
        lat = arguments.getFloat("lat", 0.0f);
        address = arguments.getString("address");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去掉dialogfragment title
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        // Zero decor padding, full width, content height and bottom gravity make the dialog span
        // the screen edge as a bottom sheet. The empty ColorDrawable replaces the theme's window
        // background.
        final Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;//可设置dialog的位置
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable());

        // Loaded here, before initView, because initView reads the first entry for the gender
        // badges.
        dataList = SpUtils.getList(getActivity(),
            "fen_shen_user_info", SquareUserBean.ResultDataBean.UserBean.class);
        final View view = inflater.inflate(R.layout.fragment_bottom_release_user_info, container, false);
        initView(view);
        initListener();
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart so that the back key or a touch outside closes the dialog.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }
}
