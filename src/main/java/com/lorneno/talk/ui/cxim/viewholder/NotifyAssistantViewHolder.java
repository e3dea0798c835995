/*
 * Renders a broadcast notice. After the base class sets the time label, the JSON content supplies
 * a title, a time string and a body whose URLs become underlined links. Tapping a link opens
 * X5WebViewActivity with the matched text as the url extra. Each bind also resets the content
 * block's top margin and sizes the background from the screen width.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkOnClickListener;
import com.luseen.autolinklibrary.AutoLinkTextView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyAssistantViewHolder extends NotificationViewHolder {
    private String TAG = "lxlxlx";
    protected TextView title;
    protected TextView receiveTime;
    protected AutoLinkTextView info;
    protected LinearLayout aa_msg_bg, lin_content;

    public NotifyAssistantViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        aa_msg_bg = (LinearLayout) itemView.findViewById(R.id.aa_msg_bg);
        title = (TextView) itemView.findViewById(R.id.title);
        receiveTime = (TextView) itemView.findViewById(R.id.receiveTime);
        info = (AutoLinkTextView) itemView.findViewById(R.id.info);
        lin_content = (LinearLayout) itemView.findViewById(R.id.lin_content);
    }

    @Override
    public void onBind(QueryMessageBean message, int position) {
        super.onBind(message, position);
        Log.d(TAG, "渲染广播消息： " + message.getContent());
        try {
            // Empty or null content skips all binding, so the title, time and body keep whatever a
            // previous message left in a recycled view.
            if (!TextUtils.isEmpty(message.getContent())) {
                String msg = message.getContent();
                JSONObject jsonObject = new JSONObject(msg);
                //获取标题
                String topic = jsonObject.optString("title");

                //获取时间
                String time = jsonObject.optString("time");

                //获取内容
                String moudle_content = jsonObject.optString("content");

                title.setText(topic);
                receiveTime.setText(time);

                // The URL mode is added and a new listener object is created on every bind. The
                // listener reads fragment.getActivity() at tap time, not at bind time.
                info.addAutoLinkMode(AutoLinkMode.MODE_URL);

                info.enableUnderLine();
                info.setText(moudle_content);



                info.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
                    @Override
                    public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                        switch (autoLinkMode) {
                            case MODE_URL: //if its a URL
                                Intent intent = new Intent(fragment.getActivity(), X5WebViewActivity.class);
                                intent.putExtra("url", matchedText);
                                fragment.getActivity().startActivity(intent);
                                 break;
                        }
                    }
                });


                // The existing params are reused only when they are LinearLayout params; otherwise
                // a new MATCH_PARENT by WRAP_CONTENT set is created. In both cases the top margin
                // then comes from R.dimen.y30, with zero on the other three sides.
                LinearLayout.LayoutParams linearParam = null;
                if (lin_content.getLayoutParams() != null && lin_content.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    linearParam = ((LinearLayout.LayoutParams) lin_content.getLayoutParams());
                }
                if (linearParam == null) {
                    linearParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                linearParam.setMargins(0, fragment.getContext().getResources().getDimensionPixelOffset(R.dimen.y30), 0, 0);
                lin_content.setLayoutParams(linearParam);

                info.setGravity(Gravity.LEFT);

                // This cast requires aa_msg_bg to sit in a LinearLayout; other params would throw
                // a ClassCastException, which the JSONException catch does not handle. The width
                // is the display width minus 48 pixels, so 1080 becomes 1032.
                LinearLayout.LayoutParams bgParams = (LinearLayout.LayoutParams) aa_msg_bg.getLayoutParams();
                bgParams.width = ScreenUtil.getDisplayWidth() - 48;

                bgParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                aa_msg_bg.setLayoutParams(bgParams);
            }

        } catch (JSONException e) {
            // Malformed JSON leaves every view this method touches unchanged; only the time label
            // set by the base class is updated.
            e.printStackTrace();
        }

    }
}
