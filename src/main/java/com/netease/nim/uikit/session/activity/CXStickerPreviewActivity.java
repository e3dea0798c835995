/*
 * Shows one image under a toolbar, loaded by Glide from the URL in the launching intent's
 * "mImgUrl" extra. initPresenter stores that extra and initView loads it, so initView needs
 * initPresenter to have run first.
 */
package com.netease.nim.uikit.session.activity;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityCxstickerPreviewBinding;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.model.ToolBarOptions;

public class CXStickerPreviewActivity extends BaseActivity {


    private ActivityCxstickerPreviewBinding binding;
    String mImgUrl;
    private ImageView imgCxsticker;
    private MyToolbar mToolbar;

    @Override
    public void initPresenter() {
        mImgUrl = "";
        if (getIntent() != null){
            // getStringExtra yields null when the extra is absent, which replaces the empty
            // default.
            mImgUrl = getIntent().getStringExtra("mImgUrl");
        }
    }

    @Override
    public void initView() {

        binding = ActivityCxstickerPreviewBinding.bind(rootView);
        mToolbar = binding.mToolbar;
        imgCxsticker = binding.imgCxsticker;
        setToolBar(mToolbar,new ToolBarOptions());

        // DiskCacheStrategy.NONE skips Glide's disk cache, so each visit may fetch the image
        // again; a failed load shows nim_default_img_failed.
        Glide.with(this)
                .load(mImgUrl)
                .apply(new RequestOptions()
                        .error(R.drawable.nim_default_img_failed)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imgCxsticker);

    }

    @Override
    public int getLayoutId() {
        return com.lorneno.talk.R.layout.activity_cxsticker_preview;
    }
}
