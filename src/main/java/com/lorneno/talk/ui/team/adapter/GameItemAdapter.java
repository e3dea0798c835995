/*
 * Lists apps from a search result with icon, name and note, plus a button whose face depends on
 * whether the app's package is installed on the device. Installation is checked when the row is
 * bound and again when the button is tapped. A tap launches an installed app, or opens the app's
 * Android download URL in X5WebViewActivity when it is not installed.
 */
package com.lorneno.talk.ui.team.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.team.bean.SearchAppRes;
import com.lorneno.talk.ui.x5.X5WebViewActivity;

import java.util.List;

public class GameItemAdapter extends BaseQuickAdapter<SearchAppRes.ResultDataEntity.DataListEntity, BaseViewHolder> {

    /**
     * Holds the constructor's context. It hides the base adapter's field of the same name, so this
     * class's code uses the context passed in.
     */
    protected Context mContext;

    public GameItemAdapter(Context mContext, List<SearchAppRes.ResultDataEntity.DataListEntity> mData) {
        super(R.layout.adapter_game_item, mData);
        this.mContext = mContext;
    }

    /**
     * 判断应用程序是否安装在本地
     */
    private boolean isAppInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed. The
        // empty catch turns that case into a false result.
        PackageManager m_PackageManager = context.getPackageManager();
        PackageInfo m_PackageInfo = null;
        try {
            m_PackageInfo = m_PackageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return m_PackageInfo != null;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchAppRes.ResultDataEntity.DataListEntity item) {
        ImageView imageIcon = helper.getView(R.id.imageIcon);
        TextView text = (TextView) helper.getView(R.id.btnDownlaod);

        // Chooses the launch face or the download face of the button from the current install
        // state.
        if (isAppInstalled(mContext, item.getPackagename())) {
            text.setBackgroundResource(R.mipmap.game_open);
            text.setText("启动");
        } else {
            text.setBackgroundResource(R.mipmap.game_download);
            text.setText("下载");
        }

        helper.setText(R.id.textName, item.getName());
        helper.setText(R.id.textInfo, item.getAppnote());
        ImageLoader.loadImageFade(mContext, imageIcon, item.getImg_url());

        helper.getView(R.id.btnDownlaod).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks again at tap time, because the app may have been installed or removed
                // since the row was bound.
                if (isAppInstalled(mContext, item.getPackagename())) {
                    Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(item.getPackagename());
                    // getLaunchIntentForPackage returns null for a package with no launchable
                    // activity, and in that case the tap does nothing.
                    if (intent != null) {
                        mContext.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, X5WebViewActivity.class);
                    intent.putExtra("url", item.getAndroid_url());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
