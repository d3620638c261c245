/*
 * Recycles objects through an intrusive singly linked stack in which each Poolable stores its
 * successor, head is the top entry, and size counts the entries. acquire pops head, or asks the
 * allocator when the stack is empty, then clears the link and the in-pool flag before calling
 * onAcquired. release pushes an object only if it is not already flagged as pooled and size is
 * below limit.
 */
package pool;

public class FinitePool <T extends Poolable<T>> implements Pool<T> {
    public final Allocator<T> allocator;
    public final int limit;
    public final boolean unbounded;
    public T head;
    public int size;

    public FinitePool(Allocator<T> allocator, int limit) {
        if (limit <= 0)
            throw new IllegalArgumentException("The pool limit must be > 0");
        this.allocator = allocator;
        this.limit = limit;
        this.unbounded = false;
    }

    @Override
    public void release(T object) {
        if (!object.isInPool()) {
            // Keep the object only while there is room; the allocator is notified either way
            if (unbounded || size < limit) {
                size++;
                object.setNextItem(head);
                object.setInPool(true);
                head = object;
            }
            allocator.destroy(object);
        }else {
            System.out.print("[FinitePool] Element is already in pool: " + object);
        }
    }

    @Override
    public T acquire() {
        T curr = head;
        if (curr != null) {
            head = curr.getNextItem();
            size--;
        } else {
            curr = allocator.create();
        }

        // create may return null; acquire then returns null without touching any flags or calling
        // onAcquired.
        if (curr != null) {
            curr.setNextItem(null);
            curr.setInPool(false);
            allocator.onAcquired(curr);

        }
        return curr;
    }
}
