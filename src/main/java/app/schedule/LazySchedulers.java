package app.schedule;

import app.config.DefaultAppConfig;
import app.config.DefaultUserConfig;
import app.config.FileSystemProvider;
import app.config.SharedPreferencesHelper;
import app.config.TrampolineFactory;
import app.hooks.RxSchedulers;
import app.reactive.Scheduler;

import java.util.concurrent.Callable;

/**
 * Holds the shared schedulers. Static fields are initialized in declaration order the first time
 * this class is used.
 */
public final class LazySchedulers {
    public static final Scheduler ioScheduler = RxSchedulers.initIoScheduler(new IoFactory());

    public static final Scheduler singleScheduler = RxSchedulers.initSingleScheduler(new SingleFactory());

    public static final Scheduler newThreadScheduler = RxSchedulers.initNewThreadScheduler(new NewThreadFactory());

    public static final Scheduler trampoline = TrampolineFactory.instance();

    public static final Scheduler computationScheduler = RxSchedulers.initComputationScheduler(new ComputationFactory());

    /**
     * Goes through the RxSchedulers hook on every call, so this class never caches the result.
     */
    public static Scheduler singleSchedulerWrapped() {
        return RxSchedulers.onSingleScheduler(singleScheduler);
    }

    public static Scheduler newThreadSchedulerWrapped() {
        return RxSchedulers.onNewThreadScheduler(newThreadScheduler);
    }

    /**
     * Returns the field directly, without passing it through any RxSchedulers hook.
     */
    public static Scheduler trampolineScheduler() {
        return trampoline;
    }

    /**
     * The JVM initializes each holder class once, on first access to its instance field, under the
     * class-initialization lock. Each holder's scheduler is therefore built at most once.
     */
    public static final class IoHolder {
        public static final Scheduler instance = new FileSystemProvider();
    }

    public static final class SingleHolder {
        public static final Scheduler instance = new SharedPreferencesHelper();
    }

    public static final class NewThreadHolder {
        public static final Scheduler instance = new DefaultAppConfig();
    }

    public static final class ComputationHolder {
        public static final Scheduler instance = new DefaultUserConfig();
    }


    /**
     * Creation is deferred: IoHolder.instance is built only when call() first runs, not when this
     * factory is constructed.
     */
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
