package floating.control

import android.app.Application
import android.view.View
import android.view.ViewGroup

import com.petterp.floatingx.assist.helper.c_2
import com.petterp.floatingx.imp.FxBasisControlImp

import contract.FloatingControlContract

class FloatingControl(helper: c_2) :
    FxBasisControlImp<c_2, FloatingContainer>(helper),
    FloatingControlContract {

    override fun o(helper: c_2) = FloatingContainer(helper, this)

    override fun updateView(view: View) {
        // Throws IllegalStateException when the view was created from the Application context.
        check(view.context !is Application) {
            "view = Application,Scope floating windows cannot use application-level views!"
        }
        super.updateView(view)
    }

    /**
     * Only records the parent; the container is added to it on the next isVisible call.
     */
    fun attachTo(viewGroup: ViewGroup) {
        r().setParentView(viewGroup)
    }
}
