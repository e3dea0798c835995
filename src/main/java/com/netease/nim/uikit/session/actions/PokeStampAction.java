/*
 * Opens the poke-stamp dialog for the current conversation, limited to once a minute per chat
 * target. onClick reads the last send time from UserPrefs. In conversations of convtype 1 it
 * refuses members whose type is 0. It then collapses the input panel and shows a PokeStampDialog
 * bound to request code 13, and onActivityResult forwards OK results for that code to the dialog.
 */
package com.netease.nim.uikit.session.actions;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.widget.PokeStampDialog;
import com.netease.nim.uikit.R;

public class PokeStampAction extends BaseAction{

	/**
	 * Java serialization version id.
	 */
	private static final long serialVersionUID = -3475377071470747489L;
	/**
	 * The last dialog shown, kept so later activity results can reach it; null until the first
	 * click that gets past the checks.
	 */
	private PokeStampDialog mPokeStampNewDialog;
	private Fragment mFragment;
	public PokeStampAction(Fragment fragment) {
		super(R.drawable.icon_chat_poke_stamp_new, R.string.input_panel_poke_stamp);
		mFragment = fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == 13) {
			if(mPokeStampNewDialog != null){
				mPokeStampNewDialog.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onClick() {
		//为每个聊天对象单独设置计数器，确保1分钟内只能发送一次
		long pokeStampTime = UserPrefs.getPokeStampTime(((ConversationActivity) mFragment.getActivity()).target);
		// For example, a stamp time 45000 ms ago is under 60000, so the toast shows and no dialog
		// opens.
		if(System.currentTimeMillis() - pokeStampTime < 60000){
			ToastUtils.show(com.lorneno.talk.R.string.auto_pokestampaction_toast_uitl_be39f889);
			return;
		}
		if(((ConversationActivity) mFragment.getActivity()).convtype == 1
				&& ChatManager.Instance().getGroupMemberInfo(((ConversationActivity) mFragment.getActivity()).target, ChatManager.Instance().getUserId()).getType() == 0){
			ToastUtils.show(com.lorneno.talk.R.string.auto_pokestampaction_toast_uitl_e3b5ed83);
			return;
		}
		((ConversationFragment) mFragment).onInputPanelCollapsed();

		// The host activity must be a ConversationActivity and the fragment a
		// ConversationFragment, since both are cast here.
		mPokeStampNewDialog = new PokeStampDialog(mFragment.getActivity(), ((ConversationActivity) mFragment.getActivity()).target, ((ConversationActivity) mFragment.getActivity()).convtype, makeRequestCode(13));
		mPokeStampNewDialog.show();
	}

}
