/*
 * Loads the friend list from ChatManager on a background thread and shows it sorted by initial
 * letter, with starred friends copied into a section at the top. getData shows a progress dialog
 * and arms a 30 second timeout; the fetch callback calls setData, which rebuilds the lists on the
 * main thread, and stopLoading, which cancels the timeout and hides the dialog. isLoading stops
 * onResume from starting a second request while one is running, and isRequestData, set from
 * outside, makes each onResume reload. Tapping a friend opens a conversation for whitelisted
 * accounts or the profile otherwise; a long press offers deletion after a confirmation dialog.
 */
package com.netease.nim.uikit.contact;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.selbelia.mpImSdk.Remote.GetFriendListCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AccountWhitelist;
import com.lorneno.talk.base.BaseFragment;
import com.lorneno.talk.databinding.FragmentMyFriendNewBinding;
import contactsort.ContactSorter;
import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.lorneno.talk.utils.ActionSheetDialog;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.SideBar;
import com.netease.nim.uikit.cache.FriendDataCache;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.contact.adapter.ContactsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyFriendNewFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ContactsAdapter adapter;

    /**
     * The adapter's list: starred copies first, then every friend sorted by letter, so a starred
     * friend appears twice.
     */
    private List<ContactEntity> mDatas = new ArrayList<>();
    /**
     * Copies of starred friends whose letters are the star-friend label, sorted apart and
     * prepended to mDatas.
     */
    private List<ContactEntity> mStars = new ArrayList<>();
    private TextView dialog;
    private SideBar sideBar;
    private ContactSorter.LetterComparator mPinyinComparator;
    private LinearLayoutManager manager;
    /**
     * True from getData until setData, stopLoading or the timeout clears it.
     */
    private boolean isLoading = false;
    private static final long LOADING_TIMEOUT_MS = 30_000L;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Fires only if neither callback has called stopLoading within the timeout, so the progress
     * dialog cannot stay up forever.
     */
    private final Runnable dismissLoadingRunnable = () -> {
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }
        isLoading = false;
    };
    private FragmentMyFriendNewBinding binding;

    /**
     * When set true, every onResume that finds no load in progress calls getData.
     */
    public void isRequestData(boolean requestData) {
        isRequestData = requestData;
    }

    private boolean isRequestData = false;

    /**
     * Groups entries by their letters, keeping the order in which each letter is first met:
     * letters A, B, A give {A: [first, third], B: [second]}.
     */
    private Map<String, List<ContactEntity>> getGroupMapList(List<ContactEntity> data) {
        Map<String, List<ContactEntity>> map = new LinkedHashMap<>();
        for (ContactEntity contactEntity : data) {
            List<ContactEntity> list = map.get(contactEntity.getLetters());
            if (list == null) {
                list = new ArrayList<>();
                list.add(contactEntity);
                map.put(contactEntity.getLetters(), list);
            } else {
                list.add(contactEntity);
            }
        }
        return map;
    }

    @Override
    protected void initView() {
        binding = FragmentMyFriendNewBinding.bind(rootView);
        recyclerView = binding.recyclerView;
        dialog = binding.dialog;
        sideBar = binding.sideBar;
        mPinyinComparator = new ContactSorter.LetterComparator();
        sideBar.setTextView(dialog);
        adapter = new ContactsAdapter(getActivity(), mDatas, false, true);
        manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        initListener();
    }


    @Override
    public void initPresenter() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_friend_new;
    }

    private void initListener() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the letter is used; -1 means the letter has no
                // entries and the list does not scroll.
                int position = adapter.getPositionForSection((s.charAt(0)));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        adapter.setOnItemClickListener(new ContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards the get below when the list is empty.
                if (mDatas.isEmpty()) {
                    return;
                }
                String uid = mDatas.get(position).getFriend_uid();
                // Whitelisted accounts go straight to a conversation; all others open the profile
                // screen.
                if (AccountWhitelist.getDefaultAccounts().contains(uid)) {
                    Intent intent = new Intent(getActivity(), ConversationActivity.class);
                    intent.putExtra("target", uid);
                    intent.putExtra("convType", 0);
                    intent.putExtra("fromTargetMid", 0);
                    startActivity(intent);
                } else {
                    UserDataActivity.startAction(getActivity(), uid);
                }
            }

            @Override
            public void onItemLongClick(int position) {
                // The position is passed on so the delete step can look up the same entry.
                String accid = mDatas.get(position).getFriend_uid();
                ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder();
                builder.addItem(new ActionSheetDialog.Builder.ActionItem(getString(R.string.friend_delete), new CustomAlertDialog.onSeparateItemClickListener() {
                    @Override
                    public void onClick() {
                        onRemoveFriend(accid, position);
                    }
                }));
                ActionSheetDialog.show(getActivity(), builder);
            }
        });
    }

    private void onRemoveFriend(final String account, int position) {
        // Checked before the dialog so no confirmation is shown while offline.
        if (!NetworkUtil.isNetAvailable(getActivity())) {
            Toast.makeText(getActivity(), com.netease.nim.uikit.R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
            return;
        }

        ShowAleryDialog(getString(R.string.common_tip), getString(R.string.friend_remove_tip),
                getString(R.string.common_cancel), getString(R.string.common_delete), (dialog, which) -> {
                    // Read before deleting: deleteFriend removes the local row on its own thread.
                    String extra = ChatManager.Instance().getLocalFriendInfo(account).getLocalExt();
                    ChatManager.Instance().deleteFriend(account, new GeneralCallback() {
                        @Override
                        public void onFail(int code, String message) {
                            if (!TextUtils.isEmpty(message))
                                com.lorneno.common.commonutils.ToastUtils.showToast(message);
                            else
                                com.lorneno.common.commonutils.ToastUtils.showToast(ErrorMessages.getInstance(getActivity()).getErrorMessage(code));

                        }

                        @Override
                        public void onSuccess() {
                            // Uses the extra read before deletion; for a starred friend the entry
                            // at the pressed position is removed from mStars.
                            if (FriendDataCache.getInstance().isStarFriend(extra)) {
                                mStars.remove(mDatas.get(position));
                            }
                            // Removes every entry with this uid, which drops both the star copy
                            // and the letter entry; the iterator's remove avoids a
                            // ConcurrentModificationException during the loop.
                            Iterator<ContactEntity> iterable = mDatas.iterator();
                            while (iterable.hasNext()) {
                                ContactEntity contactEntity = iterable.next();
                                if (TextUtils.equals(account, contactEntity.getFriend_uid())) {
                                    iterable.remove();
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                });
    }

    /**
     * The friend lists are changed on the UI thread; a call from another thread is posted there.
     * The adapter notification is sent only while the fragment is attached.
     */
    private void setData(List<FriendBean> data) {
        // Re-posts itself so both lists are only changed on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> setData(data));
            return;
        }
        mDatas.clear();
        mStars.clear();
        isLoading = false;
        // An empty result still clears both lists and refreshes the adapter, skipping the build
        // and sort.
        if (data.isEmpty()) {
            if (getActivity()!=null){
                getActivity().runOnUiThread(() -> adapter.notifyDataSetChanged());
            }
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            FriendBean bean = data.get(i);

            // This local ext decides star status and is stored as extra on both the normal and the
            // star entry.
            String gsonString = bean.getLocalExt();

            boolean isStar = FriendDataCache.getInstance().isStarFriend(gsonString);

            ContactEntity contactEntity = new ContactEntity();
            contactEntity.setAlias(bean.getAlias());
            contactEntity.setAvatar(bean.getAvatar());
            contactEntity.setDisplay_name(bean.getDisplay_name());
            contactEntity.setFriend_uid(bean.getFriend_uid());
            contactEntity.setExtra(gsonString);
            if (isStar) {
                ContactEntity star = new ContactEntity();
                star.setAlias(bean.getAlias());
                star.setAvatar(bean.getAvatar());
                star.setDisplay_name(bean.getDisplay_name());
                star.setFriend_uid(bean.getFriend_uid());
                star.setLetters(getString(com.netease.nim.uikit.R.string.common_star_friend));
                star.setExtra(gsonString);
                mStars.add(star);
            }

            // The label is the alias when non-empty, else the display name; its pinyin's first
            // letter, uppercased, becomes the section if it is A to Z. For example, pinyin "zhang"
            // gives "Z", while "1abc" or an empty pinyin gives "#".
            String label_name = !TextUtils.isEmpty(bean.getAlias()) ? bean.getAlias() : bean.getDisplay_name();
            String pinyin = BaseUtil.toPinyin(label_name);
            if (!TextUtils.isEmpty(pinyin)) {
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    contactEntity.setLetters(sortString.toUpperCase());
                } else {
                    contactEntity.setLetters("#");
                }
            } else {
                contactEntity.setLetters("#");
            }
            mDatas.add(contactEntity);
        }

        // Each list is sorted on its own so the star section stays as one block ahead of the
        // letter sections.
        Collections.sort(mStars, mPinyinComparator);
        Collections.sort(mDatas, mPinyinComparator);

        // Inserting at index 0 puts the whole sorted star block before the first letter entry.
        mDatas.addAll(0, mStars);
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> adapter.notifyDataSetChanged());
        }
    }

    /**
     * Any pending timeout is removed first, so only one is ever queued and the 30 seconds restart
     * from this call.
     */
    private void startLoadingTimeout() {
        mainHandler.removeCallbacks(dismissLoadingRunnable);
        mainHandler.postDelayed(dismissLoadingRunnable, LOADING_TIMEOUT_MS);
    }

    /**
     * Cancels the timeout and clears the flag; the dialog is dismissed on the UI thread when
     * attached, otherwise directly.
     */
    private void stopLoading() {
        mainHandler.removeCallbacks(dismissLoadingRunnable);
        isLoading = false;
        if (getActivity() != null) {
            getActivity().runOnUiThread(DialogMaker::dismissProgressDialog);
        } else {
            DialogMaker.dismissProgressDialog();
        }
    }


    public void getData() {
        // When offline, a toast is shown and no loading state, dialog or timeout is set up.
        if (!NetworkUtil.isNetAvailable(getContext())) {
            ToastUtils.showToastRes(R.string.auto_nimutil_toast_uitl_9806d419);
            return;
        }
        isLoading = true;
        DialogMaker.showProgressDialog(getActivity(), R.string.team_same_loading, false);
        startLoadingTimeout();
        new Thread(() -> {
            // When the stored flag is false, getFriendList is called with true and a success sets
            // the flag to true; later loads then call it with false.
            if (UserPrefs.isFirstRequestContact()) {
                ChatManager.Instance().getFriendList(false, new GetFriendListCallBack() {
                    @Override
                    public void onFail(int code, String message) {
                        if (!TextUtils.isEmpty(message))
                            com.lorneno.common.commonutils.ToastUtils.showToast(message);
                        else
                            com.lorneno.common.commonutils.ToastUtils.showToast(ErrorMessages.getInstance(getContext()).getErrorMessage(code));
                        // Failure also ends loading so the dialog closes and onResume may retry.
                        stopLoading();
                    }

                    @Override
                    public void onSuccess(List<FriendBean> bean) {
                        // setData comes first so the lists are filled before loading ends; if
                        // called off the main thread it posts itself there.
                        setData(bean);
                        stopLoading();
                    }
                });
            } else {
                ChatManager.Instance().getFriendList(true, new GetFriendListCallBack() {
                    @Override
                    public void onFail(int code, String message) {
                        if (!TextUtils.isEmpty(message))
                            com.lorneno.common.commonutils.ToastUtils.showToast(message);
                        else
                            com.lorneno.common.commonutils.ToastUtils.showToast(ErrorMessages.getInstance(getActivity()).getErrorMessage(code));
                        stopLoading();
                    }

                    @Override
                    public void onSuccess(List<FriendBean> bean) {
                        setData(bean);
                        // Only after a success, so a failed first fetch takes the same branch next
                        // time.
                        UserPrefs.setFirstRequestContact(true);
                        stopLoading();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending timeout so it does not fire after the view is gone.
        mainHandler.removeCallbacks(dismissLoadingRunnable);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A load still running, or its timeout not yet elapsed, means no new request is started.
        if (isLoading) {
            return;
        }
        if (isRequestData) {
            getData();
        }
    }
}
