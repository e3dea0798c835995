/*
 * Opens a single-choice contact picker, titled with the select-friend string and flagged to send a
 * card, from the host activity with request code 1019.
 */
package com.netease.nim.uikit.session.actions;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.contact_selector.activity.ContactSelectNewActivity;

public class CardAction extends BaseAction {
    private Fragment mFragment;
    public CardAction(Fragment fragment) {
        super(R.drawable.icon_chat_card_new, R.string.input_panel_card);
        mFragment = fragment;
    }

    @Override
    public void onClick() {
        final ContactSelectNewActivity.Option option = new ContactSelectNewActivity.Option();
        option.title = mFragment.getString(R.string.common_select_friend);
        option.itemFilter = null;
        option.alreadySelectedAccounts = null;
        option.itemDisableFilter = null;
        option.multi = false;
        option.headCanClick = false;
        option.rightBtnText = "";
        option.sendCard =true;
        // 1019 is passed as it is rather than through makeRequestCode, and this class overrides no
        // onActivityResult.
        ContactSelectNewActivity.startActivityForResult(mFragment.getActivity(), option, 1019);
    }
}
