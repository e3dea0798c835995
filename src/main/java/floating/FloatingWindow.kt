/*
 * Window-level floating contract that joins FloatingBase with the FloatingX platform provider. It
 * exposes the container view, a FloatingControl and a Context, each of which may be null.
 */
package floating

import android.content.Context
import com.petterp.floatingx.assist.helper.FxBasisHelper
import com.petterp.floatingx.listener.provider.IFxPlatformProvider
import com.petterp.floatingx.view.FxBasisContainerView
import floating.control.FloatingControl

interface FloatingWindow<F : FxBasisHelper> : FloatingBase<F>, IFxPlatformProvider<F> {

    override fun getInternalView(): FxBasisContainerView?

    val control: FloatingControl?

    val context: Context?

    fun isEnabled(): Boolean? {
        // The default returns null rather than a definite true or false; implementers override it
        // to report a value.
        return null
    }

    override fun hide()

    override fun checkOrInit(): Boolean

    override fun show()

    override fun initDefaults() {
        // Only delegates to FloatingBase's empty default.
        super.initDefaults()
    }
}
