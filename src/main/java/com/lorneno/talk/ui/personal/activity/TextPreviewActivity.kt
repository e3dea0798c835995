/*
 * Shows one piece of text on its own screen, with emoji and clickable URLs. It is opened through
 * one of three companion launch helpers, which pack the content, an optional message bean, an
 * optional favorites bean and a list position into the intent. initPresenter reads those extras
 * back into fields, initView renders them, and the toolbar's right item opens a bottom dialog
 * built from the same fields. The dialog is kept in a field so that onDestroy can dismiss it.
 */
package com.lorneno.talk.ui.personal.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.view.Menu
import android.view.MenuItem
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean
import com.lorneno.common.base.BaseModel
import com.lorneno.common.base.BasePresenterKT
import com.lorneno.talk.R
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.databinding.ActivityTextPreviewBinding
import com.lorneno.talk.ui.personal.fragment.BottomFavoritesNewDialogFragment
import com.lorneno.talk.ui.personal.model.FavoritesListEntity
import com.lorneno.talk.ui.x5.X5WebViewActivity
import com.lorneno.talk.utils.TimeUtils
import com.luseen.autolinklibrary.AutoLinkMode
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.model.ToolBarOptions
import com.netease.nim.uikit.session.emoji.MoonUtil
import extras.IntentExtras

/**
 * Description: 文本文件预览
 */
class TextPreviewActivity : BaseActivity<BasePresenterKT, BaseModel>() {

    override fun getLayoutId(): Int = R.layout.activity_text_preview
    private lateinit var binding: ActivityTextPreviewBinding

    private var btn_right: MenuItem? = null
    var bottomFavoritesNewDialogFragment: BottomFavoritesNewDialogFragment? = null
    var collectsBean: FavoritesListEntity.ResultDataBean.CollectsBean? = null
    var queryMessageBean: QueryMessageBean? = null
    var mContent: String? = null
    var mPosition: Int = -1

    override fun initPresenter() {
        queryMessageBean = if (intent != null && intent.hasExtra(INTENT_EXTRA_CONTENT_MESSAGE)) {
            IntentExtras.getExtra<QueryMessageBean>(intent, INTENT_EXTRA_CONTENT_MESSAGE,
                QueryMessageBean::class.java)
        } else {
            null
        }
        // A missing content extra becomes an empty string. A content extra that is present but was
        // put as null still comes back as null from getStringExtra.
        mContent = if (intent != null && intent.hasExtra(INTENT_EXTRA_CONTENT)) {
            intent.getStringExtra(INTENT_EXTRA_CONTENT)
        } else {
            ""
        }
        // This guard checks the content key, not the position key. Every launch helper writes
        // content, but launchWithContent writes no position, so in that case getIntExtra returns
        // its default of -1.
        mPosition = if (intent != null && intent.hasExtra(INTENT_EXTRA_CONTENT)) {
            intent.getIntExtra(INTENT_EXTRA_POSITION, -1)
        } else {
            -1
        }
        // This stays null for launchWithContent, and the header and the dialog then get no
        // favorites bean.
        collectsBean = if (intent != null && intent.hasExtra(INTENT_EXTRA_COLLECT_BEAN)) {
            IntentExtras.getExtra<FavoritesListEntity.ResultDataBean.CollectsBean>(intent,
                INTENT_EXTRA_COLLECT_BEAN, FavoritesListEntity.ResultDataBean.CollectsBean::class.java)
        } else {
            null
        }
    }

