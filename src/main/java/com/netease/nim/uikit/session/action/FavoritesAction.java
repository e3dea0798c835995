/*
 * Opens the favorites screen from a chat's input panel, putting "formChat" true plus the
 * conversation's target and conversation type into the intent as extras.
 */
package com.netease.nim.uikit.session.action;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.personal.activity.FavoritesNewActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.actions.BaseAction;

public class FavoritesAction extends BaseAction {
    private Fragment mFragment;
    public FavoritesAction(Fragment fragment) {
        super(R.drawable.icon_favorites_new, com.lorneno.talk.R.string.favorites);
        mFragment=fragment;
    }



    /**
     * The fragment must be a ConversationFragment, because target and ConvType are read through a
     * cast; any other fragment throws here.
     */
    @Override
    public void onClick() {
        Intent intent = new Intent(mFragment.getActivity(), FavoritesNewActivity.class);
        intent.putExtra("formChat",true);
        intent.putExtra("account",((ConversationFragment)mFragment).target);
        intent.putExtra("sessionTypeValue",((ConversationFragment)mFragment).ConvType);
        mFragment.getActivity().startActivity(intent);
    }
}
