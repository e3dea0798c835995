/*
 * Shows a payment security warning whose confirm button stays disabled during a countdown of about
 * four seconds, started in initView. The companion's launch helpers pack payment details into
 * Intent extras under its keys. confirmPay forwards this activity's own intent, extras unchanged,
 * to PaySecurityWarnListActivity, while cancelPay just closes the screen. The timer reads binding,
 * so it must start only after initView has bound the layout. It is cancelled in onDestroy so no
 * tick runs against a destroyed screen.
 */
package com.lorneno.talk.ui.transfer.activity

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.View

import com.lorneno.common.base.BaseModel
import com.lorneno.common.base.BasePresenterKT
import com.lorneno.talk.R
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.databinding.ActivityPaySecurityWarnBinding
import com.netease.nim.uikit.model.ToolBarOptions

class PaySecurityWarnActivity : BaseActivity<BasePresenterKT, BaseModel>() {
    companion object Constants {
        /**
         * Extra keys are private; callers read them through the getters below, for example
         * amountKey gives "amount".
         */
        private val TYPE = "type"
        private val PACKTYPE = "pack_type"
        private val AMOUNT = "amount"
        private val SESSIONID = "sessionId"
        private val TID = "tid"
        private val REMARKS = "remarks"
        private val SINGLE = "single"
        private val SELECTMEMBER = "selectMember"
        private val CRASH = "crash"
        private val COUNT = "count"
        private val HINT = "hint"
        private val REASONDATA = "reasonData"

        val typeKey get() = TYPE
        val packTypeKey get() = PACKTYPE
        val singleKey get() = SINGLE
        val sessionIdKey get() = SESSIONID
        val tidKey get() = TID
        val remarksKey get() = REMARKS
        val selectMemberKey get() = SELECTMEMBER
        val crashKey get() = CRASH
        val countKey get() = COUNT
        val hintKey get() = HINT
        val reasonDataKey get() = REASONDATA
        val amountKey get() = AMOUNT

        /**
         * Puts the amount-transfer details plus type and reasonData; no pack fields are set, so a
         * reader asking for PACKTYPE gets null.
         */
        fun launchWithAmount(activity: Activity, amount: String, sessionId:String, remarks: String, reasonData: String?, type: String) {
            val intent = Intent(activity, PaySecurityWarnActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(AMOUNT, amount)
            intent.putExtra(SESSIONID, sessionId)
            intent.putExtra(REMARKS, remarks)
            intent.putExtra(REASONDATA, reasonData)
            activity.startActivity(intent)
        }

        /**
         * Variant for packed payments: pack_type is required while every other value may be null,
         * and a null is stored as a null extra.
         */
        fun launchWithPackType(activity: Activity, pack_type:String, crash:String?, count: String?, tid:String?, sessionId:String?, hint: String?, reasonData: String?, type: String?) {
            val intent = Intent(activity, PaySecurityWarnActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(PACKTYPE, pack_type)
            intent.putExtra(CRASH, crash)
            intent.putExtra(COUNT, count)
            intent.putExtra(TID, tid)
            intent.putExtra(SESSIONID, sessionId)
            intent.putExtra(HINT, hint)
            intent.putExtra(REASONDATA, reasonData)
            activity.startActivity(intent)
        }
    }

    /**
     * Ticks roughly every second over 4000 ms. onTick shows whole seconds left by integer
     * division, so 2987 ms shows 2, and onFinish enables and restyles the button.
     */
    private val timer = object:CountDownTimer(4000, 1000) {
        override fun onFinish() {
            if(binding.btConfirmPay != null) {
                binding.btConfirmPay.isEnabled = true
                binding.btConfirmPay.text = getString(R.string.i18n_confirm_pay)
                binding.btConfirmPay.setBackgroundResource(R.drawable.button_able_bg)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            if(binding.btConfirmPay != null) {
                binding.btConfirmPay.isEnabled = false
                binding.btConfirmPay.text =
                    getString(R.string.i18n_confirm_pay_countdown, (millisUntilFinished / 1000).toString())
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_pay_security_warn

    override fun initPresenter() {

    }

    /**
     * Set in initView; the timer callbacks rely on it already being assigned.
     */
    private lateinit var binding: ActivityPaySecurityWarnBinding

    override fun initView() {
        binding = ActivityPaySecurityWarnBinding.bind(rootView)
        setToolBar(binding.layoutToolbar.mToolbar, ToolBarOptions())
        binding.layoutToolbar.txtTitle.setText(R.string.security_tip_title)
        timer.start()
    }

    /**
     * Public with a View parameter, the signature a layout's android:onClick attribute requires.
     */
    fun cancelPay(view: View) {
        finish()
    }

    fun confirmPay(view: View) {
        // Reuses the incoming intent and changes only its target class, so all extras set by the
        // launch helpers reach the next screen; this activity is not finished and stays on the
        // back stack.
        val intent = getIntent()
        intent.setClass(this, PaySecurityWarnListActivity::class.java)
        startActivity(intent)
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }
}
