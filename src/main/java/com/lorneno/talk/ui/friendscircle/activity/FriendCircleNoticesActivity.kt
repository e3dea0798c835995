/*
 * Shows the friend-circle notices stored on the device for the logged-in account and opens a
 * moment's detail screen when a notice is tapped. initPresenter loads the stored rows into mData,
 * and initView hands mData to the adapter and binds it to the list. After that, initView deletes
 * the stored rows and sets the unread count to zero. The toolbar's single menu item does the same
 * delete and reset after a confirmation dialog, and it also empties the shown list. Notices
 * therefore exist only until they have been displayed once or cleared.
 */
package com.lorneno.talk.ui.friendscircle.activity

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.GsonUtils
import com.lorneno.common.base.BaseModel
import com.lorneno.common.base.BasePresenterKT
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.databinding.ActivityFriendCircleNoticesBinding
import com.lorneno.talk.greendao.gen.FriendCircleNoticeDatabaseEntityDao
import com.lorneno.talk.ui.friendscircle.adapter.FriendCircleNoticesAdapter
import com.lorneno.talk.ui.friendscircle.entity.FrienCircleNoticeEntity
import com.lorneno.talk.utils.DialogUtils
import com.netease.nim.uikit.UserCache
import com.netease.nim.uikit.model.ToolBarOptions
import com.netease.nim.uikit.reminder.ReminderManager

import java.util.Collections

class FriendCircleNoticesActivity : BaseActivity<BasePresenterKT, BaseModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_friend_circle_notices
    }

    private lateinit var binding: ActivityFriendCircleNoticesBinding

    override fun initPresenter() {
        // Rows are matched on SpareField1 equal to the current account, so notices stored for
        // other accounts on the device are never loaded or deleted here.
        var mFriendCircleNoticeDatabaseEntity = AppApplication.getDaoSession().friendCircleNoticeDao.queryBuilder()
                .where(FriendCircleNoticeDatabaseEntityDao.Properties.SpareField1.eq(UserCache.getAccount())).list()
        for (entity in mFriendCircleNoticeDatabaseEntity) {
            // Null rows and rows with empty content are skipped, so mData can hold fewer entries
            // than the query returned.
            if (null != entity && !TextUtils.isEmpty(entity.content)) {
                var frienCircleNoticeEntity = GsonUtils.fromJson<FrienCircleNoticeEntity>(entity.content, FrienCircleNoticeEntity::class.java)
                // The time comes from the database row, not from the parsed JSON, so it overrides
                // any time the JSON carried.
                frienCircleNoticeEntity.setTime(entity.time)
                mData.add(frienCircleNoticeEntity)
            }
        }
        // The query has no ordering, so the list is reversed from the order the rows were
        // returned; rows returned as A, B, C are shown as C, B, A.
        Collections.reverse(mData)
        // The safe call skips the refresh when the adapter has not been created yet.
        mFriendCircleNoticesAdapter?.notifyDataSetChanged()
    }

    override fun initView() {
        binding = ActivityFriendCircleNoticesBinding.bind(rootView)
        setToolBar(binding.layoutToolbar.mToolbar!!, ToolBarOptions())
        binding.layoutToolbar.txtTitle!!.setText("消息")
        mFriendCircleNoticesAdapter = FriendCircleNoticesAdapter(mData)
        binding.mRecyclerViewAfcn!!.setLayoutManager(LinearLayoutManager(this))
        binding.mRecyclerViewAfcn!!.setAdapter(mFriendCircleNoticesAdapter)
        mFriendCircleNoticesAdapter!!.setOnItemClickListener { adapter, view, i ->
            if (i >= 0) {
                // The size and null checks keep a stale or out-of-range position from throwing.
                // Only a notice whose content has a moment opens the details screen, which
                // receives the moment id as a string under "mMomentID".
                if (mData.size > i && null != mData[i]) {
                    if (null != mData[i].content) {
                        if (null != mData[i].content.moment) {
                            var bundle = Bundle()
                            bundle.putString("mMomentID", mData[i].content.moment.id.toString())
                            this@FriendCircleNoticesActivity.startActivity(FriendCircleDetailsActivity::class.java, bundle)
                        }
                    }
                }
            }

        }
        // Once shown, the stored notices of the current account are removed and the unread badge reset
        AppApplication.getDaoSession().friendCircleNoticeDao.queryBuilder()
                .where(FriendCircleNoticeDatabaseEntityDao.Properties.SpareField1.eq(UserCache.getAccount())).buildDelete().executeDeleteWithoutDetachingEntities()
        // The delete changes only the database, not mData, so the notices already loaded stay
        // visible until the screen is left.
        ReminderManager.getInstance().updateFriendCircleUnreadNum(0)


    }

    var mFriendCircleNoticesAdapter: FriendCircleNoticesAdapter? = null
    var mData = ArrayList<FrienCircleNoticeEntity>()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the right-hand item is handled here. The delete and the unread reset run only when
        // the user confirms the dialog.
        if (item.getItemId() == R.id.btn_right) {
            DialogUtils.showConfirmDialog(mContext,
                    "提示",
                    "是否清空消息列表？",
                    "取消", "清空", DialogInterface.OnClickListener {
                    dialogInterface, i ->

                if (null != mFriendCircleNoticesAdapter) {
                    // Clearing the adapter's data and then notifying empties the list on screen,
                    // while the query below removes the stored rows.
                    mFriendCircleNoticesAdapter!!.data!!.clear()
                    mFriendCircleNoticesAdapter!!.notifyDataSetChanged()
                }
                AppApplication.getDaoSession().friendCircleNoticeDao.queryBuilder()
                        .where(FriendCircleNoticeDatabaseEntityDao.Properties.SpareField1.eq(UserCache.getAccount())).buildDelete().executeDeleteWithoutDetachingEntities()
                ReminderManager.getInstance().updateFriendCircleUnreadNum(0)
            }
            )
        }
        // The superclass result is returned even for the handled item, so the base class still
        // sees every selection.
        return super.onOptionsItemSelected(item)

    }


    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The item is looked up each time the menu is prepared, and its title is set here instead
        // of in the menu resource.
        btn_right = menu!!.findItem(R.id.btn_right)
        btn_right!!.setTitle("清空")
        return super.onPrepareOptionsMenu(menu)
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning true is what makes the inflated menu show.
        menuInflater.inflate(R.menu.single_item_menu, menu)
        return true
    }

    var btn_right: MenuItem? = null


    override fun onDestroy() {
        super.onDestroy()
    }
}
