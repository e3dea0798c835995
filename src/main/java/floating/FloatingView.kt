/*
 * Floating-view contract fixed to the basic FloatingX helper. It adds visibility and attachment
 * checks, plus animated show and hide on a FrameLayout with optional completion callbacks.
 */
package floating

import android.widget.FrameLayout
import com.petterp.floatingx.assist.helper.FxBasisHelper

interface FloatingView : FloatingBase<FxBasisHelper> {

    fun isShowing(): Boolean

    fun startAnimated(layout: FrameLayout, callback: (() -> Unit)? = null)

    fun hideAnimated(layout: FrameLayout, callback: (() -> Unit)? = null)

    fun isAttached(): Boolean
}
