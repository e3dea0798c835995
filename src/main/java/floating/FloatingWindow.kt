package floating

import android.content.Context
import com.petterp.floatingx.assist.helper.b_2
import com.petterp.floatingx.view.a
import floatingcontrol.FloatingControl

interface FloatingWindow<F : b_2> : FloatingBase<F> {

    fun getView(): a?

    fun getConfig(): FloatingControl?

    fun getContext(): Context?

    fun isEnabled(): Boolean? {
        // Returns null unless overridden, so the enabled state stays unspecified by default.
        return null
    }

    fun hide()

    fun isVisible(): Boolean

    fun show()

    /**
     * Only calls the inherited default, which is empty.
     */
    override fun initDefaults() {
        super.initDefaults()
    }
}
