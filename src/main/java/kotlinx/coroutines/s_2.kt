@file:JvmName("s_2")

package kotlinx.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.m_2

/**
 * Registers an [i1] wrapping [handle] with this continuation.
 */
@z1
public fun p_2<*>.a(handle: h1): Unit =
    p(i1(handle))

/**
 * Returns the continuation held by a [m_2] delegate when it can be taken over,
 * otherwise a new [q_2] around [delegate].
 */
public fun <T> b(delegate: Continuation<T>): q_2<T> {
    // Not a dispatched continuation: create a fresh one
    if (delegate !is m_2<T>) {
        return q_2(delegate, 1)
    }
    // Otherwise try to take over the continuation held by the delegate
    return delegate.l().takeIf { it?.I() ?: false }
        ?: q_2(delegate, 2)
}

/**
 * Registers a [u2] wrapping [node] with this continuation.
 */
public fun p_2<*>.c(node: LockFreeLinkedListNode): Unit =
    p(u2(node))

/**
 * Suspends on a new [q_2] that is handed to [block] after its setup via [q_2.R].
 */
public suspend inline fun <T> d(
        crossinline block: (p_2<T>) -> Unit): T =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val cancellable = q_2(uCont.intercepted(), 1)
        // R runs before block, so block always receives a continuation that R has already been
        // applied to.
        cancellable.R()
        block(cancellable)
        // Whatever x returns is the lambda's result: a plain value resumes the caller at once,
        // COROUTINE_SUSPENDED suspends it.
        cancellable.x()
    }

/**
 * Like [d], but the continuation is obtained through [b].
 */
public suspend inline fun <T> f(
        crossinline block: (p_2<T>) -> Unit): T =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val cancellable = b(uCont.intercepted())
        // Unlike d, R is never called here; the continuation from b reaches block as b left it.
        block(cancellable)
        cancellable.x()
    }
