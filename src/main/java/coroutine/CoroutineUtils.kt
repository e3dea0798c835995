@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.d0_2
import kotlinx.coroutines.internal.ThreadContextKt
import kotlinx.coroutines.internal.l0_2
import kotlinx.coroutines.k2

/**
 * 开启协程并立即开始执行, 直到第一次挂起。
 */
fun <T> (suspend () -> T).startCoroutine(
    completion: Continuation<T>
) {
    // Runs the body on the caller's thread until it first suspends, then resumes the completion
    // with an immediate value or a thrown exception.
    val coroutine = probeCoroutineCreated(completion)
    val r = try {
        val context = completion.context
        val state = ThreadContextKt.c(context, null)
        // The state from the line above is handed back in finally, so it is restored even when the
        // body throws.
        try {
            // This cast relies on a suspend lambda taking its continuation as the last argument.
            val unconfined = (this as Function1<Continuation<T>, Any?>)
            unconfined(coroutine)
        } finally {
            ThreadContextKt.a(context, state)
        }
    } catch (e: Throwable) {
        coroutine.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the body resumes the completion itself later, so only an immediate
    // value is delivered here.
    if (r !== COROUTINE_SUSPENDED) {
        coroutine.resumeWith(Result.success(r as T))
    }
}

fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    val coroutine = probeCoroutineCreated(completion)
    val r = try {
        val context = completion.context
        val state = ThreadContextKt.c(context, null)
        try {
            val unconfined = (this as Function2<R, Continuation<T>, Any?>)
            unconfined(receiver, coroutine)
        } finally {
            ThreadContextKt.a(context, state)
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
 * Same as startCoroutine, but with no context save and restore around the call.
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

fun <T, R> l0_2<T>.awaitResult(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    // A throw from block is wrapped as d0_2(e), so it goes through the same state check as a
    // returned value.
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        d0_2(e)
    }

    // Both suspended outcomes return COROUTINE_SUSPENDED so the caller suspends.
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    val state = S0(result)
    when {
        state === k2.b -> {
            return COROUTINE_SUSPENDED
        }

        state is d0_2 -> {
            throw state.a

        }

        else -> {
            return k2.o(state)
        }
    }

}

/**
 * Same as awaitResult, except that one timeout is tolerated in the exceptional branch.
 */
fun <T, R> l0_2<T>.awaitResultTimeout(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        d0_2(e)
    }

    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    val state = S0(result)
    when {
        state === k2.b -> {
            return COROUTINE_SUSPENDED
        }

        state is d0_2 -> {
            // 仅忽略由当前协程自身引发的超时
            val cause = state.a
            if (cause !is TimeoutCancellationException || cause.coroutine !== this) throw cause
            // Even after its own timeout, a failure produced directly by block is still thrown.
            // Otherwise the raw result is returned instead of k2.o(state).
            if (result is d0_2) throw result.a
            return result
        }

        else -> {
            return k2.o(state)
        }
    }


}

private inline fun <T> l0_2<T>.awaitResultOrRecover(
    recover: (Throwable) -> Boolean,
    startBlock: () -> Any?
): Any? {
    val result = try {

        startBlock.invoke()
    } catch (e: Throwable) {

        d0_2(e)
    }

    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    val state = S0(result)
    when {
        state === k2.b -> {
            return COROUTINE_SUSPENDED
        }

        state is d0_2 -> {
            if (recover(state.a)) throw state.a

            if (result is d0_2) throw result.a

            return result
        }

        else -> {
            return k2.o(state)
        }
    }

}
