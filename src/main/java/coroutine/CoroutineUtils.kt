/*
 * Starts suspend lambdas and runs scope-coroutine bodies directly on the caller's thread, using
 * kotlinx.coroutines internals; that is why the visibility warnings are suppressed. Each
 * startCoroutine variant calls the lambda's compiled Function1 or Function2 form with a probed
 * continuation and runs it until its first suspension. If the lambda returns or throws before
 * suspending, the variant delivers that outcome to the completion itself. The plain variants also
 * apply the completion context's thread-context elements around the call, and the Direct variants
 * do not. The await functions pass a block's outcome to makeCompletingOnce and turn the resulting
 * state into COROUTINE_SUSPENDED, a thrown cause, or the unboxed value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_RECEIVER_TYPE")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * 开启协程并立即开始执行, 直到第一次挂起。
 */
fun <T> (suspend () -> T).startCoroutine(
    completion: Continuation<T>
) {
    // Debug probes may wrap completion here, so the returned continuation, not completion, is the
    // one that gets resumed.
    val coroutine = probeCoroutineCreated(completion)
    val r = try {
        val context = completion.context
        // Applies the context's thread-context elements for the synchronous part of the run; the
        // finally block restores them even when the lambda throws.
        val state = updateThreadContext(context, null)
        try {
            // A receiver-less suspend lambda compiles to a function that takes only the
            // continuation. Invoking it returns either COROUTINE_SUSPENDED or the final value.
            val unconfined = (this as Function1<Continuation<T>, Any?>)
            unconfined(coroutine)
        } finally {
            restoreThreadContext(context, state)
        }
    } catch (e: Throwable) {
        // A throw before the first suspension goes to the completion as a failure instead of
        // reaching the caller.
        coroutine.resumeWith(Result.failure(e))
        return
    }
    // If the body finished without suspending, nothing else will resume the completion, so it is
    // resumed here. A suspended body resumes the completion itself later.
    if (r !== COROUTINE_SUSPENDED) {
        coroutine.resumeWith(Result.success(r as T))
    }
}

/**
 * Same flow as the receiver-less startCoroutine, except the receiver is passed as the first
 * argument.
 */
fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    val coroutine = probeCoroutineCreated(completion)
    val r = try {
        val context = completion.context
        val state = updateThreadContext(context, null)
        try {
            val unconfined = (this as Function2<R, Continuation<T>, Any?>)
            unconfined(receiver, coroutine)
        } finally {
            restoreThreadContext(context, state)
        }
    } catch (e: Throwable) {
        coroutine.resumeWith(Result.failure(e))
        return
    }
    if (r !== COROUTINE_SUSPENDED) {
        coroutine.resumeWith(Result.success(r as T))
    }
}

/**
 * Same as startCoroutine but without updating the thread context, so the lambda runs with the
 * caller's thread-local state.
 */
fun <T> (suspend () -> T).startCoroutineDirect(
    completion: Continuation<T>
) {
    val coroutine = probeCoroutineCreated(completion)
    val r = try {
        val unconfined = (this as Function1<Continuation<T>, Any?>)
        unconfined(coroutine)
    } catch (e: Throwable) {
        coroutine.resumeWith(Result.failure(e))
        return
    }
    if (r !== COROUTINE_SUSPENDED) {
        coroutine.resumeWith(Result.success(r as T))
    }
}

fun <R, T> (suspend R.() -> T).startCoroutineDirect(
    receiver: R,
    completion: Continuation<T>
) {
    val coroutine = probeCoroutineCreated(completion)
    val r = try {
        val unconfined = (this as Function2<R, Continuation<T>, Any?>)
        unconfined(receiver, coroutine)
    } catch (e: Throwable) {
        coroutine.resumeWith(Result.failure(e))
        return
    }
    if (r !== COROUTINE_SUSPENDED) {
        coroutine.resumeWith(Result.success(r as T))
    }
}

/**
 * Same start-and-deliver pattern, but startBlock decides how the probed continuation is invoked.
 */
private inline fun <T> Continuation<T>.invokeSafely(startBlock: (Continuation<T>) -> Any?) {
    val coroutine = probeCoroutineCreated(this)
    val r = try {
        startBlock.invoke(coroutine)
    } catch (e: Throwable) {
        coroutine.resumeWith(Result.failure(e))
        return
    }
    if (r !== COROUTINE_SUSPENDED) {
        coroutine.resumeWith(Result.success(r as T))
    }
}

/**
 * Runs the block with this scope coroutine as its continuation and returns what the suspending
 * caller should return.
 */
fun <T, R> ScopeCoroutine<T>.awaitResult(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    // A throw from block is wrapped as CompletedExceptionally(e), so it goes through the same state check as a
    // returned value.
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    // The block suspended, so the scope coroutine completes later when the block resumes it.
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    // If child jobs are still active, makeCompletingOnce reports COMPLETING_WAITING_CHILDREN, and
    // the caller must suspend until they finish.
    val state = makeCompletingOnce(result)
    when {
        state === COMPLETING_WAITING_CHILDREN -> {
            return COROUTINE_SUSPENDED
        }

        // Failures from the block, a child or cancellation all land here, and the cause is
        // rethrown in the caller's frame.
        state is CompletedExceptionally -> {
            throw state.cause

        }

        else -> {
            // unboxState strips the internal wrapper that the job uses for some states and yields
            // the plain value.
            return state.unboxState()
        }
    }

}

/**
 * Same as awaitResult, except that a TimeoutCancellationException raised by this very coroutine
 * does not propagate.
 */
fun <T, R> ScopeCoroutine<T>.awaitResultTimeout(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    val state = makeCompletingOnce(result)
    when {
        state === COMPLETING_WAITING_CHILDREN -> {
            return COROUTINE_SUSPENDED
        }

        state is CompletedExceptionally -> {
            // 仅忽略由当前协程自身引发的超时
            val cause = state.cause
            if (cause !is TimeoutCancellationException || cause.coroutine !== this) throw cause
            // Even after its own timeout, a failure produced directly by block is still thrown.
            // Otherwise the raw result is returned instead of state.unboxState().
            if (result is CompletedExceptionally) throw result.cause
            // Example: the block returns "x" after this coroutine's own timeout has already fired;
            // the state holds that timeout, and "x" is returned.
            return result
        }

        else -> {
            return state.unboxState()
        }
    }


}

/**
 * Like awaitResultTimeout, but the recover predicate decides which failures are rethrown. If
 * recover returns true the cause is thrown. If it returns false, a failure thrown by startBlock
 * itself is still rethrown; otherwise the raw result is returned.
 */
private inline fun <T> ScopeCoroutine<T>.awaitResultOrRecover(
    recover: (Throwable) -> Boolean,
    startBlock: () -> Any?
): Any? {
    val result = try {

        startBlock.invoke()
    } catch (e: Throwable) {

        CompletedExceptionally(e)
    }

    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    val state = makeCompletingOnce(result)
    when {
        state === COMPLETING_WAITING_CHILDREN -> {
            return COROUTINE_SUSPENDED
        }

        state is CompletedExceptionally -> {
            if (recover(state.cause)) throw state.cause

            if (result is CompletedExceptionally) throw result.cause

            return result
        }

        else -> {
            return state.unboxState()
        }
    }

}
