/*
 * Sends a game message straight into the current conversation when its panel entry is tapped, with
 * no extra screen in between.
 */
package com.netease.nim.uikit.session.action;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.actions.BaseAction;

import java.util.ArrayList;
import java.util.Random;

public class GuessAction extends BaseAction {

    private Fragment mFragment;
    public GuessAction(Fragment fragment) {
        super(R.drawable.message_plus_guess_normal_new, R.string.input_panel_guess);
        mFragment=fragment;
    }

    private void sendNewIMMessage(){
        // nextInt(3) yields 0 to 2, so value is 1, 2 or 3, each equally likely.
        int randomValue = new Random().nextInt(3) + 1;
        JsonObject data = new JsonObject();
        data.addProperty("value", randomValue);
        // Custom message type 14 carries {"value": n}, and the string resource goes in as the push
        // text. The fragment must be a ConversationFragment for the ConvType and target casts.
        ImSendMessageHelper.getInstance().sendCustomMessage(mFragment.getActivity(),
                ((ConversationFragment)mFragment).ConvType,
                ((ConversationFragment)mFragment).target, data,
                14,
                mFragment.getString(R.string.push_rock_paper_scissors),new ArrayList<>(),false);
    }


    @Override
    public void onClick() {
        sendNewIMMessage();
    }
}
