/*
 * Runs the second step of creating a tribe: it takes the tribe type chosen earlier, then collects
 * an avatar, a name, an introduction and a province and city, and submits them with
 * TribeApi.createTribe. Area data is downloaded once and parsed into two index-aligned lists that
 * feed a two-level picker. The avatar path goes camera or gallery, then a 1:1 crop, then an OSS
 * token request, then an upload, and ends with the remote URL in url_head. The complete button is
 * enabled only while url_head and the name are both non-empty. A layout listener slides the form
 * up and shrinks the header whenever the soft keyboard opens.
 */
package com.netease.nim.uikit.session.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.bean.TribeTypeBean;
import com.lorneno.talk.databinding.ActivityTribeCreateNextBinding;
import com.lorneno.talk.ui.friendscircle.utils.OssUploadUtils;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.team.bean.AreaBean;
import com.lorneno.talk.ui.team.bean.TeamOssTokenEntity;
import com.lorneno.talk.ui.team.presenter.TribeApi;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.glide.GlideEngine;
import com.netease.nim.uikit.model.ToolBarOptions;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import extras.IntentExtras;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The screen is built in two places: initPresenter starts the area download and reads the type
 * bean, while initView binds the views and wires every listener. The fields below hold the form
 * state between those callbacks.
 */
public class TribeCreateNextActivity extends BaseActivity {

    public static final String TAG = "TribeCreateNextActivity";

    /**
     * Intent key under which start stores the type bean and initPresenter reads it back through
     * IntentExtras.
     */
    public static final String EXTRA_DATA_LIST_BEAN = "EXTRA_DATA_LIST_BEAN";

    private ActivityTribeCreateNextBinding binding;

    private MyToolbar myToolbar;
    private ScrollView scrollview;
    private LinearLayout ll_content;
    private RelativeLayout rl_head;
    private HeadImageView upload_head;
    private EditText et_tribe_name;
    private EditText et_tribe_introduce;
    private TextView tv_introduce_num;
    private TextView tv_city;
    private Button btn_complete;
    private TextView tv_tribe_name;

    /**
     * Remote URL of the uploaded avatar, set only when an OSS upload succeeds. It gates the
     * complete button and is sent as the tribe avatar.
     */
    private String url_head;
    /**
     * Bottom sheet for choosing camera or gallery. Each showBottomDialog call replaces it, and
     * onDestroy dismisses whatever is still held.
     */
    private Dialog dialog;
    /**
     * Tribe type passed in from the previous screen; onBtnCompleteClick sends its id to
     * createTribe.
     */
    private TribeTypeBean.ResultDataBean.ListBean listBean;

    /**
     * Parallel lists: arrayCity.get(i) holds the city names of arrayProvince.get(i). The picker
     * looks up cities by province index, so the two lists must always grow together.
     */
    private ArrayList<AreaBean> arrayProvince = new ArrayList<>();//省级列表
    private ArrayList<ArrayList<String>> arrayCity = new ArrayList<>();//市级列表

    /**
     * Both stay empty strings until the user confirms a picker selection, and they are passed to
     * createTribe as they stand.
     */
    private String strProvince = ""; // 省
    private String strCity = ""; // 市

    /**
     * Local path of the most recently cropped avatar image; the upload callback checks that it is
     * non-empty before enabling the button.
     */
    private String path = "";

    /**
     * The camera and the gallery share this request code, so onActivityResult treats both results
     * the same way.
     */
    private static final int PICK_AVATAR_REQUEST = 14;

    /**
     * keyHeight is a quarter of the screen height; for example, a 2400px screen gives 600px. A
     * change in the scroll view's bottom edge larger than this counts as the keyboard opening or
     * closing.
     */
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    /**
     * Opens this screen, carrying the chosen tribe type in the intent under EXTRA_DATA_LIST_BEAN.
     */
    public static void start(Activity activity, TribeTypeBean.ResultDataBean.ListBean listBean) {
        Intent intent = new Intent(activity, TribeCreateNextActivity.class);
        intent.putExtra(EXTRA_DATA_LIST_BEAN, listBean);
        activity.startActivity(intent);
    }

