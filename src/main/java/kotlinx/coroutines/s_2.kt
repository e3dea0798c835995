@file:JvmName("s_2")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(InternalCoroutinesApi::class)

package kotlinx.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.DispatchedContinuation

/**
 * Registers a [DisposeOnCancel] wrapping [handle] with this continuation.
 */
@InternalCoroutinesApi
public fun CancellableContinuation<*>.a(handle: DisposableHandle): Unit =
    invokeOnCancellation(DisposeOnCancel(handle))

/**
 * Returns the continuation held by a [DispatchedContinuation] delegate when it can be taken over,
 * otherwise a new [CancellableContinuationImpl] around [delegate].
 */
public fun <T> b(delegate: Continuation<T>): CancellableContinuationImpl<T> {
    // Not a dispatched continuation: create a fresh one
    if (delegate !is DispatchedContinuation<T>) {
        return CancellableContinuationImpl(delegate, 1)
    }
    // Otherwise try to take over the continuation held by the delegate
    return delegate.claimReusableCancellableContinuation().takeIf { it?.resetStateReusable() ?: false }
        ?: CancellableContinuationImpl(delegate, 2)
}

/**
 * Registers a [RemoveOnCancel] wrapping [node] with this continuation.
 */
public fun CancellableContinuation<*>.c(node: LockFreeLinkedListNode): Unit =
    invokeOnCancellation(RemoveOnCancel(node))

/**
 * Suspends on a new [CancellableContinuationImpl] that is handed to [block] after its setup via
 * [CancellableContinuationImpl.initCancellability].
 */
public suspend inline fun <T> d(
        crossinline block: (CancellableContinuation<T>) -> Unit): T =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val cancellable = CancellableContinuationImpl(uCont.intercepted(), 1)
        // initCancellability runs before block, so block always receives a continuation it has
        // already been applied to.
        cancellable.initCancellability()
        block(cancellable)
        // Whatever getResult returns is the lambda's result: a plain value resumes the caller at once,
        // COROUTINE_SUSPENDED suspends it.
        cancellable.getResult()
    }

/**
 * Like [d], but the continuation is obtained through [b].
 */
public suspend inline fun <T> f(
        crossinline block: (CancellableContinuation<T>) -> Unit): T =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val cancellable: CancellableContinuationImpl<T> = b(uCont.intercepted())
        // Unlike d, initCancellability is never called here; the continuation from b reaches block as b left it.
        block(cancellable)
        cancellable.getResult()
    }
