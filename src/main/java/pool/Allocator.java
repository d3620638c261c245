/*
 * Pool callbacks that create new objects, prepare acquired ones, and receive released ones.
 */
package pool;

public interface Allocator<T extends Poolable<T>> {
    T create();

    void onAcquired(T object);

    void destroy(T object);
}
