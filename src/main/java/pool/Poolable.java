/*
 * Per-object pool state: an in-pool flag and a next link that chains the free list.
 */
package pool;

public interface Poolable<T>{
    boolean isInPool();
    void setInPool(boolean inPool);
    T getNextItem();
    void setNextItem(T nextItem);
}
