/*
 * Common contract for floating components: a typed FloatingX helper, reset, and an optional no-op
 * initializer.
 */
package floating

import com.petterp.floatingx.assist.helper.FxBasisHelper

interface FloatingBase<F : FxBasisHelper> {

    fun getHelper(): F

    fun reset()

    fun initDefaults() {

    }
}
