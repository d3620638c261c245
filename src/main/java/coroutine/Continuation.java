/*
 * Resumption callback: resumeWith receives a result typed as Object, and getContext returns the
 * CoroutineContext that goes with it.
 */
package coroutine;

import org.jetbrains.annotations.NotNull;

public interface Continuation<T> {
  @NotNull
  CoroutineContext getContext();

  void resumeWith(@NotNull Object result);
}
