/*
 * Shows a contact list with an alphabetic side bar, backed by a list that is cleared on setup and
 * stays empty because no contacts are added to it here. initView binds the views, then builds the
 * adapter and layout manager, empties the list, and finally attaches the side bar listener.
 * Touching a letter on the side bar asks the adapter for that letter's first position and scrolls
 * the list to it.
 */
package com.netease.nim.uikit.contact;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseFragment;
import com.lorneno.talk.databinding.FragmentMobileNewBinding;
import contactsort.ContactSorter;
import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity;
import com.lorneno.talk.widget.SideBar;
import com.netease.nim.uikit.contact.adapter.ContactsAdapter;

import java.util.ArrayList;
import java.util.List;

public class MobileNewFragment extends BaseFragment {
    private RecyclerView recyclerview;
    private ContactsAdapter mContactsAdapter;


    /**
     * Passed to the adapter when it is built; each change to it here is followed by
     * notifyDataSetChanged so the list view follows it.
     */
    private List<ContactEntity> mContactEntities = new ArrayList<>();
    private TextView dialog;
    private SideBar sideBar;
    private ContactSorter.LetterComparator mPinyinComparator;
    private LinearLayoutManager manager;
    private FragmentMobileNewBinding binding;

    @Override
    protected void initView() {
        binding = FragmentMobileNewBinding.bind(rootView);
        dialog = binding.dialog;
        recyclerview = binding.recyclerview;
        sideBar = binding.sideBar;
        mPinyinComparator = new ContactSorter.LetterComparator();
        sideBar.setTextView(dialog);

        // Order matters: initAdapter creates mContactsAdapter and manager, which getPhoneContacts
        // and the side bar listener then use.
        initAdapter();
        initData();
        initListener();
    }

    private void initAdapter() {
        mContactsAdapter = new ContactsAdapter(getActivity(), mContactEntities, false, false);
        manager = new LinearLayoutManager(getActivity());

        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(mContactsAdapter);

        mContactsAdapter.setHeadCanClick(false);
        mContactsAdapter.setLoadContacts(false);
    }

    private void initData() {
        getPhoneContacts();
    }

    /**
     * Only empties the list and refreshes the adapter; nothing is loaded, so the screen shows no
     * contacts.
     */
    private void getPhoneContacts() {
        mContactEntities.clear();
        mContactsAdapter.notifyDataSetChanged();
    }


    private void initListener() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used; a result of -1 means no
                // section for it and the list is left where it is, otherwise offset 0 puts that
                // item at the top.
                int position = mContactsAdapter.getPositionForSection((s.charAt(0)));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }


    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mobile_new;
    }
}