    override fun initView() {
        binding = ActivityTextPreviewBinding.bind(rootView);
        setToolBar(binding.layoutToolbar.mToolbar, ToolBarOptions())
        binding.layoutToolbar.txtTitle.text = "详情"

        // The "from source + time" header is filled only when a favorites bean was passed, as in
        // launch and launchWithCollect. With launchWithContent the header is left as laid out.
        this.collectsBean?.let { bean ->
            binding.tvNameTime.text = "来自 " + bean
                .source + " " + TimeUtils.formatTime(
                bean.createtime
            )
        }
        // Empty listener keeps the view clickable
        binding.txtAtpContent.setOnClickListener {
        }

        // URL detection and underlining are set up before the text is put into the view below.
        binding.txtAtpContent.addAutoLinkMode(AutoLinkMode.MODE_URL)
        binding.txtAtpContent.enableUnderLine()


        // This call fills txtAtpContent from mContent and turns emoji codes into images. If
        // mContent is empty, the view is left with no text.
        MoonUtil.identifyFaceExpression(
            NimUIKit.getContext(),
            binding.txtAtpContent,
            mContent,
            0
        )
        // Only taps on URLs do anything. The tapped link text is passed under the "url" extra to
        // the in-app web view activity.
        binding.txtAtpContent.setAutoLinkOnClickListener { autoLinkMode, s ->
            if (autoLinkMode == AutoLinkMode.MODE_URL) {
                val intent = Intent(this, X5WebViewActivity::class.java)
                intent.putExtra("url", s);
                startActivity(intent)
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.single_item_menu, menu)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.btn_right) {
            showBottomDialog()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Each time the menu is prepared, the right item gets the "more" icon tinted black. mutate()
     * gives this drawable its own state, so the colour filter does not reach other users of the
     * same resource.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        btn_right = menu.findItem(R.id.btn_right)
        if (null != btn_right) {
            btn_right!!.setIcon(R.mipmap.photo_more)
            val icon = btn_right!!.icon
            if (null != icon) {
                icon.mutate()
                icon.setColorFilter(
                    this@TextPreviewActivity.resources.getColor(R.color.black),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The dialog gets the beans and position the activity was launched with, plus an empty string.
     * Either bean may be null, depending on which launch helper was used.
     */
    private fun showBottomDialog() {
        // 弹出底部dialog
        bottomFavoritesNewDialogFragment = BottomFavoritesNewDialogFragment.newInstance(
            collectsBean, queryMessageBean,
            mPosition, ""
        )
        bottomFavoritesNewDialogFragment!!.show(supportFragmentManager, "bottomFavoritesNewDialogFragment")
    }

    /**
     * The dialog is dismissed and the field cleared only while the dialog is visible; otherwise
     * the field keeps its reference.
     */
    override fun onDestroy() {
        if (bottomFavoritesNewDialogFragment != null && bottomFavoritesNewDialogFragment!!.isVisible) {
            bottomFavoritesNewDialogFragment!!.dismiss()
            bottomFavoritesNewDialogFragment = null
        }
        super.onDestroy()
    }

    companion object {
        private val INTENT_EXTRA_CONTENT = "INTENT_EXTRA_CONTENT"


        /**
         * This is the full launch. It sets every extra, so the header, the dialog beans and the
         * position are all available.
         */
        fun launch(context: Context, queryMessageBean: QueryMessageBean, content: String?, collectsBean: FavoritesListEntity.ResultDataBean.CollectsBean, position: Int) {
            val intent = Intent()
            intent.putExtra(INTENT_EXTRA_CONTENT_MESSAGE, queryMessageBean)
            intent.putExtra(INTENT_EXTRA_CONTENT, content)
            intent.putExtra(INTENT_EXTRA_COLLECT_BEAN, collectsBean)
            intent.putExtra(INTENT_EXTRA_POSITION, position)
            intent.setClass(context, TextPreviewActivity::class.java)
            context.startActivity(intent)
        }

       /**
        * This launch sets content only. The header stays unset, mPosition is -1, and both beans
        * passed to the dialog are null.
        */
       fun launchWithContent(context: Context, content: String?) {
            val intent = Intent()
            intent.putExtra(INTENT_EXTRA_CONTENT, content)
            intent.setClass(context, TextPreviewActivity::class.java)
            context.startActivity(intent)
        }

        private val INTENT_EXTRA_CONTENT_MESSAGE = "INTENT_EXTRA_CONTENT_MESSAGE "

        private val INTENT_EXTRA_COLLECT_BEAN = "INTENT_EXTRA_COLLECT_BEAN"

        private val INTENT_EXTRA_POSITION = "INTENT_EXTRA_POSITION"

        /**
         * This is a favorites launch without a message bean, so queryMessageBean is null when the
         * dialog is built.
         */
        fun launchWithCollect(context: Context, content: String?, collectsBean: FavoritesListEntity.ResultDataBean.CollectsBean, position: Int) {
            val intent = Intent()
            intent.putExtra(INTENT_EXTRA_CONTENT, content)
            intent.putExtra(INTENT_EXTRA_COLLECT_BEAN, collectsBean)
            intent.putExtra(INTENT_EXTRA_POSITION, position)
            intent.setClass(context, TextPreviewActivity::class.java)
            context.startActivity(intent)
        }
    }
}
