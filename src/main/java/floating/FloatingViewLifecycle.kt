package floating

import android.view.View
import com.petterp.floatingx.listener.IFxViewLifecycle
import com.petterp.floatingx.view.FxViewHolder

/**
 * Lifecycle of a floating view: its content view is set up, bound, attached to and detached from
 * its window, and its visibility changes. It plugs into FloatingX as its view lifecycle.
 */
interface FloatingViewLifecycle : IFxViewLifecycle {
    fun onInitView(view: View)

    fun onBind(holder: FxViewHolder)

    fun onAttached()

    fun onDetached()

    fun onVisibilityChanged(visibility: Int)

    override fun initView(view: View) = onInitView(view)

    override fun initView(holder: FxViewHolder) = onBind(holder)

    override fun postAttach() = onAttached()

    override fun preDetached() = onDetached()

    override fun windowsVisibility(visibility: Int) = onVisibilityChanged(visibility)
}
