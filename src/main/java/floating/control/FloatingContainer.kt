/*
 * Hosts the scope floating view inside a caller-supplied ViewGroup held only through a weak
 * reference, so the container never keeps that parent alive. setParentView records the parent,
 * checkOrInit creates the view and adds it on first use, and show and hide toggle its visibility.
 * reset detaches the view and forgets the parent, after which setParentView must run again before
 * checkOrInit can succeed.
 */
package floating.control

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.petterp.floatingx.assist.helper.FxScopeHelper
import com.petterp.floatingx.view.FxDefaultContainerView
import com.petterp.floatingx.view.FxBasisContainerView

import floating.FloatingWindow

import java.lang.ref.WeakReference

class FloatingContainer(
    private val helper: FxScopeHelper,
    override val control: FloatingControl
) : FloatingWindow<FxScopeHelper> {

    private var containerView: FxDefaultContainerView? = null
    private var parentRef: WeakReference<ViewGroup>? = null
    private val parentView: ViewGroup?
        get() = parentRef?.get()

    /**
     * Null until a parent is set, and null again once the parent is garbage collected or reset
     * runs.
     */
    override val context: Context?
        get() = parentView?.context
    override fun getInternalView(): FxBasisContainerView? = containerView

    /**
     * hide and show only toggle visibility and do nothing before checkOrInit has created the
     * container.
     */
    override fun hide() {
        containerView?.visibility = View.GONE
    }

    // Creates the container and adds it to the parent on first use; false while no parent is set.
    override fun checkOrInit(): Boolean {
        if (containerView == null) {
            // Also false once the weakly held parent has been collected.
            val parentView = parentView ?: return false
            //创建view
            containerView = FxDefaultContainerView(helper, parentView.context).apply { initView() }
            parentView.addView(containerView)
        }
        return true
    }

    override fun reset() {
        parentView?.removeView(containerView)
        containerView = null
        parentRef?.clear()
        parentRef = null
    }

    override fun show() {
        containerView?.visibility = View.VISIBLE
    }

    fun setParentView(parent: ViewGroup) {
        this.parentRef = WeakReference(parent)
    }

    override fun getHelper(): FxScopeHelper {
        return helper
    }
}
