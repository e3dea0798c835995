/*
 * Shows a bottom sheet of actions for one saved favorite: send it to a recent conversation,
 * forward it through a session picker, save or open it, or delete it. newInstance packs the inputs
 * into arguments, onCreate reads them back, and onCreateView then shapes the window, looks up
 * views, registers with EventBus, loads recent conversations into a horizontal list and wires the
 * click handlers, in that order. The favorite's numeric type steers the send and save branches: 1
 * sends text, 2 an image, 3 a file and 4 a video, going by the send call each uses. filePath is
 * the local file used for types 2 to 4.
 */
package com.lorneno.talk.ui.personal.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetConversationListCallBack;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.activity.ChooseSessionNewActivity;
import com.lorneno.talk.ui.cxim.adapter.BottomShareContactNewAdapter;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.model.FavoritesListEntity;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.utils.ErrorMessages;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.string.StringUtil;

import app.event.PositionHolder;

import shareevent.ShareSuccessEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BottomFavoritesNewDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "BottomFavoritesNewDialogFragment";
    /**
     * Evaluated once when the class loads; uses the fixed path only when external storage is not
     * mounted at that moment.
     */
    public static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";//保存到SD卡
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/favorites/savePic";
    private RecyclerView mRecyclerView;
    private ConstraintLayout cl_contact, cl_cx_friend, cl_save, cl_delete;
    private BottomShareContactNewAdapter mBottomShareContactNewAdapter;
    private ImageView save;
    private TextView cancel, tv_save;
    /**
     * The favorite acted on; its type code decides which save control initView shows and which
     * branch onClick and list taps take.
     */
    private FavoritesListEntity.ResultDataBean.CollectsBean mCollectsBean;
    /**
     * Position of the favorite in the host's list, used only to tell listeners which row was
     * deleted.
     */
    private int mPosition;
    /**
     * Local copy of the favorite's file, sent for types 2, 3 and 4 and opened for type 3.
     */
    private String filePath;
    private QueryMessageBean queryMessageBean;

    /**
     * Stores the inputs as arguments rather than fields so the framework can restore them if the
     * fragment is recreated; onCreate reads them back under the same keys.
     */
    public static BottomFavoritesNewDialogFragment newInstance(FavoritesListEntity.ResultDataBean.CollectsBean collectsBean, QueryMessageBean messageBean, int position,String path) {

        Bundle args = new Bundle();
        args.putSerializable("mCollectsBean", collectsBean);
        args.putSerializable("queryMessageBean", messageBean);
        args.putInt("position", position);
        args.putString("filePath", path);
        BottomFavoritesNewDialogFragment fragment = new BottomFavoritesNewDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which onCreate guarantees.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullSreenDialogTheme);
        Bundle arguments = getArguments();
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        mCollectsBean = (FavoritesListEntity.ResultDataBean.CollectsBean) arguments.getSerializable("mCollectsBean");
        queryMessageBean = (QueryMessageBean) arguments.getSerializable("queryMessageBean");
        mPosition = arguments.getInt("position");
        filePath = arguments.getString("filePath");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before content is set; the window is then pinned to
        // the bottom at full width with wrap-content height and a bottom-to-top animation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.BottomToTopAnim;
        window.setAttributes(layoutParams);
        // An empty ColorDrawable replaces the theme's window background, so only the inflated
        // layout supplies what is visible.
        window.setBackgroundDrawable(new ColorDrawable());

        View view = inflater.inflate(R.layout.fragment_bottom_favorites, container, false);
        // The order matters: initData and initListener use views found by initView, and
        // initListener attaches to the adapter that initData creates.
        initView(view);
        initData();
        initListener();
        return view;
    }

    private void initData() {
        // Paired with the unregister in onDestroyView, so share events can close the sheet only
        // while its view exists.
        EventBus.getDefault().register(this);
        mBottomShareContactNewAdapter = new BottomShareContactNewAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mBottomShareContactNewAdapter);
        // The list stays empty until the asynchronous conversation query answers.
        loadRecent();
    }

    private void initListener() {
        cl_cx_friend.setOnClickListener(this);
        cl_save.setOnClickListener(this);
        cl_delete.setOnClickListener(this);
        cancel.setOnClickListener(this);
        mBottomShareContactNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConversationListBean listBean = mBottomShareContactNewAdapter.getData().get(position);
                int convType = listBean.getConvType();
                String convId = listBean.getConvId();
                int collectType = mCollectsBean.getType();
                // Text is taken from the favorite's stored content and the sheet closes at once,
                // without waiting for a delivery result.
                if (collectType == 1) {
                    final String msgContent = mCollectsBean.getContent();
                    ImSendMessageHelper.getInstance().sendTextMessage(getContext(), convType, convId,
                            msgContent, new ArrayList<>(), false);
                    ToastUtils.showToast(R.string.team_qr_send_success);
                    dismiss();
                } else if (collectType == 2) {
                    // Image and video sends close the sheet only on success; on failure the SDK's
                    // message is toasted and the sheet stays open so another conversation can be
                    // tried.
                    ImSendMessageHelper.getInstance().sendImageMessage(getContext(), convType, convId, new File(filePath), new ImSendMessageHelper.Callback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            ToastUtils.showToast(R.string.team_qr_send_success);
                            dismiss();
                        }

                        @Override
                        public void onFailed(String code, String errorMsg) {
                            ToastUtils.showToast(errorMsg);
                        }
                    });
                } else if (collectType == 4) {
                    ImSendMessageHelper.getInstance().sendVideoMessage(getContext(), convType, convId, new File(filePath),
                            new ImSendMessageHelper.Callback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    ToastUtils.showToast(R.string.team_qr_send_success);
                                    dismiss();
                                }

                                @Override
                                public void onFailed(String code, String errorMsg) {
                                    ToastUtils.showToast(errorMsg);
                                }
                            });
                } else if (collectType == 3) {
                    // The file send takes no callback, so the success toast and dismissal follow
                    // the call directly.
                    ToastUtils.showToast(R.string.team_qr_send_success);
                    ImSendMessageHelper.getInstance().sendFileMessage(getContext(), convType, convId, new File(filePath));
                    dismiss();
                }
            }
        });
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerview);
        cl_contact = view.findViewById(R.id.cl_contact);
        cl_cx_friend = view.findViewById(R.id.cl_cx_friend);
        cl_save = view.findViewById(R.id.cl_save);
        cl_delete = view.findViewById(R.id.cl_delete);
        cancel = view.findViewById(R.id.cancel);
        save = view.findViewById(R.id.save);
        tv_save = view.findViewById(R.id.tv_save);
        // Text favorites have nothing to save, so that action is hidden; types 2 and 4 show Save,
        // and every other type shows the open-with-other-apps label, matching the openFile branch
        // in onClick.
        if (mCollectsBean.getType() == 1) {
            cl_save.setVisibility(View.GONE);
        } else {
            cl_save.setVisibility(View.VISIBLE);
            if (mCollectsBean.getType() == 2 || mCollectsBean.getType() == 4) {
                save.setImageResource(R.mipmap.favorites_save);
                tv_save.setText(getString(R.string.save));
            } else {
                save.setImageResource(R.mipmap.other_open);
                tv_save.setText(getString(R.string.favorites_open_with_other_apps));
            }
        }

    }

    /**
     * 加载最近会话
     */
    private void loadRecent() {
        ChatManager.Instance().getConversationList(new GetConversationListCallBack() {
            @Override
            public void onFail(int errId, String errString) {
                // Prefers the SDK's own error text; only when it is empty is a message looked up
                // from errId.
                if (!TextUtils.isEmpty(errString)) {
                    ToastUtils.showToast(errString);
                } else {
                    ToastUtils.showToast(ErrorMessages.getInstance(getContext()).getErrorMessage(errId));
                }
            }

            @Override
            public void onSuccess(List<ConversationListBean> result) {
                if (result != null && !result.isEmpty()) {

                    // 去掉本地好友类型不为0的会话
                    for (Iterator<ConversationListBean> iter = result.iterator(); iter.hasNext(); ) {
                        ConversationListBean recentSession = iter.next();
                        FriendBean dbFriendInfo = ChatManager.Instance().getLocalFriendInfo(recentSession.getConvId());
                        if (dbFriendInfo != null && dbFriendInfo.getType() != 0) {
                            iter.remove();
                            continue;
                        }

                    }

                    // When the result is null or empty the adapter is left as it was.
                    mBottomShareContactNewAdapter.setNewData(result);
                }
                // 判断上面是否有数据
                if (cl_contact != null) {
                    // result has already been filtered, so a list the filter emptied also hides
                    // the recent-contacts row.
                    if (result != null && result.size() > 0) {
                        cl_contact.setVisibility(View.VISIBLE);
                    } else {
                        cl_contact.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //分享给朋友
            case R.id.cl_cx_friend:
                forwadrd();
                break;
            //保存
            case R.id.cl_save:
                // Only types 2, 3 and 4 act here; any other type leaves the sheet open with no
                // effect.
                switch (mCollectsBean.getType()) {
                    case 2:
                        // Glide decodes asynchronously; the dialog is closed from
                        // saveImageToSystemGallery once the bitmap arrives, whether the save works
                        // or not. The load is tied to this sheet, so closing it first ends the load.
                        Glide.with(this).asBitmap().load(mCollectsBean.getFileurl()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                saveImageToSystemGallery(resource);
                            }
                        });
                        break;
                    case 3:
                        // startActivity returns at once, so the sheet closes while the other app
                        // opens the file.
                        openFile(getActivity(), new File(filePath));
                        dismiss();
                        break;
                    case 4:

                        // Videos go into a saveVido folder under external storage, created when
                        // absent.
                        String path = Environment.getExternalStorageDirectory().toString() + File.separator + "saveVido";

                        File sysFile = new File(path);
                        if (!sysFile.exists()) {
                            sysFile.mkdirs();
                        }


                        // The key hashes the user id together with a fresh UUID, so each save gets
                        // a new name and repeated saves of one video do not overwrite each other.
                        String randomKey = StringUtil.makeMd5(UserPrefs.getId() + StringUtil.get32UUID());
                        String realFileName = mCollectsBean.getFilename();
                        // 有扩展名时用随机名加原扩展名
                        if (realFileName.contains(".")) {
                            String[] split = realFileName.split("\\.");
                            realFileName = randomKey + "." + split[1];

                        } else {
                            realFileName = mCollectsBean.getFilename();
                        }
                        //保存至相册
                        saveVideoToSystemGallery(mCollectsBean.getFileurl(), path, realFileName);

                        break;
                }
                break;
            //删除
            case R.id.cl_delete:
                // The single favorite is wrapped in a list because delete works on a batch.
                delete(Arrays.asList(mCollectsBean));
                break;

            //取消
            case R.id.cancel:
                // Allowing state loss lets the sheet close even if the host has already saved its
                // state.
                dismissAllowingStateLoss();
                break;
        }
    }


    /**
     * Joins ids with a trailing comma, so ids 12 and 34 become "12,34,", and sends them in one
     * request behind a progress dialog. On success the stored position is posted as a
     * PositionHolder event for listeners to update their list, then both the sheet and its host
     * activity close; on failure the error is toasted and only the sheet closes.
     */
    private void delete(List<FavoritesListEntity.ResultDataBean.CollectsBean> collects) {
        // Null or empty input returns before any dialog appears or request is made.
        if (collects == null || collects.isEmpty()) {
            return;
        }
        DialogMaker.showProgressDialog(getActivity(), "", true);
        StringBuilder collectIds = new StringBuilder();
        for (int i = 0; i < collects.size(); i++) {
            FavoritesListEntity.ResultDataBean.CollectsBean collectsBean = collects.get(i);
            collectIds.append(collectsBean.getId());
            collectIds.append(",");
        }
        PersonalPresenter.deleteFavorites(collectIds.toString(), new NimAccountApi.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showToast(R.string.auto_bottomfavoritesnewdialogfragment_toast_uitl_0007d170);
                PositionHolder positionHolder = new PositionHolder();
                positionHolder.setPosition(mPosition);
                EventBus.getDefault().post(positionHolder);
                dismiss();
                getActivity().finish();
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                ToastUtils.showToast(errorMsg);
                dismiss();
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Mirrors the registration made in initData, so no events reach this fragment after its
        // view is torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    //转发关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSucessEvent(ShareSuccessEvent event) {
        switch (event.getType()) {
            case 1: //分享成功
                dismissAllowingStateLoss();
                break;
            case 2:
                break;
            default:
                break;
        }
    }


    /**
     * 保存图片到系统相册
     *
     * @param bitmap
     */
    private void saveImageToSystemGallery(Bitmap bitmap) {
        String path = null;
        if (bitmap != null) {
            path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "", "");
        }
        if (!TextUtils.isEmpty(path)) {
            // 其次把文件插入到系统图库
            String[] paths = new String[]{path};
            // Passes the returned path to the media scanner with no MIME type and no completion
            // listener.
            MediaScannerConnection.scanFile(getActivity(), paths, null, null);
            ToastUtils.showToast(R.string.team_qr_image_saved);
            dismissAllowingStateLoss();
        } else {
            ToastUtils.showToast(R.string.team_qr_save_failed);
            dismissAllowingStateLoss();
        }
    }

    /**
     * 保存视频到系统视频
     *
     * @param mp4Url
     * @param dirPath
     * @param realFileName
     */
    private void saveVideoToSystemGallery(String mp4Url, String dirPath, String realFileName) {

        // The download may end after the sheet was closed or its screen left, so the gallery is
        // told through the application, and only a sheet still added is dismissed.
        final Context appContext = getActivity().getApplicationContext();
        // downloadFile saves into dirPath under realFileName and reports back later with the
        // resulting File or an error.
        NimAccountApi.downloadFile(getActivity(), mp4Url, dirPath, realFileName, new NimAccountApi.ResultCallback<File>() {
            @Override
            public void onSuccess(File data) {
                appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + data)));
                ToastUtils.showToast(R.string.auto_bottomfavoritesnewdialogfragment_toast_uitl_027768f3);
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                ToastUtils.showToast(R.string.auto_bottomfavoritesnewdialogfragment_toast_uitl_a2f2df3e);
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }
        });
    }


    /***
     * 用其他应用打开文件
     * @param filePaths
     */
    public void openFile(Context context, File filePaths) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context, "com.lorneno.talk.fileProvider", filePaths);

                intent.setData(contentUri);
            } else {
                intent.setData(Uri.fromFile(filePaths));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            Intent openFile = Intent.createChooser(intent, "请选择对应的软件打开文件！");
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(R.string.auto_bottomfavoritesnewdialogfragment_toast_uitl_1ea4edb5);
        }
    }

    /***
     * 转发
     */
    private void forwadrd() {
        // Forwarding passes queryMessageBean, not the favorite, to the session picker, and the
        // sheet closes immediately rather than waiting for the share to finish.
        ChooseSessionNewActivity.startAction(getActivity(), queryMessageBean, false);
        dismiss();
    }


}
