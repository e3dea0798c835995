package floating

import com.petterp.floatingx.assist.helper.b_2

interface FloatingBase<F : b_2> {

    fun getHelper(): F

    fun reset()

    /**
     * Does nothing by default, so implementers override it only when needed.
     */
    fun initDefaults() {

    }
}
