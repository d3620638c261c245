package scheduler;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Function;

/**
 * Utility class containing scheduler hooks.
 */
public final class SchedulerPlugins {

  /**
   * Hook applied by onScheduler to each scheduler passed in. Null means schedulers pass through
   * unchanged. It is volatile so a hook set on one thread is seen by the others.
   */
  public static volatile Function<Scheduler, Scheduler> handler;

    /**
     * Hook that builds a scheduler from its Callable. Null means initScheduler calls the Callable
     * directly.
     */
    public static volatile Function<Callable<Scheduler>, Scheduler> initHandler;


  /**
   * Calls the associated hook function.
   *
   * @param f   the hook function
   * @param arg the argument
   * @param <T> the hook's input value type
   * @param <R> the hook's output value type
   * @return the value returned by the hook
   */
  public static <T, R> R applyUnchecked(Function<T, R> f, T arg) {
    // Any Throwable from the hook, checked ones included, goes through ErrorUtil.wrap, so this
    // method declares no checked exceptions.
    try {
      return f.apply(arg);
    } catch (Throwable ex) {
      throw Exceptions.propagate(ex);
    }
  }

    /**
     * Applies the init hook to the given callable and returns its non-null result.
     *
     * @param f the init hook
     * @param c the scheduler callable
     * @return the non-null result Scheduler
     */
    public static Scheduler applyInitHandler(Function<Callable<Scheduler>, Scheduler> f,
                                      Callable<Scheduler> c) {
        // Unlike onScheduler, this path rejects a null from the hook.
        Scheduler scheduler = applyUnchecked(f, c);
        if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return scheduler;
    }

    /**
     * Calls the given callable and returns its non-null result.
     *
     * @param c the scheduler callable
     * @return the non-null result Scheduler
     */
    public static Scheduler callInitScheduler(Callable<Scheduler> c) {
        // The NullPointerException thrown below is also caught and passed through ErrorUtil.wrap.
        try {
            Scheduler scheduler = c.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    /**
     * Initializes the given scheduler callable with the current init-hook and returns
     * its non-null result.
     * <p>If the hook is not set, calls the callback directly.</p>
     * <p>If the callback call causes an exception, it is rethrown.</p>
     *
     * @param s the scheduler callback to compute the Scheduler replacement; not null
     * @return the non-null result Scheduler
     */
    public static Scheduler initScheduler(Callable<Scheduler> s) {
        Objects.requireNonNull(s, "scheduler == null");
        // The volatile field is read once, so the null check and the call use the same hook even
        // if it is replaced meanwhile.
        Function<Callable<Scheduler>, Scheduler> f = initHandler;
        if (f == null) {
            return callInitScheduler(s);
        }
        return applyInitHandler(f, s);
    }

    /**
     * Applies the given scheduler with the current scheduler hook and returns
     * its result.
     * <p>If the hook is not set, returns the scheduler unchanged.</p>
     * <p>If the hook call causes an exception, it is rethrown.</p>
     *
     * @param s the scheduler to apply the hook on; not null
     * @return the result Scheduler
     */
    public static Scheduler onScheduler(Scheduler s) {
        Objects.requireNonNull(s, "scheduler == null");
        // Same single read of the volatile hook as in initScheduler.
        Function<Scheduler, Scheduler> f = handler;
        if (f == null) {
            return s;
        }
        return applyUnchecked(f, s);
    }
}
