/*
 * Type-keyed lookup: get maps a CoroutineKey<E> to an element of type E or null, and every element
 * is itself a context.
 */
package coroutine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CoroutineContext {
    @Nullable
    <E extends CoroutineElement> E get(@NotNull CoroutineKey<E> key);

    interface CoroutineKey<E extends CoroutineElement> {
    }

    interface CoroutineElement extends CoroutineContext {
    }

}
