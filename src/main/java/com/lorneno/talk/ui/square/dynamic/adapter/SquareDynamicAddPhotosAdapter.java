/*
 * Holds the photos picked for a new post, plus a trailing item with no url that renders as the add
 * button. Photo rows load their url with Glide, open DragPhotoNewActivity for a preview and show a
 * delete button. The add row opens a bottom dialog that offers the camera or the gallery. A pick
 * goes through checkPermission and then launches PictureSelector with
 * REQ_POST_DYNAMIC_SELECT_PHOTO, so the result returns to the hosting Activity, which mContext
 * must be. mImageViews caches the bound photo views by row so the preview can receive them, and
 * clear() empties that cache.
 */
package com.lorneno.talk.ui.square.dynamic.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.square.DragPhotoNewActivity;
import com.lorneno.talk.ui.square.bean.PicDataBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.netease.nim.uikit.glide.GlideEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.blankj.utilcode.constant.PermissionConstants;

/**
 * 最后一张加号
 */
public class SquareDynamicAddPhotosAdapter extends BaseQuickAdapter<PicDataBean, BaseViewHolder> {

    /**
     * Request codes passed to forResult, so the hosting Activity can tell a new pick from a
     * preview result.
     */
    public static final int REQ_POST_DYNAMIC_SELECT_PHOTO = 0x1001;
    public static final int REQ_POST_DYNAMIC_PREVIEW_PHOTO = 0x1002;
    private Context mContext;
    private Dialog dialog;
    /**
     * Photo ImageViews indexed by adapter position minus header count, filled in convert and
     * handed to the preview.
     */
    private List<ImageView> mImageViews;
    /**
     * Upper bound on photos per post; the gallery allows only the slots left below it.
     */
    private int mMaxCount;

