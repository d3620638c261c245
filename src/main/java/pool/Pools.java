/*
 * Factory that returns a FinitePool typed as Pool; count becomes the limit and must be positive.
 */
package pool;

public class Pools {
    public static <T extends Poolable<T>> Pool<T> createFinitePool(Allocator<T> allocator,int count) {
        return new FinitePool<>(allocator, count);
    }
}
