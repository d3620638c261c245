/*
 * Builds one shared instance of each standard RxJava scheduler kind and exposes them as constants
 * and hook-aware accessors. The io, single, new-thread and computation schedulers are each created
 * in their own holder class. Each is handed to RxJavaPlugins through a Callable factory and stored
 * in a constant when this class initializes. The trampoline comes straight from its singleton.
 */
package app.schedule;

import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public final class LazySchedulers {
    /**
     * Unless an init handler is installed in RxJavaPlugins, the init call invokes the factory at
     * once. The holder class is therefore loaded, and its scheduler created, during this class's
     * static initialization.
     */
    public static final Scheduler ioScheduler = RxJavaPlugins.initIoScheduler(new IoFactory());

    public static final Scheduler singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleFactory());

    public static final Scheduler newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new NewThreadFactory());

    public static final Scheduler trampoline = TrampolineScheduler.instance();

    public static final Scheduler computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationFactory());

    public static Scheduler singleSchedulerWrapped() {
        // Passes the stored scheduler through any onSingleScheduler hook, so with a hook set the
        // result can differ from the raw constant.
        return RxJavaPlugins.onSingleScheduler(singleScheduler);
    }

    public static Scheduler newThreadSchedulerWrapped() {
        return RxJavaPlugins.onNewThreadScheduler(newThreadScheduler);
    }

    public static Scheduler trampolineScheduler() {
        // Unlike the two wrapped accessors, returns the trampoline with no RxJavaPlugins hook
        // applied.
        return trampoline;
    }

    public static final class IoHolder {
        /**
         * The JVM creates this scheduler the first time the holder is touched, which here is when
         * IoFactory is called.
         */
        public static final Scheduler instance = new IoScheduler();
    }

    public static final class SingleHolder {
        public static final Scheduler instance = new SingleScheduler();
    }

    public static final class NewThreadHolder {
        public static final Scheduler instance = new NewThreadScheduler();
    }

    public static final class ComputationHolder {
        public static final Scheduler instance = new ComputationScheduler();
    }


    public static final class IoFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception { return IoHolder.instance; }
    }

    public static final class SingleFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception { return SingleHolder.instance; }
    }

    public static final class NewThreadFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception { return NewThreadHolder.instance; }
    }

    public static final class ComputationFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.instance;
        }
    }
}
