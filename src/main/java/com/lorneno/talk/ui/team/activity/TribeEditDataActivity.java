/*
 * Shows and edits a tribe's profile: logo, name, category, region and introduction. On start it
 * fetches a province/city list and the tribe record for the "tid" extra, caches the record's
 * fields and fills the rows from them. Name, category and introduction are edited in other screens
 * opened with request codes, and onActivityResult copies the values they return into the cached
 * fields and rows. Region and logo are changed on this screen and sent through updateTribe. A new
 * logo goes through the picker and crop, then an OSS token request, an upload, and finally
 * updateTribe with the upload result as the icon.
 */
package com.lorneno.talk.ui.team.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityTribeEditDataBinding;
import com.lorneno.talk.ui.friendscircle.utils.OssUploadUtils;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.team.bean.AreaBean;
import com.lorneno.talk.ui.team.bean.TeamOssTokenEntity;
import com.lorneno.talk.ui.team.bean.TribeDataBean;
import com.lorneno.talk.ui.team.presenter.TribeApi;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.SpUtils;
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
import com.netease.nim.uikit.session.activity.TribeIntroduceActivity;

import events.NoticeChangedEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import rx.functions.Action1;

public class TribeEditDataActivity extends BaseActivity {
    /**
     * Holds the bottom photo-source sheet so that its lambdas and onDestroy can reach it; each
     * call to showBottomDialog replaces it with a new Dialog.
     */
    private Dialog dialog;

    public static final String TAG = TribeEditDataActivity.class.getSimpleName();

    /**
     * Copy of the server's tribe record, filled by getTribeInfo and overwritten by the edit
     * results, so that the child screens can be opened with the current values.
     */
    private String icon;
    private String name;
    private String province;
    private String city;
    private String intro;
    private String cidName;
    /**
     * Category id passed to TribeTypeActivity; it stays 0 until getTribeInfo or a category edit
     * sets it.
     */
    private int cid;

    private HeadImageView head_image;
    private TextView tribe_name, tribe_type, tribe_location, tv_introduce;
    private String tid;

    /**
     * Request codes for the child edit screens; they must differ from each other and from
     * PICK_TRIBE_AVATAR_REQUEST because onActivityResult switches on them.
     */
    public final static int UPDATE_TRIBE_NAME = 1;
    public final static int UPDATE_TRIBE_INTRO = 2;
    public final static int UPDATE_TRIBE_TYPE = 3;

    private MyToolbar myToolbar;

    /**
     * Parallel lists: arrayCity at index i holds the city names of arrayProvince at index i, which
     * is the two-level shape that pvOptions.setPicker expects.
     */
    private ArrayList<AreaBean> arrayProvince = new ArrayList<>();
    private ArrayList<ArrayList<String>> arrayCity = new ArrayList<>();

    private ActivityTribeEditDataBinding binding;

