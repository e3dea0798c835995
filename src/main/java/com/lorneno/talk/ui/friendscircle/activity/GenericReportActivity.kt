/*
 * Lists the report reasons passed in by start and, when one is tapped, opens
 * GenericReportCommitActivity with that reason and the moment id. start writes both values as
 * extras. initPresenter reads them back into mData and moment_id, and initView binds mData to the
 * list. A separate click handler opens the complaint notice page in the web view screen.
 */
package com.lorneno.talk.ui.friendscircle.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorneno.common.base.BaseModel
import com.lorneno.common.base.BasePresenterKT
import com.lorneno.talk.R
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.databinding.ActivityGenericReportBinding
import com.lorneno.talk.ui.friendscircle.adapter.GenericReportAdapter
import com.lorneno.talk.ui.nim.ApiUrls
import com.lorneno.talk.ui.x5.X5WebViewActivity
import com.netease.nim.uikit.model.ToolBarOptions

import extras.IntentExtras

class GenericReportActivity : BaseActivity<BasePresenterKT, BaseModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_generic_report
    }

    private lateinit var binding: ActivityGenericReportBinding

    override fun initPresenter() {
        if (null != intent) {
            // If the reasons extra is absent, mData stays null. Otherwise the array is copied into
            // an ArrayList for the adapter.
            mData = IntentExtras.getExtra(intent, "mReasons", Array<String>::class.java)?.let { ArrayList<String>(it.asList()) }
            // getStringExtra returns null when the extra is missing, which replaces the empty
            // default.
            moment_id = intent.getStringExtra("moment_id")
        }
    }


    override fun initView() {
        binding = ActivityGenericReportBinding.bind(rootView)
        setToolBar(binding.layoutToolbar.mToolbar!!, ToolBarOptions())
        binding.layoutToolbar.txtTitle!!.setText("举报")
        mGenericReportAdapter = GenericReportAdapter(mData)
        binding.mRecyclerViewAgrReportContent!!.setLayoutManager(LinearLayoutManager(this))
        binding.mRecyclerViewAgrReportContent!!.setAdapter(mGenericReportAdapter)
        mGenericReportAdapter!!.setOnItemClickListener { adapter, view, i ->
            if (i >= 0 && mData!!.size > i && !TextUtils.isEmpty(moment_id)) {
                GenericReportCommitActivity.start(this, mData!![i], moment_id)
            }
        }
    }

    fun onClickCpmplaintNotice(view: View) {
        val intent = Intent(this, X5WebViewActivity::class.java)
        intent.putExtra("title", "举报与投诉须知")
        // The page name is appended directly to ApiUrls.BASE_URL to form the address.
        intent.putExtra("url", "${ApiUrls.BASE_URL}complaintNotice.html")
        startActivity(intent)
    }

    companion object {
        /**
         * The extra keys must match those read in initPresenter. s is the moment id and may be
         * null, which disables item taps.
         */
        fun start(activity: Activity, mReasons: Array<String>, s: String?) {
            val intent = Intent(activity, GenericReportActivity::class.java)
            intent.putExtra("mReasons", mReasons)
            intent.putExtra("moment_id", s)
            activity.startActivity(intent)
        }
    }


    var mData: ArrayList<String>? = null
    var mGenericReportAdapter: GenericReportAdapter? = null


    var moment_id: String? = ""
}
