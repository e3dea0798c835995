/*
 * Starts coroutines on their dispatcher and routes any startup error to the completion
 * continuation. Each start method wraps a block as a coroutine, intercepts it so it runs on its
 * context's dispatcher, and resumes it with Unit through a cancellable resume. If creating,
 * intercepting or resuming throws, resumeWithException gives the completion a failed Result first
 * and only then rethrows unchecked.
 */
package coroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineHelpersKt {
   private static final void resumeWithException(@NotNull Continuation<?> continuation, Throwable exception) {
      continuation.resumeWith(ResultKt.createFailure(exception));
      // the failure is passed on to the caller as well
      throw sneakyThrow(exception);
   }

   /**
    * Runs block, and if it throws anything, fails the continuation with that error, which then
    * escapes this method too.
    */
   private static final void invokeSafely(Continuation<?> continuation, Function0<Unit> block) {
      try {
         block.invoke();
      } catch (Throwable e) {
         resumeWithException(continuation, e);
      }

   }

   /**
    * Resumes an already created continuation through its dispatcher, but errors are reported to
    * completion, not to continuation itself.
    */
   public static final void resumeIntercepted(@NotNull Continuation<? super Unit> continuation, @NotNull Continuation<?> completion) {
      try {
         Continuation intercepted = IntrinsicsKt.intercepted(continuation);
         DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }

   }

   @InternalCoroutinesApi
   public static final <T> void startCoroutine(@NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> completion) {
      try {
         Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, completion));
         DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }

   }

   /**
    * onCompletion goes to resumeCancellableWith as its cancellation callback, and null means no
    * callback.
    */
   public static final <R, T> void startCoroutineWithReceiver(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, @NotNull Continuation<? super T> completion, @Nullable Function1<? super Throwable, Unit> onCompletion) {
      try {
         Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
         DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCompletion);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }

   }

   // Default-argument bridge: bit 4 of the mask marks onCompletion as omitted
   public static void startCoroutineWithReceiverDefault(Function2 block, Object receiver, Continuation completion, Function1 onCompletion, int mask, Object marker) {
      // A mask of 4 or 6 resets onCompletion to null, while a mask of 0, 1 or 2 keeps the passed
      // value; marker is ignored.
      if ((mask & 4) != 0) {
         onCompletion = null;
      }

      startCoroutineWithReceiver(block, receiver, completion, onCompletion);
   }

   // Throws any Throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original Throwable, checked or not, propagates
      // unchanged, and no return value is ever produced.
      throw (T) thrown;
   }
}
