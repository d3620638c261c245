/*
 * Contract for taking objects out with acquire and giving them back with release.
 */
package pool;

public interface Pool<T extends Poolable<T>>{

    void release(T object);

    T acquire();

}
