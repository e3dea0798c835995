/*
 * Binds the floating library's control base class to FloatingContainer as its platform provider,
 * passing itself so the container can refer back to it. It also restricts scope floating views to
 * ones created from a non-Application context.
 */
package floating.control

import android.app.Application
import android.view.View
import android.view.ViewGroup

import com.petterp.floatingx.assist.helper.FxScopeHelper
import com.petterp.floatingx.imp.FxBasisControlImp

import com.petterp.floatingx.listener.control.IFxScopeControl

class FloatingControl(helper: FxScopeHelper) :
    FxBasisControlImp<FxScopeHelper, FloatingContainer>(helper),
    IFxScopeControl {

    override fun createPlatformProvider(helper: FxScopeHelper) = FloatingContainer(helper, this)

    override fun updateView(view: View) {
        // Throws IllegalStateException with this message when the view's context is the
        // Application.
        check(view.context !is Application) {
            "view = Application,Scope floating windows cannot use application-level views!"
        }
        super.updateView(view)
    }

    /**
     * Only records the parent; the container is added to it on the next checkOrInit call.
     */
    fun attachTo(viewGroup: ViewGroup) {
        platformProvider.setParentView(viewGroup)
    }
}