    /**
     * 解析城市数据
     */
    private void initJsonData() {
        // Parses only an HTTP 200 response with a non-empty body. On any failure the lists stay
        // empty, and tapping the location row then does nothing.
        NimHttpClient.getInstance().execute(ApiUrls.AREA_DATA_URL, null, null, false, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                if (code == 200 && !TextUtils.isEmpty(response)) {
                    parseData(response);
                }
            }
        });
    }

    /**
     * Expects a JSON array of province objects. Each object is turned into an AreaBean by Gson,
     * and its non-null city entries are collected into a name list. The province and its name list
     * are appended together, so a province with no cities still gets an empty list at the same
     * index.
     */
    private void parseData(String result) { //Gson 解析
        if (TextUtils.isEmpty(result)) return;

        // Clearing first means a second parse replaces the data instead of appending duplicates.
        if (arrayProvince != null) {
            arrayProvince.clear();
        }
        if (arrayCity != null) {
            arrayCity.clear();
        }
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for elements that are not objects; those are skipped
                // without adding to either list.
                JSONObject obj = data.optJSONObject(i);
                if (obj != null) {
                    AreaBean entity = gson.fromJson(obj.toString(), AreaBean.class);
                    // Skipping here adds nothing to either list, which keeps the province and city
                    // indexes aligned.
                    if (entity == null) continue;

                    ArrayList<String> cityList = new ArrayList<>();
                    if (entity.getCity() != null) {
                        for (int j = 0; j < entity.getCity().size(); j++) {
                            AreaBean.CityBean cityBean = entity.getCity().get(j);
                            if (cityBean == null) continue;
                            cityList.add(cityBean.getName());
                        }
                    }

                    // Both adds happen together so that index i in each list refers to the same
                    // province.
                    arrayProvince.add(entity);
                    arrayCity.add(cityList);
                }
            }
        } catch (Exception e) {
            // If parsing fails partway, the entries added before the failure stay in both lists,
            // still aligned.
            e.printStackTrace();
        }
    }

    @Override
    public void initPresenter() {
        // The area download starts here so the data is ready by the time the user opens the
        // location picker.
        initJsonData();

        if (getIntent() != null) {
            listBean = IntentExtras.getExtra(getIntent(), EXTRA_DATA_LIST_BEAN, TribeTypeBean.ResultDataBean.ListBean.class);
        }
    }

    @Override
    public void initView() {
        // Binds the generated view binding to rootView, the root view that BaseActivity holds, and
        // then caches each child view in a field.
        binding = ActivityTribeCreateNextBinding.bind(rootView);
        this.myToolbar = binding.myToolbar;
        this.scrollview = binding.scrollview;
        this.ll_content = binding.llContent;
        this.rl_head = binding.rlHead;
        this.upload_head = binding.uploadHead;
        this.et_tribe_name = binding.etTribeName;
        this.et_tribe_introduce = binding.etTribeIntroduce;
        this.tv_introduce_num = binding.tvIntroduceNum;
        this.tv_city = binding.tvCity;
        this.btn_complete = binding.btnComplete;
        this.tv_tribe_name = binding.tvTribeName;

        setToolBar(myToolbar, new ToolBarOptions());

        screenHeight = getResources().getDisplayMetrics().heightPixels; //获取屏幕高度
        // For example, a 2000px screen gives a 500px threshold.
        keyHeight = screenHeight / 4;//阀值设置为屏幕高度1/4
        initListener();

        // Colours only the first character of the label red. The label text must be at least one
        // character long, or setSpan throws.
        SpannableStringBuilder builder = new SpannableStringBuilder(tv_tribe_name.getText().toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(redSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tribe_name.setText(builder);

        // The avatar, location row and complete button are wired to the three click handlers
        // below.
        binding.uploadHead.setOnClickListener(v -> onUploadHeadClick());
        binding.rlTribeLocation.setOnClickListener(v -> onRlTribeLocationClick());
        binding.btnComplete.setOnClickListener(v -> onBtnCompleteClick());
    }

    private void initListener() {
        // RxBinding's textChanges emits the current text as soon as it is subscribed, so the
        // button state is set right away. With an empty name or no uploaded avatar, the button
        // starts disabled. This stream only re-checks when the name is edited; the upload callback
        // covers the case where the avatar arrives after the name.
        Observable<CharSequence> nameObservable = RxTextView.textChanges(et_tribe_name);
        mRxManager.add(nameObservable
                .map(new Func1<CharSequence , Boolean>() {
                    @Override
                    public Boolean call(CharSequence s) {
                        return !TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(url_head);
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean canComplete) {
                        if (canComplete) {
                            UiUtils.setButtonEnabled(TribeCreateNextActivity.this, btn_complete, true);
                        } else {
                            UiUtils.setButtonEnabled(TribeCreateNextActivity.this, btn_complete, false);
                        }
                    }
                }));

        // Keeps the "n/100" counter current; for example, 37 typed characters show "37/100". The
        // counter is updated inside map, and the subscriber ignores the mapped value. The 100
        // itself is only displayed here, not enforced.
        Observable<CharSequence> introduceObservable = RxTextView.textChanges(et_tribe_introduce);
        mRxManager.add(introduceObservable
                .map(new Func1<CharSequence , Boolean>() {
                    @Override
                    public Boolean call(CharSequence s) {
                        tv_introduce_num.setText(s.toString().length() + "/100");
                        return !TextUtils.isEmpty(s.toString());
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }));
        // Returning true consumes the touch events that reach the ScrollView itself, so its own
        // onTouchEvent, which performs the scrolling, never runs. Its children still receive their
        // taps.
        scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        /**
         * 利用布局中出现的时机监听,软键盘的显示和隐藏引起布局可视高度的改变来实现动画
         */
        scrollview.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // The non-zero checks skip the first layout pass, when the old edges are still 0.
            // Keyboard opening: the bottom edge shrinks by more than keyHeight. For example, with
            // oldBottom 2000, bottom 1200 and keyHeight 500, the 800px drop counts. If
            // ll_content's bottom is 1500, then dist is 300, the content slides up 300px over
            // 300ms and the header zooms to 0.6.
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
                    int dist = ll_content.getBottom() - bottom;
                    if (dist > 0) {
                        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(ll_content, "translationY", 0.0f, -dist);
                        mAnimator.setDuration(300);
                        mAnimator.setInterpolator(new LinearInterpolator());
                        mAnimator.start();

                        UiUtils.zoomIn(rl_head, 0.6f, dist);
                    }

                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
                    if ((ll_content.getBottom() - oldBottom) > 0) {
                        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(ll_content, "translationY", ll_content.getTranslationY(), 0);
                        mAnimator.setDuration(300);
                        mAnimator.setInterpolator(new LinearInterpolator());
                        mAnimator.start();

                        UiUtils.zoomOut(rl_head, 0.6f);
                    }
                }
            }
        });
    }

    /**
     * 点击上传相机头像
     */
    private void onUploadHeadClick() {
        // Ignores rapid repeated taps so that only one bottom sheet opens.
        if (BaseUtil.isFastClick()) return;
        showBottomDialog();
    }

    /**
     * 点击创建部落
     */
    private void onBtnCompleteClick() {
        // Shows a progress dialog, then submits the type id, the name, the uploaded avatar URL,
        // the introduction and the selected province and city. The province and city are empty
        // strings if the picker was never confirmed.
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, true);
        TribeApi.createTribe(listBean.getId(), et_tribe_name.getText().toString(),
                url_head, et_tribe_introduce.getText().toString(), strProvince, strCity, new NimAccountApi.ResultCallback<Void>() {
                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        ToastUtils.showMessage(errorMsg);
                    }

                    @Override
                    public void onSuccess(Void result) {
                        // On success, shows a confirmation toast and opens the final step of tribe
                        // creation.
                        ToastUtils.showMessageRes(R.string.auto_tribecreatenextactivity_toast_uitl_5026f563);
                        TribeCreateLastActivity.start(TribeCreateNextActivity.this);
                    }
                });
    }

    /**
     * 地址
     */
    private void onRlTribeLocationClick() {
        // The picker opens only after parseData has filled both lists; until then the tap does
        // nothing.
        if (arrayProvince != null && !arrayProvince.isEmpty()) {
            if (arrayCity != null && !arrayCity.isEmpty()) {
                // options1 is the province index and options2 is the city index within that
                // province's list. For example, options1 = 2 and options2 = 0 gives the first city
                // of the third province. The row then shows both names separated by a space. The
                // two indexes stay valid only because parseData keeps the lists aligned.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(TribeCreateNextActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        strProvince = arrayProvince.get(options1).getPickerViewText();
                        strCity = arrayCity.get(options1).get(options2);

                        tv_city.setText(strProvince + " " + strCity);
                    }
                })
                        .setTitleText(getString(R.string.team_tribe_edit_location_title))
                        .setDividerColor(getResources().getColor(com.netease.nim.uikit.R.color.line_background))
                        .setTextColorCenter(Color.BLACK)
                        .setSubmitColor(getResources().getColor(com.netease.nim.uikit.R.color.colorPrimary))
                        .setCancelColor(getResources().getColor(com.netease.nim.uikit.R.color.colorPrimary))
                        .setContentTextSize(18)
                        .setSubCalSize(15)
                        .setCyclic(true, true, true)
                        .setLineSpacingMultiplier(2.5f)
                        .build();


                // Two levels: the first wheel shows arrayProvince and the second shows arrayCity
                // for the selected province.
                pvOptions.setPicker(arrayProvince, arrayCity);
                pvOptions.show();
            }
        }
    }

    /**
     * 上传相机头像底部弹框
     */
    private void showBottomDialog() {
        // A new dialog is built on every call and overwrites the field, so onDestroy can only
        // dismiss the latest one.
        dialog = new Dialog(this, R.style.CommonDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_release_dynamic, null);
        dialog.setContentView(view);

        RelativeLayout camera = view.findViewById(R.id.camera);
        RelativeLayout photo = view.findViewById(R.id.photo);
        RelativeLayout cancel = view.findViewById(R.id.cancel);

        // On Android M and later, both camera and storage permissions are requested at runtime,
        // and the camera opens only if the request reports them granted. Older versions grant
        // permissions at install time, so the camera opens directly. Either way the result is
        // cropped 1:1 to 720x720 at full quality and returned under PICK_AVATAR_REQUEST.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mRxPermissions
                            .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        PictureSelector.create(TribeCreateNextActivity.this)
                                                .openCamera(PictureMimeType.ofImage())
                                                .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                                                .imageEngine(GlideEngine.createGlideEngine())
                                                .selectionMode(PictureConfig.SINGLE)
                                                .isEnableCrop(true)
                                                .isUseCustomCamera(true)
                                                .setCaptureLoadingColor(ContextCompat.getColor(TribeCreateNextActivity.this, com.netease.nim.uikit.R.color._556eb0))
                                                .withAspectRatio(1, 1)
                                                .cropImageWideHigh(720, 720)
                                                .cutOutQuality(100)
                                                .forResult(PICK_AVATAR_REQUEST);

                                    } else {
                                        ToastUtils.showMessageRes(R.string.common_permission_required);
                                    }
                                }
                            });

                } else {
                    PictureSelector.create(TribeCreateNextActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .selectionMode(PictureConfig.SINGLE)
                            .isEnableCrop(true)
                            .isUseCustomCamera(true)
                            .setCaptureLoadingColor(ContextCompat.getColor(TribeCreateNextActivity.this, com.netease.nim.uikit.R.color._556eb0))
                            .withAspectRatio(1, 1)
                            .cropImageWideHigh(720, 720)
                            .cutOutQuality(100)
                            .forResult(PICK_AVATAR_REQUEST);
                }

                // Dismissal happens right away, before the permission result arrives.
                dialog.dismiss();
            }
        });

        // The gallery path needs only storage permission. It shows a 4-column grid without a
        // camera tile and crops the same way as the camera path.
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mRxPermissions
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        PictureSelector.create(TribeCreateNextActivity.this)
                                                .openGallery(PictureMimeType.ofImage())
                                                .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                                                .imageSpanCount(4)
                                                .imageEngine(GlideEngine.createGlideEngine())
                                                .isCamera(false)
                                                .selectionMode(PictureConfig.SINGLE)
                                                .isEnableCrop(true)
                                                .withAspectRatio(1, 1)
                                                .cropImageWideHigh(720, 720)
                                                .cutOutQuality(100)
                                                .forResult(PICK_AVATAR_REQUEST);

                                    } else {
                                        ToastUtils.showMessageRes(R.string.common_permission_required);
                                    }
                                }
                            });

                } else {
                    PictureSelector.create(TribeCreateNextActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                            .imageSpanCount(4)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isCamera(false)
                            .selectionMode(PictureConfig.SINGLE)
                            .isEnableCrop(true)
                            .withAspectRatio(1, 1)
                            .cropImageWideHigh(720, 720)
                            .cutOutQuality(100)
                            .forResult(PICK_AVATAR_REQUEST);
                }

                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Both back and a tap outside the sheet close it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Window attributes are set after show so that the sheet spans the full width, has a fixed
        // height from the y484 dimension, sits at the bottom and slides in with BottomToTopAnim.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) getResources().getDimension(com.netease.nim.uikit.R.dimen.y484);
        lp.windowAnimations = R.style.BottomToTopAnim;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_create_next;
    }

    /**
     * Handles only a RESULT_OK result for PICK_AVATAR_REQUEST. For each selected item, it takes
     * the cropped file, requests an OSS token, builds an OSS client from the temporary credentials
     * and uploads the file. Only after the upload succeeds does it set url_head, show the image
     * and re-check the button. Single selection mode is requested, so the loop normally runs once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PICK_AVATAR_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null) {
                        Toast.makeText(this, com.netease.nim.uikit.R.string.picker_image_error, Toast.LENGTH_LONG).show();
                        return;
                    }
                    for (LocalMedia localMedia : selectList) {

                        // Crop is enabled on both pick paths, so the cut path is the 720x720
                        // cropped file that gets uploaded.
                        path = localMedia.getCutPath();

                        File file = new File(path);
                        DialogMaker.showProgressDialog(TribeCreateNextActivity.this, R.string.auto_conversationmessageadapter_dialog_maker_0050e7fc, false);

                        TribeApi.getOssToken(new NimAccountApi.ResultCallback<TeamOssTokenEntity>() {

                            @Override
                            public void onFailed(String errorCode, String errorMsg) {
                                DialogMaker.dismissProgressDialog();
                                ToastUtils.showMessage(errorMsg);
                            }

                            @Override
                            public void onSuccess(TeamOssTokenEntity teamOssTokenEntity) {
                                TeamOssTokenEntity.ResultDataBean resultDataBean = teamOssTokenEntity.getResultData();
                                // The OSS client is created from the token's access key id, secret
                                // and security token before any upload, because uploadTokenFile
                                // relies on it.
                                OssUploadUtils.createOssClient(resultDataBean.getCredentials().getAccessKeyId(),
                                        resultDataBean.getCredentials().getAccessKeySecret(),
                                        resultDataBean.getCredentials().getSecurityToken());

                                String url = resultDataBean.getUpload_url();
                                // The upload URL returned with the token is saved in shared
                                // preferences under "oss_token_upload_url".
                                SpUtils.putString(TribeCreateNextActivity.this, "oss_token_upload_url", url);
                                // The object key is the fixed prefix plus the local file name; for
                                // example, crop_123.jpg becomes "buLuoAvatars/crop_123.jpg".
                                String objectKey = "buLuoAvatars/" + file.getName();
                                String filePath = file.getPath();
                                OssUploadUtils.uploadTokenFile(objectKey, filePath, new NimAccountApi.ResultCallback<String>() {
                                    @Override
                                    public void onFailed(String errorCode, String errorMsg) {
                                        DialogMaker.dismissProgressDialog();
                                        ToastUtils.showMessage(errorMsg);
                                    }

                                    @Override
                                    public void onSuccess(String url) {
                                        DialogMaker.dismissProgressDialog();
                                        // url_head is set before the UI work so that the name
                                        // stream's next check sees it. The image load and button
                                        // change are posted with runOnUiThread so they run on the
                                        // main thread, whichever thread delivers the callback.
                                        url_head = url;
                                        TribeCreateNextActivity.this.runOnUiThread(() -> {
                                            Glide.with(TribeCreateNextActivity.this).load(url).into(upload_head);
                                            // This mirrors the name check in initListener. Between
                                            // them, the button is enabled whether the name or the
                                            // avatar arrives last.
                                            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(et_tribe_name.getText().toString())) {
                                                UiUtils.setButtonEnabled(TribeCreateNextActivity.this, btn_complete, true);
                                            } else {
                                                UiUtils.setButtonEnabled(TribeCreateNextActivity.this, btn_complete, false);
                                            }
                                        });

                                    }
                                });

                            }
                        });

                    }
                    break;
            }
        }
    }

    /**
     * Dismisses a still-visible bottom sheet before the activity is torn down; a dialog left
     * showing would leak its window.
     */
    @Override
    protected void onDestroy() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        super.onDestroy();
    }
}