    public SquareDynamicAddPhotosAdapter(int layoutResId, List<PicDataBean> data,
                                         Context context, int maxCount) {
        super(layoutResId, data);
        mContext = context;
        mImageViews = new ArrayList<>();
        mMaxCount = maxCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, PicDataBean picDataBean) {
        if(picDataBean == null) return;
        ImageView addPhotoView = helper.getView(R.id.img_add_photo);
        ImageView deleteView = helper.getView(R.id.img_add_photo_delete);
        // A url marks a picked photo; an empty or null url is the add placeholder handled in the
        // else branch.
        if(!TextUtils.isEmpty(picDataBean.getUrl())) {
            // If the cache already has a view at this row's index, it is replaced; otherwise one
            // is appended. The first bind of row 0 with an empty cache appends, and a later rebind
            // of row 0 replaces.
            if(mImageViews.size() > helper.getAdapterPosition() - getHeaderLayoutCount() &&
                    mImageViews.get(helper.getAdapterPosition() - getHeaderLayoutCount()) != null){
                mImageViews.set(helper.getAdapterPosition() - getHeaderLayoutCount(), addPhotoView);
            }else {
                mImageViews.add(addPhotoView);
            }
            Glide.with(mContext).load(picDataBean.getUrl()).into(addPhotoView);
            addPhotoView.setOnClickListener(v -> {
                // Every item's url is collected, including the placeholder's empty one, and the
                // tapped row's index is passed so the preview opens on that photo.
                List<String> list = new ArrayList<>();
                for (PicDataBean picDataBean1 : getData()) {
                    list.add(picDataBean1.getUrl());
                }
                DragPhotoNewActivity.start((Activity) mContext, mImageViews, helper.getAdapterPosition() - getHeaderLayoutCount(),
                        list, true, REQ_POST_DYNAMIC_PREVIEW_PHOTO);
            });
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(v -> {
                // Removes the bean by identity and the cached view at the holder's adapter
                // position, then redraws every row, which rebinds the views and cache entries.
                getData().remove(picDataBean);
                mImageViews.remove(helper.getAdapterPosition());
                notifyDataSetChanged();
            });
            // 加号保留
            if(getData().size() < 9 && getData().get(getData().size() - 1) != null &&
                    !TextUtils.isEmpty(getData().get(getData().size() - 1).getUrl()))
                getData().add(new PicDataBean());

            // The check just above appends an empty PicDataBean while fewer than 9 items exist and
            // the last one has a url, so 3 photos without a placeholder become 3 plus the add
            // item. The 9 is fixed and separate from mMaxCount.
            addPhotoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else {
            // Placeholder row: the fixed add icon, no delete button, FIT_XY so the icon fills the
            // cell, and a tap that opens the source dialog.
            addPhotoView.setImageResource(R.mipmap.icon_pd_add_photo);
            deleteView.setVisibility(View.GONE);
            addPhotoView.setScaleType(ImageView.ScaleType.FIT_XY);
            addPhotoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddPicDialog();
                }
            });
        }


    }

    /**
     * per is a PermissionConstants group name, and type picks the picker to open once it is
     * granted: 1 for the camera, 2 for the gallery. Returns true when the caller may launch right
     * away.
     */
    private boolean checkPermission(String per, int type) {
        List<String> permissionList = new ArrayList<>();
        // Below Android M permissions are granted at install, so true is returned without any
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isGranted(PermissionConstants.getPermissions(per))) {
                permissionList.add(per);
            }

            // A request was started. Its callback launches the same picker the caller would and
            // dismisses dialog, but only if every permission in the group was granted.
            if (!permissionList.isEmpty()) {
                PermissionUtils.permission(permissionList.toArray(new String[permissionList.size()])).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        if (permissionsGranted.containsAll(Arrays.asList(PermissionConstants.getPermissions(per)))) {
                            permissionList.clear();
                            switch (type) {
                                case 1: // 相机
                                    PictureSelector.create((Activity) mContext)
                                            .openCamera(PictureMimeType.ofImage())
                                            .isUseCustomCamera(true)
                                            .imageEngine(GlideEngine.createGlideEngine())
                                            .setCaptureLoadingColor(ContextCompat.getColor(mContext, R.color._556eb0))
                                            .forResult(REQ_POST_DYNAMIC_SELECT_PHOTO);
                                    dialog.dismiss();
                                    break;
                                case 2: // 本地
                                    PictureSelector.create((Activity) mContext)
                                            .openGallery(PictureMimeType.ofImage())
                                            .imageSpanCount(4)
                                            .maxSelectNum(mMaxCount - getMaxCount())
                                            .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                                            .isUseCustomCamera(true)
                                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                            .isOriginalImageControl(true)
                                            .isDisplayOriginalSize(true)
                                            .isEditorImage(true)
                                            .isCamera(false)
                                            .imageEngine(GlideEngine.createGlideEngine())
                                            .forResult(REQ_POST_DYNAMIC_SELECT_PHOTO);
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // A denial, temporary or permanent, only shows a toast; the dialog stays
                        // open.
                        ToastUtils.show("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");

                    }


                }).request();
            }
            // When a request was started, the list still holds per unless the callback has already
            // cleared it. The caller therefore normally gets false and leaves the launch to the
            // callback.
            return permissionList.isEmpty();
        } else {
            return true;
        }
    }

    /**
     * Counts the photos already picked, assuming the last item is the placeholder. With mMaxCount
     * 9 and 4 items it returns 3, so the gallery allows 6 more. With more than mMaxCount items it
     * returns mMaxCount, which leaves 0 slots.
     */
    private int getMaxCount() {
        int size = 0;
       if(getData() != null){
            if(getData().size() > mMaxCount){
                size = mMaxCount;
            }else{
                size = getData().size() - 1;
            }
        }
        return size;
    }

    /**
     * Drops the cached views so that later binds rebuild mImageViews from the start.
     */
    public void clear(){
        if(mImageViews != null)
        mImageViews.clear();
    }

    /**
     * Builds a new dialog on every call and stores it in the field, where the permission callback
     * also dismisses it.
     */
    private void showAddPicDialog() {
        dialog = new Dialog(mContext, R.style.CommonDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_release_dynamic, null);
        dialog.setContentView(view);
        RelativeLayout camera = view.findViewById(R.id.camera);
        RelativeLayout photo = view.findViewById(R.id.photo);
        RelativeLayout cancel = view.findViewById(R.id.cancel);
        camera.setOnClickListener(v -> {
            // False means a permission request is pending, and its callback opens the camera
            // later.
            if(!checkPermission("CAMERA", 1))
                return;
            PictureSelector.create((Activity) mContext)
                    .openCamera(PictureMimeType.ofImage())
                    .isUseCustomCamera(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setCaptureLoadingColor(ContextCompat.getColor(mContext, R.color._556eb0))
                    .forResult(REQ_POST_DYNAMIC_SELECT_PHOTO);
            dialog.dismiss();
        });

        photo.setOnClickListener(v -> {

            if(!checkPermission("STORAGE", 2))
                return;
            // maxSelectNum limits a gallery pick to the slots left after getMaxCount.
            PictureSelector.create((Activity) mContext)
                    .openGallery(PictureMimeType.ofImage())
                    .imageSpanCount(4)
                    .maxSelectNum(mMaxCount - getMaxCount())
                    .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                    .isUseCustomCamera(true)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isOriginalImageControl(true)
                    .isDisplayOriginalSize(true)
                    .isEditorImage(true)
                    .isCamera(false)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(REQ_POST_DYNAMIC_SELECT_PHOTO);
            dialog.dismiss();
        });

        cancel.setOnClickListener(v -> dialog.dismiss());

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The window attributes are applied after show(): a full-width sheet pinned to the bottom,
        // with its height from the y484 dimension, sliding in with BottomToTopAnim.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) mContext.getResources().getDimension(R.dimen.y484);
        params.windowAnimations = R.style.BottomToTopAnim;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
