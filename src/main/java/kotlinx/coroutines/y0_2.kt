package kotlinx.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Time-based scheduling functions.
 */
@z1
public interface y0_2 {
    /**
     * Suspends on a new [q_2] that is passed to [i]; returns at once when [timeMillis] is not positive.
     */
    @Deprecated(
        level = DeprecationLevel.ERROR,
        message = "Deprecated without replacement as an internal method never intended for public use"
    )
    public suspend fun P(timeMillis: Long) {
        // Zero and negative delays never suspend and never reach i.
        if (timeMillis <= 0) return // don't delay
        return suspendCoroutineUninterceptedOrReturn { continuation: Continuation<Unit> ->
            val cancellable = q_2(continuation.intercepted(), 1)
            // R precedes i, so i only ever receives a continuation that R has run on.
            cancellable.R()
            i(timeMillis, cancellable)
            cancellable.x()
        }
    }

    /**
     * Receives the continuation that [P] suspends on.
     */
    public fun i(timeMillis: Long, continuation: p_2<Unit>)

    /**
     * Delegates to the instance returned by [v0_2.a].
     */
    public fun u(timeMillis: Long, block: Runnable, context: CoroutineContext): h1 {
        // This is only the default; an implementing class may override it instead of going through
        // v0_2.a().
        return v0_2.a().u(timeMillis, block, context)
    }
}
