/*
 * Builds and at once shows a selection dialog whose content is a four-column grid of share and
 * action items. The constructor stores the share data and calls buildDialog, which gets the items
 * from buildShareList and binds each item's name and icon into the grid. Which items appear
 * depends on the field values at the moment the list is built. Building the list also sets
 * contentType and contentId from the link.
 */
package com.lorneno.talk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.bean.ShareBean;
import com.lorneno.talk.utils.DialogCallback;
import com.wevey.selector.dialog.NormalSelectionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹窗管理类
 */
public class ShareDialog {

    private NormalSelectionDialog shareDialog;

    private Context context;

    /**
     * favoriteHandler, collectable and collected decide whether a collect item appears and whether
     * it reads collect or uncollect; they are read once, when the constructor builds the list.
     */
    private DialogCallback favoriteHandler;

    private boolean collectable;
    private boolean canDelete;
    private Boolean collected=false;


    private String shareTitle;
    private String linkUrl;
    private String shareContent;
    private String iconUrl;

    //删除帖子 or 移至其他版块 or 删除回复饭推送到帖子池中
    private String contentType;
    /**
     * Set by buildShareList from linkUrl only when delete rights apply and a known link pattern
     * matches; otherwise it stays null.
     */
    private String contentId;

    private String shareExtra;

    public ShareDialog(Context context, String iconUrl, String url, String title, String content) {
        this.context = context;
        this.iconUrl = iconUrl;
        this.linkUrl = url;
        this.shareTitle = title;
        this.shareContent = content;
        // The dialog is built and shown here, so constructing the object is enough to open it.
        buildDialog();
    }

    /**
     * Items come in a fixed order: the four share targets, then collect if enabled, copy link,
     * report, and then the delete-related items if allowed.
     */
    private List<ShareBean> buildShareList() {

        List<ShareBean> data = new ArrayList<>();

        ShareBean item = new ShareBean();
        item.setName(context.getString(R.string.share_moments));
        item.setIcon(R.mipmap.share_pengyouquan);
        data.add(item);

        item = new ShareBean();
        item.setName(context.getString(R.string.share_wechat_friend));
        item.setIcon(R.mipmap.share_weixin);
        data.add(item);

        item = new ShareBean();
        item.setName(context.getString(R.string.share_qq_friend));
        item.setIcon(R.mipmap.share_qq);
        data.add(item);

        item = new ShareBean();
        item.setName(context.getString(R.string.share_qq_zone));
        item.setIcon(R.mipmap.share_kongjian);
        data.add(item);

        // The collect entry needs both a handler and collectable; its label depends on collected,
        // which is unboxed here and starts as false.
        if (favoriteHandler != null && collectable) {
            item = new ShareBean();
            if (collected) {
                item.setName(context.getString(R.string.action_uncollect));
            } else {
                item.setName(context.getString(R.string.action_collect));
            }
            item.setIcon(R.mipmap.thread_info_collect);
            item.setAction("collect");
            data.add(item);
        }

        item = new ShareBean();
        item.setName(context.getString(R.string.action_copy_link));
        item.setIcon(R.mipmap.share_lianjie);
        item.setAction("copy");
        data.add(item);

        item = new ShareBean();
        item.setName(context.getString(R.string.action_report));
        item.setIcon(R.mipmap.share_jubao);
        item.setAction("report");
        data.add(item);

        // Delete rights come from the current user's houseauth value being 1, or from canDelete;
        // only then are the delete, move and push items added, and linkUrl is dereferenced.
        if (TextUtils.equals(AppApplication.getUserItem().getHouseauth(), "1") || canDelete) {
            item = new ShareBean();
            item.setName(context.getString(R.string.action_delete));
            item.setIcon(R.mipmap.share_delete);
            item.setAction("delete");
            data.add(item);

            // Each link pattern sets a content type code and takes the id after its marker; for
            // example, a link ending mod=viewthread&tid=123&page=2 gives type 1 and id 123.
            if (linkUrl.contains("mod=viewthread") ) {
                contentType = "1";
                contentId = linkUrl.split("tid=")[1].split("&")[0];

                item = new ShareBean();
                item.setName(context.getString(R.string.action_move));
                item.setIcon(R.mipmap.share_move);
                item.setAction("move");
                data.add(item);
            } else if (linkUrl.contains("sharecircle/post")) {
                contentType = "2";
                contentId = linkUrl.split("post_detail_share/")[1].split("/")[0];
            } else if (linkUrl.contains("article/share2")) {
                contentType = "3";
                contentId = linkUrl.split("article/share2/")[1].split("/")[0];
            } else if (linkUrl.contains("article/vshare/")) {
                contentType = "4";
                contentId = linkUrl.split("article/vshare/")[1].split("/")[0];
            }

            // Push appears only when one of the four link patterns matched and set contentType.
            if (!TextUtils.isEmpty(contentType)) {
                item = new ShareBean();
                item.setName(context.getString(R.string.action_push_to_pool));
                item.setIcon(R.mipmap.share_push);
                item.setAction("push");
                data.add(item);
            }

        }

        return data;
    }

    private void buildDialog() {

        shareDialog = new NormalSelectionDialog.Builder(context)
                .setlTitleVisible(true)
                .setTitleText(context.getString(R.string.share_to_friends))
                .setCancleButtonText(context.getString(R.string.action_cancel))
                .setCanceledOnTouchOutside(true)
                .build();

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Four columns per row, with vertical scrolling turned off so the grid does not scroll
        // inside the dialog.
        GridLayoutManager manager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        // The item list is built once at this point; later changes to the fields do not rebuild
        // it.
        recyclerView.setAdapter(new BaseQuickAdapter<ShareBean, BaseViewHolder>(R.layout.share_item, buildShareList()) {
            @Override
            protected void convert(BaseViewHolder helper, ShareBean item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageResource(R.id.iv_name, item.getIcon());
            }
        });
        shareDialog.setContentView(recyclerView);
        shareDialog.show();

    }

}
