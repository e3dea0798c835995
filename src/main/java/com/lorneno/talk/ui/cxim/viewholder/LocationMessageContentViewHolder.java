/*
 * Shows a location message as a card: the message content is parsed as JSON, the poi text becomes
 * the title, the address becomes the subtitle, and a base64 image string is decoded into the
 * preview. Tapping the card's layout hands the raw content to BaseUtil.handleLocationClick along
 * with the fragment's activity.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Utils.BitmapUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.utils.BaseUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import org.json.JSONException;
import org.json.JSONObject;

import annotation.ContextMenuHost;

@ContextMenuHost
public class LocationMessageContentViewHolder extends NormalMessageContentViewHolder {
    protected RoundedImageView locationImageView;
    protected TextView locationTitleTextView;
    protected TextView locationSubTitleTextView;

    public LocationMessageContentViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        locationTitleTextView = (TextView) itemView.findViewById(R.id.locationTitleTextView);
        locationSubTitleTextView = (TextView) itemView.findViewById(R.id.locationSubTitleTextView);
        locationImageView = (RoundedImageView) itemView.findViewById(R.id.locationImageView);
        // The holder itself is the click listener, so taps on this layout reach onClick below.
        itemView.findViewById(R.id.locationLinearLayout).setOnClickListener(this);
    }

    @Override
    protected void onBind(QueryMessageBean message) {
        try {
            // If the content is not valid JSON, the exception is only logged and none of the three
            // views is updated, so a recycled holder keeps the previous message's text and image.
            // Missing keys come back from optString as empty strings, not null.
            JSONObject jsonObject = new JSONObject(message.getContent());
            String address = jsonObject.optString("address");
            String poi = jsonObject.optString("poi");
            String bitmap = jsonObject.optString("bitmap");

            Bitmap bitmap1 = BitmapUtils.base64ToBitmap(bitmap);

            locationTitleTextView.setText(poi);
            locationSubTitleTextView.setText(address);
            locationImageView.setImageBitmap(bitmap1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Passes the whole content string unparsed, so the fields parsed in onBind are not reused
        // here.
        BaseUtil.handleLocationClick(fragment.getActivity(), messageBean.getContent());
    }
}
