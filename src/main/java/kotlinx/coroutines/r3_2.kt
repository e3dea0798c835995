@file:JvmName("r3_2")

package kotlinx.coroutines

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.m_2
import kotlinx.coroutines.internal.n_2

/**
 * Hands the calling coroutine back to its dispatcher.
 * Returns at once when the intercepted continuation is not an [m_2].
 */
suspend fun a(): Unit = suspendCoroutineUninterceptedOrReturn sc@{ uCont ->
    val context = uCont.context
    g2.z(context)
    val cont = uCont.intercepted() as? m_2<Unit> ?: return@sc Unit
    if (cont.d.isDispatchNeeded(context)) {
        cont.m(context, Unit)
        // Dispatch was already requested through m, so the coroutine resumes when the dispatcher
        // runs it, not here.
        COROUTINE_SUSPENDED
    } else {
        // No dispatch needed: m gets a fresh q3_2 in its context, and its a flag is read
        // afterwards.
        val yieldContext = q3_2()
        cont.m(context + yieldContext, Unit)
        if (yieldContext.a) {
            if (n_2.h(cont)) COROUTINE_SUSPENDED else Unit
        } else {
            COROUTINE_SUSPENDED
        }
    }
}
