/*
 * Context element that can wrap a continuation through interceptContinuation and accepts
 * continuations back through releaseInterceptedContinuation; ContinuationInterceptorKey is the key
 * it is found under.
 */
package coroutine;

import org.jetbrains.annotations.NotNull;

public interface ContinuationInterceptor extends CoroutineContext.CoroutineElement {

    @NotNull
    <T> Continuation<T> interceptContinuation(@NotNull Continuation<? super T> continuation);

    void releaseInterceptedContinuation(@NotNull Continuation<?> continuation);


    final class ContinuationInterceptorKey implements CoroutineContext.CoroutineKey<ContinuationInterceptor> {
        public static final ContinuationInterceptorKey key = new ContinuationInterceptorKey();
    }

    /**
     * Interface fields are implicitly public static final, so this is the same singleton as
     * ContinuationInterceptorKey.key.
     */
    @NotNull
    ContinuationInterceptorKey key = ContinuationInterceptorKey.key;
}
