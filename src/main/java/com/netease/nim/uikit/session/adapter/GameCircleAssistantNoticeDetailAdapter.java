/*
 * Binds rows of notice detail to an item with a title and a content text view. Each row is a
 * String[][] whose first inner array holds the title at index 0 and the content at index 1.
 */
package com.netease.nim.uikit.session.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;

import java.util.List;

public class GameCircleAssistantNoticeDetailAdapter extends BaseQuickAdapter<String[][], BaseViewHolder> {

    public GameCircleAssistantNoticeDetailAdapter(List<String[][]> list) {
        super(R.layout.item_notice_detail, list);
    }

    @Override
    protected void convert(BaseViewHolder helper,  String[][] item) {
        // An index error from a short row is only logged, so that item's texts may be partly or
        // wholly unset.
        try{
            helper.setText(R.id.txt_notice_detail_title, item[0][0]);
            helper.setText(R.id.txt_notice_detail_content, item[0][1]);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
