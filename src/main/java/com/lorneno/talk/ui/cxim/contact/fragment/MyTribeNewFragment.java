package com.lorneno.talk.ui.cxim.contact.fragment;

import com.netease.nim.uikit.contact.MyTeamNewFragment;

/**
 * The user's tribes, managed first then joined, in the same list as the groups page.
 */
public class MyTribeNewFragment extends MyTeamNewFragment {
    @Override
    protected boolean listsTribes() {
        return true;
    }
}