    /**
     * Starts an asynchronous download of the region list, so the location row stays inert until
     * parseData has filled both lists.
     */
    private void initJsonData() {
        // 从服务器获取省市json数据
        NimHttpClient.getInstance().execute(ApiUrls.AREA_JSON_URL, null, null, false, new NimHttpClient.NimHttpCallback() {

            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // Only a 200 reply with a non-empty body is parsed; any other reply leaves the
                // region lists empty without telling the user.
                if (code == 200) {
                    if (!TextUtils.isEmpty(response)) {
                        parseData(response);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds both region lists from a JSON array of province objects, mapping each object to an
     * AreaBean and collecting its city names in the same order.
     */
    private void parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // Clearing first means a repeated download replaces the lists instead of appending
        // duplicate provinces.
        if (arrayProvince != null) {
            arrayProvince.clear();
        }
        if (arrayCity != null) {
            arrayCity.clear();
        }
        try {
            JSONArray jsonArray = new JSONArray(data);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.optJSONObject(i);
                if (jsonP != null) {
                    AreaBean entity = gson.fromJson(jsonP.toString(), AreaBean.class);
                    if (entity != null) {
                        // A province with a null city list still gets an empty list, so the two
                        // lists keep the same length and indexes.
                        ArrayList<String> cityList = new ArrayList<>();
                        if (entity.getCity() != null) {
                            for (int j = 0; j < entity.getCity().size(); j++) {
                                AreaBean.CityBean bean = entity.getCity().get(j);
                                if (bean != null) {
                                    cityList.add(bean.getName());
                                }
                            }
                        }
                        // The province and its city list are added together. Even if an exception
                        // stops the loop partway, the lists stay aligned, because every added
                        // province also got its city list.
                        arrayProvince.add(entity);
                        arrayCity.add(cityList);
                    }
                }
            }
        } catch (Exception e) {
            // A malformed body is only logged, which leaves whatever provinces had been parsed
            // before the error.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_edit_data;
    }

    @Override
    public void initPresenter() {
        // The region download is started here, ahead of reading the tid, because it does not
        // depend on which tribe is being edited.
        this.initJsonData();

        if (null != getIntent()) {
            Intent intent = getIntent();
            tid = intent.getStringExtra("tid");
        }
    }

    @Override
    public void initView() {
        // The view fields below are aliases of the binding's views; initView must run before any
        // callback that writes to them.
        binding = ActivityTribeEditDataBinding.bind(rootView);

        myToolbar = binding.myToolbar;
        head_image = binding.headImage;
        tribe_name = binding.tribeName;
        tribe_type = binding.tribeType;
        tribe_location = binding.tribeLocation;
        tv_introduce = binding.tvIntroduce;

        setToolBar(myToolbar, new ToolBarOptions());
        // Runs after the toolbar and view fields are set, since its success callback writes
        // straight into those views.
        this.getTribeInfo();
    }

    /**
     * Loads the tribe record by tid under a non-cancelable progress dialog, stores each field for
     * later edits and shows them. A failure only shows the error message.
     */
    private void getTribeInfo() {
        DialogMaker.showProgressDialog(this, getString(R.string.team_tribe_edit_loading), false);
        TribeApi.getTribeData(tid, new NimAccountApi.ResultCallback<TribeDataBean>() {
            @Override
            public void onSuccess(TribeDataBean tribeDataBean) {
                // Assumes the reply always carries resultData and a tribe object; the chain is not
                // null-checked.
                TribeDataBean.ResultDataBean.TribeBean tribe = tribeDataBean.getResultData().getTribe();
                //logo地址
                icon = tribe.getIcon();
                //分会团名字
                name = tribe.getName();
                //省
                province = tribe.getProvince();
                //市
                city = tribe.getCity();
                //分类id
                cid = tribe.getCid();
                cidName = tribe.getCate_name();
                //分会团介绍
                intro = tribe.getIntro();

                tribe_name.setText(name);
                tribe_type.setText(cidName);
                if (!TextUtils.isEmpty(intro)) {
                    tv_introduce.setText(intro);
                } else {
                    tv_introduce.setText(R.string.team_tribe_edit_intro_hint);
                }
                // The region text is set only when both parts are present, so a tribe with just a
                // province keeps the layout's default text.
                if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                    tribe_location.setText(province + " " + city);
                }

                Glide.with(TribeEditDataActivity.this).load(icon).into(head_image);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Opens the editor for the given tribe id for a result, so the caller's onActivityResult
     * receives requestCode when this screen finishes.
     */
    public static void start(Activity context, String tid, int requestCode) {
        Intent intent = new Intent(context, TribeEditDataActivity.class);
        intent.putExtra("tid", tid);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Request code for the PictureSelector camera and gallery flows that produce the cropped logo.
     */
    public static final int PICK_TRIBE_AVATAR_REQUEST = 14;

    /**
     * Click handler for the profile rows, dispatched on the view id. The logo and region rows act
     * on this screen, while the name, category and introduction rows open other screens with the
     * matching request codes.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_head_image://分会团logo
                // A second tap in quick succession is ignored, so a double tap cannot open two
                // sheets.
                if (BaseUtil.isFastClick()) return;
                showBottomDialog();
                break;
            case R.id.rl_tribe_name://分会团名称
                TribeNameActivity.start(this, tid, name, UPDATE_TRIBE_NAME);
                break;
            case R.id.rl_tribe_type://分会团分类
                TribeTypeActivity.start(this, tid, cid, UPDATE_TRIBE_TYPE);
                break;
            case R.id.rl_tribe_location://分会团地区
                // Guards against a tap before the asynchronous region download has finished or
                // after it has failed, when the picker would have no data.
                if (arrayProvince == null || arrayProvince.isEmpty()) return;
                if (arrayCity == null || arrayCity.isEmpty()) return;
                // 条件选择器初始化
                OptionsPickerView pvOptions = new OptionsPickerBuilder(TribeEditDataActivity.this
                        , new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        province = arrayProvince.get(options1).getPickerViewText();
                        // options1 indexes the province and options2 indexes that province's city
                        // list. For example, options1 = 2 and options2 = 0 picks
                        // arrayCity.get(2).get(0), the first city of the third province.
                        city = arrayCity.get(options1).get(options2);

                        tribe_location.setText(province + " " + city);
                        // Sends only the region: cid is 0 and name, icon and intro are empty
                        // strings. The label has already been updated before the server replies.
                        TribeEditDataActivity.this.updateTribe(tid, 0, "",
                                "", "", province, city);
                    }
                })
                        .setTitleText(getString(R.string.team_tribe_edit_location_title))//标题
                        .setDividerColor(getResources().getColor(R.color.line_background))//分割线的颜色
                        .setTextColorCenter(Color.BLACK)//中间文字颜色
                        .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮的文字颜色
                        .setCancelColor(getResources().getColor(R.color.colorPrimary))//取消按钮的文字颜色
                        .setContentTextSize(18)
                        .setSubCalSize(15)//默认按钮的大小
                        .setCyclic(true, true, true)
                        .setLineSpacingMultiplier(2.5f)
                        .build();
                //把数据源传给控件
                pvOptions.setPicker(arrayProvince, arrayCity);
                // 显示条件选择器
                pvOptions.show();
                break;
            case R.id.rl_tribe_introduce://分会团简介
                TribeIntroduceActivity.start(this, tid, intro, UPDATE_TRIBE_INTRO);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a bottom sheet offering camera, gallery or cancel. Each choice requests the runtime
     * permission it needs and starts PictureSelector with a square crop, whose result comes back
     * through onActivityResult under PICK_TRIBE_AVATAR_REQUEST.
     */
    private void showBottomDialog() {
        dialog = new Dialog(mContext, R.style.CommonDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_release_dynamic, null);
        dialog.setContentView(contentView);
        View textcamera = (RelativeLayout) contentView.findViewById(R.id.camera);
        View textphoto = (RelativeLayout) contentView.findViewById(R.id.photo);
        View textcancel = (RelativeLayout) contentView.findViewById(R.id.cancel);

        textcamera.setOnClickListener(v -> {
            // Runtime permissions exist only from API 23, so older devices go straight to the
            // camera without a request.
            if (Build.VERSION.SDK_INT >= 23) {
                mRxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // Single selection with a 1:1 crop at 720×720 and full quality, so the
                            // uploaded logo is always a square image.
                            PictureSelector.create(TribeEditDataActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .isEnableCrop(true)
                                    .isUseCustomCamera(true)
                                    .setCaptureLoadingColor(ContextCompat.getColor(TribeEditDataActivity.this,R.color._556eb0))
                                    .withAspectRatio(1, 1)
                                    .cropImageWideHigh(720, 720)
                                    .cutOutQuality(100)
                                    .forResult(PICK_TRIBE_AVATAR_REQUEST);
                        } else {
                            ToastUtils.show(getString(R.string.common_permission_required));
                        }
                    }
                });
            } else {
                PictureSelector.create(TribeEditDataActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .isEnableCrop(true)
                        .isUseCustomCamera(true)
                        .setCaptureLoadingColor(ContextCompat.getColor(TribeEditDataActivity.this,R.color._556eb0))
                        .withAspectRatio(1, 1)
                        .cropImageWideHigh(720, 720)
                        .cutOutQuality(100)
                        .forResult(PICK_TRIBE_AVATAR_REQUEST);
            }
            dismiss();
        });

        textphoto.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= 23) {
                // From API 33 gallery access needs READ_MEDIA_IMAGES; from API 23 to 32
                // WRITE_EXTERNAL_STORAGE is requested instead; below 23 nothing is requested.
                if (Build.VERSION.SDK_INT >= 33) {
                    mRxPermissions.request(Manifest.permission.READ_MEDIA_IMAGES).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                PictureSelector.create(TribeEditDataActivity.this)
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
                                        .forResult(PICK_TRIBE_AVATAR_REQUEST);
                            } else {
                                ToastUtils.show(getString(R.string.common_permission_required));
                            }
                        }
                    });
                } else {
                    mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                PictureSelector.create(TribeEditDataActivity.this)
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
                                        .forResult(PICK_TRIBE_AVATAR_REQUEST);
                            } else {
                                ToastUtils.show(getString(R.string.common_permission_required));
                            }
                        }
                    });
                }
            } else {
                PictureSelector.create(TribeEditDataActivity.this)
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
                        .forResult(PICK_TRIBE_AVATAR_REQUEST);
            }

            dialog.dismiss();
        });
        textcancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The window attributes are changed after show(), turning the dialog into a full-width
        // sheet anchored at the bottom with a fixed height from the y484 dimension.
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = (int) mContext.getResources().getDimension(R.dimen.y484);
        params.windowAnimations = R.style.BottomToTopAnim;//设置进出动画
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Handles every result this screen starts: the cropped logo, and the new name, introduction or
     * category returned by the edit screens. Cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below reads from data, which is only used when the result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PICK_TRIBE_AVATAR_REQUEST://分会团头像
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null) {
                        Toast.makeText(TribeEditDataActivity.this, R.string.picker_image_error, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Starts a separate token-and-upload chain for each selected item; because the
                    // selector runs in SINGLE mode, this is normally one chain.
                    for (LocalMedia localMedia : selectList) {
                        final String path = localMedia.getCutPath();
                        File file = new File(path);

                        DialogMaker.showProgressDialog(this, getString(R.string.team_tribe_edit_uploading), false);
                        TribeApi.getOssToken(new NimAccountApi.ResultCallback<TeamOssTokenEntity>() {
                            @Override
                            public void onSuccess(TeamOssTokenEntity teamOssTokenEntity) {
                                final TeamOssTokenEntity.ResultDataBean resultData = teamOssTokenEntity.getResultData();

                                // The OSS client has to be created from the temporary credentials
                                // in this token before uploadTokenFile runs, because the upload
                                // goes through that client.
                                OssUploadUtils.createOssClient(resultData.getCredentials().getAccessKeyId(),
                                        resultData.getCredentials().getAccessKeySecret(), resultData.getCredentials().getSecurityToken());

                                String upload_url = resultData.getUpload_url();

                                // The upload URL from the token reply is saved in shared
                                // preferences under "oss_token_upload_url" before the upload
                                // starts.
                                SpUtils.put(TribeEditDataActivity.this, "oss_token_upload_url", upload_url);
                                // The object key is the "buLuoAvatars/" prefix plus the cropped
                                // file's name. For example, a crop named a.jpg is uploaded as
                                // buLuoAvatars/a.jpg.
                                String fileName = "buLuoAvatars/" + file.getName();
                                OssUploadUtils.uploadTokenFile(fileName, file.getPath(), new NimAccountApi.ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        DialogMaker.dismissProgressDialog();

                                        // The string returned by the upload becomes the icon
                                        // argument, and every other field is sent as 0 or empty.
                                        // updateTribe then shows the new logo from that string
                                        // once the server accepts it.
                                        updateTribe(tid, 0, "",
                                                s, "", "", "");

                                    }

                                    @Override
                                    public void onFailed(String code, String errorMsg) {
                                        DialogMaker.dismissProgressDialog();
                                        ToastUtils.show(errorMsg);
                                    }
                                });
                            }

                            @Override
                            public void onFailed(String code, String errorMsg) {
                                ToastUtils.show(errorMsg);
                            }
                        });
                    }
                    break;
                case UPDATE_TRIBE_NAME://设置分会团名字
                    // The name screen returns the new name in the "name" extra, which is cached
                    // for the next edit and shown in its row.
                    name = data.getStringExtra("name");
                    tribe_name.setText(name);

                    // A NoticeChangedEvent of type 0 is posted to EventBus only for a name change;
                    // the other edits post nothing.
                    NoticeChangedEvent event = new NoticeChangedEvent();
                    event.setType(0);
                    EventBus.getDefault().post(event);
                    break;
                case UPDATE_TRIBE_INTRO://设置分会团介绍
                    intro = data.getStringExtra("intro");
                    if (TextUtils.isEmpty(intro)) {
                        tv_introduce.setText(R.string.team_tribe_edit_intro_hint);
                    } else {
                        tv_introduce.setText(intro);
                    }
                    break;
                case UPDATE_TRIBE_TYPE://设置分会团分类
                    // The category id falls back to 0 when the "cid" extra is missing; the shown
                    // name comes from "cidName".
                    cid = data.getIntExtra("cid", 0);
                    cidName = data.getStringExtra("cidName");
                    tribe_type.setText(cidName);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends a partial tribe update with the given fields. The parameters shadow the fields of the
     * same name, so the cached values are not touched here. On success it shows a toast, reloads
     * the logo if an icon was sent and refreshes the group info.
     */
    private void updateTribe(String tid, int cid, String name, String icon, String intro, String province, String city) {
        TribeApi.updateTribe(tid, cid, name, icon, intro, province, city, false, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                ToastUtils.show(getString(R.string.team_tribe_edit_modify_success));
                // This tests the icon parameter, not the field, so only a logo update reloads the
                // head image; region updates pass an empty icon and skip it.
                if (!TextUtils.isEmpty(icon)) {
                    Glide.with(TribeEditDataActivity.this).load(icon).into(head_image);
                }
                // Asks ChatManager for the group info with true as its first argument after each
                // successful update; both callbacks are empty, so the result is not used here.
                ChatManager.Instance().getGroupInfo(true,tid,new GetGroupInfoWithMemberTotalCallBack(){
                    @Override
                    public void onSuccess(GroupDB groupDB,int i) {

                    }

                    @Override
                    public void onFail(int i, String s) {

                    }
                });
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses the sheet if it is still showing before the activity goes away, so its window
        // is not left attached to a destroyed activity, then drops the reference.
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        super.onDestroy();
    }
}
