/*
 * Shows a searchable, letter-indexed contact list and lets the user pick one contact or several,
 * as set by the Option passed in the intent under EXTRA_DATA. initView binds the views and then
 * runs parseIntentData, initAdapter, initContactSelectArea, initData and initListener in that
 * order, since each step reads the option or the adapter built before it. mContactEntities is the
 * list the adapter shows; search rebuilds it from allData, and item clicks index into it. In multi
 * mode, picks collect in mSelectContactEntities. After a confirmation dialog and a min/max check,
 * the bottom panel turns them into friend ids for onSelected. In single mode a click passes one id
 * at once.
 */
package com.netease.nim.uikit.contact.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityAddressSelectNewBinding;
import contactsort.ContactSorter;
import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.SideBar;
import com.netease.nim.uikit.contact.adapter.ContactsAdapter;
import com.netease.nim.uikit.contact_selector.activity.ContactSelectNewActivity;
import com.netease.nim.uikit.model.ToolBarOptions;

import extras.IntentExtras;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent key under which startActivity stores the Option and parseIntentData reads it back.
     */
    public final static String EXTRA_DATA = "EXTRA_DATA";


    public static final String RESULT_DATA = "RESULT_DATA";
    private static final Uri SMS_URI = Uri.parse("content://sms/");

    /**
     * Backing list handed to the adapter. It is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing it.
     */
    private List<ContactEntity> mContactEntities = new ArrayList<>();
    /**
     * Entities picked in multi mode, in click order. Deselecting removes the entity again through
     * List.remove, which matches by equals.
     */
    private List<ContactEntity> mSelectContactEntities = new ArrayList<>();
    private List<ContactEntity> searchData = new ArrayList<>();
    /**
     * Full source for search. An empty query copies all of it back into mContactEntities.
     */
    private List<ContactEntity> allData = new ArrayList<>();

    private MyToolbar myToolbar;
    private TextView textTitle;
    private ClearEditText edt_search;
    private RecyclerView recyclerview;
    private TextView dialog;
    private SideBar sideBar;
    private ContactSorter.LetterComparator mPinyinComparator;
    private ContactsAdapter mContactsAdapter;
    private LinearLayoutManager manager;
    private ContactSelectNewActivity.Option option;


    private LinearLayout bottomPanel;
    private TextView btnSelect;
    private String SENT_SMS_ACTION = "SENT_SMS_ACTION";
    private String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
    private ActivityAddressSelectNewBinding binding;

    @Override
    public void initView() {
        binding = ActivityAddressSelectNewBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        textTitle = binding.textTitle;
        edt_search = binding.edtSearch;
        recyclerview = binding.recyclerview;
        dialog = binding.dialog;
        sideBar = binding.sideBar;
        bottomPanel = binding.rlCtrl;
        btnSelect = binding.btnSelect;

        ToolBarOptions options = new ToolBarOptions();
        setToolBar(myToolbar, options);
        mPinyinComparator = new ContactSorter.LetterComparator();
        sideBar.setTextView(dialog);
        // Must run before initAdapter and initContactSelectArea, which read option. It also writes
        // textTitle, which is bound above.
        parseIntentData();
        initAdapter();
        initContactSelectArea();
        initData();
        initListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_select_new;
    }

    @Override
    public void initPresenter() {
    }

    @TargetApi(23)
    public void onSelected(ArrayList<String> selects) {

    }

    /**
     * Refreshes the rows and, in multi mode, the button. The button is enabled only with at least
     * one pick unless allowSelectEmpty is set, and its text shows the count.
     */
    private void arrangeSelected() {
        mContactsAdapter.notifyDataSetChanged();
        if (option.multi) {
            int selectSize = mSelectContactEntities.size();
            if (!option.allowSelectEmpty) {
                btnSelect.setEnabled(selectSize > 0);
            } else {
                btnSelect.setEnabled(true);
            }
            btnSelect.setText(getOKBtnText(selectSize));
        }
    }

    /**
     * Passes when minSelectNum ≤ selectSize ≤ maxSelectNum. For example, with min 1 and max 5,
     * size 0 shows the min tip and size 6 the max tip, both returning false, while size 3 returns
     * true.
     */
    private boolean checkMinMaxSelection(int selectSize) {
        if (option.minSelectNum > selectSize) {
            return showMaxMinSelectTip(true);
        } else if (option.maxSelectNum < selectSize) {
            return showMaxMinSelectTip(false);
        }
        return true;
    }

    /**
     * Besides building the label, this shows the bottom panel when size > 0 and hides it at 0. For
     * example, size 3 gives a visible panel with the text "3".
     */
    private String getOKBtnText(int size) {
        if (size > 0) {
            bottomPanel.setVisibility(View.VISIBLE);
        } else {
            bottomPanel.setVisibility(View.GONE);
        }
        StringBuilder btnText = new StringBuilder();
        btnText.append(size);
        return btnText.toString();
    }

    private void initAdapter() {
        // The adapter gets mContactEntities by reference plus the multi flag, so filtering and
        // selection changes only need a notify.
        mContactsAdapter = new ContactsAdapter(this, mContactEntities, option.multi, false);
        manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(mContactsAdapter);
        mContactsAdapter.setHeadCanClick(option.headCanClick);
        mContactsAdapter.setLoadContacts(true);
        mContactsAdapter.setSetDisableFilter(option.itemDisableFilter);
    }

    @SuppressLint("WrongViewCast")
    private void initContactSelectArea() {
        if (!option.allowSelectEmpty) {
            btnSelect.setEnabled(false);
        } else {
            btnSelect.setEnabled(true);
        }

        bottomPanel.setOnClickListener(this);

        // In multi mode the panel is made visible, but getOKBtnText(0) then hides it, so it shows
        // only once something is picked. Single mode keeps it hidden.
        if (option.multi) {
            bottomPanel.setVisibility(View.VISIBLE);
            btnSelect.setText(getOKBtnText(0));
        } else {
            bottomPanel.setVisibility(View.GONE);
        }

        // Accounts chosen earlier are handed to the adapter so their rows render accordingly, and
        // the list is then refreshed.
        List<String> alreadySelectedAccounts = option.alreadySelectedAccounts;
        if (alreadySelectedAccounts != null && !alreadySelectedAccounts.isEmpty()) {
            mContactsAdapter.setAlreadySelectedAccounts(alreadySelectedAccounts);
            arrangeSelected();
        }
    }

    /**
     * Empties both the shown list and the source list, and re-applies the disable filter and
     * preselected accounts before redrawing.
     */
    private void initData() {
        mContactEntities.clear();
        allData.clear();
        mContactsAdapter.setSetDisableFilter(option.itemDisableFilter);
        mContactsAdapter.setAlreadySelectedAccounts(option.alreadySelectedAccounts);
        mContactsAdapter.notifyDataSetChanged();
    }

    private void initListener() {

        sideBar.setOnTouchingLetterChangedListener(s -> {
            // Only the first character of the touched letter is used. A result of -1 means no
            // section starts with it, and then the list does not move.
            int position = mContactsAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                // Offset 0 puts the section's first row at the top of the list.
                manager.scrollToPositionWithOffset(position, 0);
            }
        });

        mContactsAdapter.setOnItemClickListener(new ContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes mContactEntities, the filtered list the adapter shows, so it
                // stays correct while a search is active.
                ContactEntity data = mContactEntities.get(position);
                if (option.multi) {
                    // Disabled rows ignore clicks in multi mode.
                    if (mContactsAdapter.isDisable(position)) {
                        return;
                    }
                    // Toggles the row. The adapter's selection mark and mSelectContactEntities are
                    // updated together, so the count shown stays in step with the marks.
                    if (mContactsAdapter.isSelected(position)) {
                        mContactsAdapter.cancelItem(position);
                        mSelectContactEntities.remove(data);

                    } else {
                        mContactsAdapter.selectItem(position);
                        mSelectContactEntities.add(data);
                    }
                } else {
                    // Single mode returns the tapped contact's friend id right away, with no
                    // confirmation.
                    ArrayList<String> result = new ArrayList<>();
                    result.add(data.getFriend_uid());
                    onSelected(result);
                }
                arrangeSelected();
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, after the text has changed, so the list always matches the
                // current query.
                search(s);
            }
        });

    }

    private void parseIntentData() {
        // The Option is read before anything else uses it. Empty tips are then filled from
        // resources formatted with the limits; for example, maxSelectNum 5 formats
        // team_max_select_tip with 5.
        option = IntentExtras.getExtra(getIntent(), EXTRA_DATA, ContactSelectNewActivity.Option.class);

        if (TextUtils.isEmpty(option.maxSelectedTip)) {
            option.maxSelectedTip = getString(R.string.team_max_select_tip, option.maxSelectNum);
        }
        if (TextUtils.isEmpty(option.minSelectedTip)) {
            option.minSelectedTip = getString(R.string.team_min_select_tip, option.minSelectNum);
        }
        setTitle(option.title);
        textTitle.setText(option.title);
        mPinyinComparator = new ContactSorter.LetterComparator();
    }

    private void search(Editable s) {
        // Rebuilds the shown list from allData on each query. searchData only holds the matches
        // along the way.
        mContactEntities.clear();
        searchData.clear();
        if (TextUtils.isEmpty(s)) {
            mContactEntities.addAll(allData);
        } else {
            for (ContactEntity item : allData) {
                // A name matches if it contains the query as typed, fully uppercased or fully
                // lowercased. For example, "ab" finds names containing "ab" or "AB", but not "Ab".
                if (item.getDisplay_name().contains(s) || item.getDisplay_name().contains(s.toString().toUpperCase()) || item.getDisplay_name().contains(s.toString().toLowerCase())) {
                    searchData.add(item);
                }
            }
            mContactEntities.addAll(searchData);
        }
        mContactsAdapter.notifyDataSetChanged();
    }

    /**
     * Always returns false, so checkMinMaxSelection can return this call directly as a failed
     * check.
     */
    private boolean showMaxMinSelectTip(boolean min) {
        if (min) {
            ToastUtils.showToast(option.minSelectedTip);
        } else {
            ToastUtils.showToast(option.maxSelectedTip);
        }

        return false;
    }

    public static void startActivity(Context context, ContactSelectNewActivity.Option option) {
        Intent intent = new Intent();
        // Stores the Option under EXTRA_DATA for parseIntentData. The context is cast to Activity,
        // so it must be one.
        intent.putExtra(EXTRA_DATA, option);
        intent.setClass(context, AddressSelectNewActivity.class);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the bottom panel is handled here. It shows a dialog, and the dialog's listener
        // sends the picks out.
        if (v.getId() == com.netease.nim.uikit.R.id.rlCtrl) {
            ShowAleryDialog(getString(R.string.contact_sms_invite_title), getString(R.string.contact_sms_invite_message), getString(R.string.common_cancel), getString(R.string.contact_sms_invite_send), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // allowSelectEmpty skips the min/max check entirely. Otherwise a count outside
                    // the limits shows a tip and nothing is passed on.
                    if (option.allowSelectEmpty || checkMinMaxSelection(mSelectContactEntities.size())) {
                        // Collects friend ids in the order the contacts were picked.
                        ArrayList<String> accounts = new ArrayList<>(mSelectContactEntities.size());
                        for (ContactEntity account : mSelectContactEntities) {
                            accounts.add(account.getFriend_uid());
                        }
                        onSelected(accounts);
                    }
                }
            });
        }
    }


}
