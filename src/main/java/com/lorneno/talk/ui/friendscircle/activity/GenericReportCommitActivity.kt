/*
 * Collects a written description for the chosen report reason and submits it against a moment.
 * initPresenter reads the reason and moment id written by start. initView wires a live character
 * counter to the text box. A tap on the commit button runs reportMoment, which checks the input
 * and shows a progress dialog while FriendsCircleApi.reportMoment runs. On success, both the
 * reason list screen and this screen are closed and a status screen is opened. On failure, the
 * dialog is dismissed and the server's message is shown.
 */
package com.lorneno.talk.ui.friendscircle.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import com.lorneno.common.base.BaseModel
import com.lorneno.common.base.BasePresenterKT
import com.lorneno.common.baseapp.ActivityStack
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.R
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.databinding.ActivityGenericReportCommitBinding
import com.lorneno.talk.ui.friendscircle.utils.FriendsCircleApi
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.ui.team.activity.ComplaintStatusActivity
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import com.netease.nim.uikit.model.ToolBarOptions

class GenericReportCommitActivity : BaseActivity<BasePresenterKT, BaseModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_generic_report_commit
    }

    private lateinit var binding: ActivityGenericReportCommitBinding

    override fun initPresenter() {
        if (null != intent) {
            // Appending "" keeps the field a non-null String.
            mReason = intent.getStringExtra("mReason") + ""
            moment_id = intent.getStringExtra("moment_id") + ""
        }
    }

    override fun initView() {
        binding = ActivityGenericReportCommitBinding.bind(rootView)
        setToolBar(binding.layoutToolbar.mToolbar!!, ToolBarOptions())
        binding.layoutToolbar.txtTitle!!.setText("举报")
        // The counter starts at zero before any input is typed.
        binding.txtAgrcSum.setText("0/250")

        binding.edtAgrcContent!!.addTextChangedListener(object : TextWatcher {
            // onTextChanged stores the latest text here so that afterTextChanged can read its
            // length.
            var text: CharSequence? = null

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                text = s
            }

            override fun afterTextChanged(s: Editable) {
                // Typing 12 characters shows "12/250". This watcher only displays the count and
                // changes the colour.
                binding.txtAgrcSum!!.setText(text!!.length.toString() + "/250")
                // The counter turns red once the 250 character limit is reached
                if (text!!.length >= 250) {
                    binding.txtAgrcSum!!.setTextColor(ContextCompat.getColor(mContext, R.color.red))
                } else {
                    binding.txtAgrcSum!!.setTextColor(ContextCompat.getColor(mContext, R.color.gray_7D))
                }

            }
        })

    }


    private fun reportMoment() {
        // The text is trimmed, so input made only of whitespace counts as empty and triggers the
        // toast.
        val mContent = binding.edtAgrcContent.text.toString().trim()
        if (TextUtils.isEmpty(mContent)) {
            ToastUtils.showToast(R.string.auto_reportandcomplaintsubmitactivity_toast_uitl_8a50534f)
            return
        }
        // When the moment id or reason is empty, nothing is sent and no message is shown.
        if (!TextUtils.isEmpty(moment_id) && !TextUtils.isEmpty(mReason)) {
            DialogMaker.showProgressDialog(
                this,
                R.string.auto_feedbackactivity_dialog_maker_abe2c5d2,
                false
            )
            FriendsCircleApi.reportMoment(
                moment_id,
                mReason,
                mContent,
                object : NimAccountApi.ResultCallback<Boolean> {
                    override fun onSuccess(param: Boolean?) {
                        // The reason list screen is removed from the stack and this screen is
                        // finished, so going back from the status screen skips both.
                        ActivityStack.getInstance().finishActivity(GenericReportActivity::class.java)
                        finish()
                        ComplaintStatusActivity.startAction(
                            this@GenericReportCommitActivity,
                            "举报",
                            "您的举报已提交成功",
                            "我们团队会尽快处理，感谢您的支持"
                        )
                    }

                    override fun onFailed(errorCode: String?, errorMsg: String?) {
                        // The user stays on this screen with the typed text and can submit again.
                        DialogMaker.dismissProgressDialog()
                        ToastUtils.showToast(errorMsg)
                    }
                }
            )
        }
    }

    /**
     * Runs reportMoment for the tapped view; the view itself is not used.
     */
    fun onClickCommitReport(view: View) {
        reportMoment()
    }

    override fun isOverridePendingTransition(): Boolean {
        return false
    }

    companion object {
        /**
         * The extra keys of reason and momentId must match the keys read in
         * initPresenter.
         */
        fun start(activity: Activity, reason: String?, momentId: String?) {
            val intent = Intent(activity, GenericReportCommitActivity::class.java)
            intent.putExtra("mReason", reason)
            intent.putExtra("moment_id", momentId)
            activity.startActivity(intent)
        }
    }

    var mReason: String = ""
    /**
     * Both fields default to empty so that the checks in reportMoment have a value before
     * initPresenter runs.
     */
    var moment_id: String = ""
}
