@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Time-based scheduling functions.
 */
@InternalCoroutinesApi
public interface y0_2 {
    /**
     * Suspends on a new [CancellableContinuationImpl] that is passed to [i]; returns at once when [timeMillis] is not positive.
     */
    @Deprecated(
        level = DeprecationLevel.ERROR,
        message = "Deprecated without replacement as an internal method never intended for public use"
    )
    public suspend fun P(timeMillis: Long) {
        // Zero and negative delays never suspend and never reach i.
        if (timeMillis <= 0) return // don't delay
        return suspendCoroutineUninterceptedOrReturn { continuation: Continuation<Unit> ->
            val cancellable = CancellableContinuationImpl(continuation.intercepted(), 1)
            // initCancellability precedes i, so i only ever receives a continuation it has run on.
            cancellable.initCancellability()
            i(timeMillis, cancellable)
            cancellable.getResult()
        }
    }

    /**
     * Receives the continuation that [P] suspends on.
     */
    public fun i(timeMillis: Long, continuation: CancellableContinuation<Unit>)

    /**
     * Delegates to [DefaultDelay].
     */
    public fun u(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        // This is only the default; an implementing class may override it instead of going through
        // DefaultDelay.
        return DefaultDelay.invokeOnTimeout(timeMillis, block, context)
    }
}
