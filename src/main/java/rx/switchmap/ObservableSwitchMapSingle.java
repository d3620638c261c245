/*
 * Turns each upstream value into a SingleSource and relays only the success of the most recent
 * one, disposing the previous inner observer whenever a new value arrives. A Callable source is
 * handled directly by SourceSubscribeHelper; otherwise the main observer subscribes upstream. The
 * main observer and its per-value inner observers share the inner slot, the error accumulator and
 * the done flag. Every emission and terminal signal passes through drain, whose AtomicInteger work
 * counter serializes delivery to the downstream.
 */
package rx.switchmap;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Maps the upstream items into SingleSources and subscribes/unsubscribes to/from
 * them based on how the upstream and these SingleSources signal items.
 *
 * @param <T> the upstream source value type
 * @param <R> the type of items signaled by the Singles
 */
public final class ObservableSwitchMapSingle<T, R> extends Observable<R> {

    public final Observable<T> source;

    public final Function<? super T, ? extends SingleSource<? extends R>> mapper;

    /**
     * When true, errors are held until upstream is done and no inner Single is pending; when
     * false, the first error is emitted at once.
     */
    public final boolean delayErrors;

    public ObservableSwitchMapSingle(Observable<T> source,
                                     Function<? super T, ? extends SingleSource<? extends R>> mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Observer<? super R> observer) {
        // A Callable source yields at most one value, so it is mapped and subscribed directly
        // without the switching machinery; false means the full path below is needed.
        if (!SourceSubscribeHelper.trySingle(source, mapper, observer)) {
            source.subscribe(new SwitchMapSingleMainObserver<T, R>(observer, mapper, delayErrors));
        }
    }

    /**
     * The inherited AtomicInteger is the drain work counter: zero means no drain is running, and a
     * higher value counts requests that arrived while one was running.
     */
    public static final class SwitchMapSingleMainObserver<T, R> extends AtomicInteger implements Observer<T>, Disposable {

        public final Observer<? super R> downstream;

        public final Function<? super T, ? extends SingleSource<? extends R>> mapper;

        public final boolean delayErrors;

        /**
         * Collects errors; after terminate, addThrowable returns false and later errors go to
         * RxJavaPlugins instead.
         */
        public final AtomicThrowable errors;

        // Marks the inner slot as terminated; no new inner observer is installed afterwards
        public static final SwitchMapSingleObserver<Object> CANCELLED = new SwitchMapSingleObserver<Object>(null);

        /**
         * Holds the latest inner observer: null when none is pending or its item was taken,
         * CANCELLED after termination or disposal.
         */
        public final AtomicReference<SwitchMapSingleObserver<R>> inner;

        /**
         * Set by upstream onError or onComplete; drain finishes only once this is set and the slot
         * is empty.
         */
        public volatile boolean done;

        public Disposable upstream;

        public volatile boolean cancelled;

        public SwitchMapSingleMainObserver(Observer<? super R> observer,
                                    Function<? super T, ? extends SingleSource<? extends R>> mapper,
                                    boolean delayErrors) {
            this.downstream = observer;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new AtomicThrowable();
            this.inner = new AtomicReference<SwitchMapSingleObserver<R>>();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second subscription and keeps the first upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // Disposing the previous inner stops its pending Single; if it already succeeded but
            // was not yet drained, the swap below drops that item.
            SwitchMapSingleObserver<R> current = inner.get();
            if (current != null) {
                current.dispose();
            }

            SingleSource<? extends R> source;

            try {
                source = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null SingleSource");
            } catch (Throwable ex) {
                // Fatal JVM errors are rethrown; other mapper failures stop upstream, seal the
                // slot with CANCELLED so no later inner is installed, and terminate through
                // onError.
                Exceptions.throwIfFatal(ex);
                upstream.dispose();
                inner.getAndSet((SwitchMapSingleObserver<R>) CANCELLED);
                onError(ex);
                return;
            }

            SwitchMapSingleObserver<R> observer = new SwitchMapSingleObserver<R>(this);

            // The CAS loop installs the new inner only while the slot is not CANCELLED.
            // Subscribing after a successful CAS means the Single's success always finds its own
            // observer in the slot.
            for (;;) {
                current = inner.get();
                if (current == CANCELLED) {
                    break;
                }
                if (inner.compareAndSet(current, observer)) {
                    source.subscribe(observer);
                    break;
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Only an accepted error starts termination; eager mode disposes the inner at once,
            // while delayed mode lets a pending Single finish.
            if (errors.addThrowable(e)) {
                if (!delayErrors) {
                    disposeInner();
                }
                done = true;
                drain();
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            // Completion alone does not end the stream: drain waits until the slot is empty, so
            // the latest Single can still deliver.
            done = true;
            drain();
        }

        @Override
        public void dispose() {
            // cancelled is set first so a running drain loop stops emitting.
            cancelled = true;
            upstream.dispose();
            disposeInner();
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        @SuppressWarnings("unchecked")
        public void disposeInner() {
            // getAndSet leaves CANCELLED in the slot for good, so onNext will not install any
            // later inner; null and CANCELLED need no disposal.
            SwitchMapSingleObserver<R> o = inner.getAndSet((SwitchMapSingleObserver<R>) CANCELLED);
            if (o != null && o != CANCELLED) {
                o.dispose();
            }
        }

        public void innerError(SwitchMapSingleObserver<R> sender, Throwable ex) {
            // The CAS succeeds only if the failing Single is still current; an error from a
            // replaced or already drained Single falls through to RxJavaPlugins.
            if (inner.compareAndSet(sender, null)) {
                if (errors.addThrowable(ex)) {
                    if (!delayErrors) {
                        // In eager mode upstream and the slot are both cancelled before drain
                        // emits the error.
                        upstream.dispose();
                        disposeInner();
                    }
                    drain();
                    return;
                }
            }
            RxJavaPlugins.onError(ex);
        }

        // Emits the latest inner item or the terminal signal; only one thread runs the loop at a time
        public void drain() {
            // A caller that finds the counter above zero only increments it; the running loop sees
            // the increment and iterates again.
            if (getAndIncrement() != 0) {
                return;
            }

            Observer<? super R> observer = downstream;
            AtomicThrowable errors = this.errors;
            AtomicReference<SwitchMapSingleObserver<R>> inner = this.inner;

            // missed holds the requests already handled; the loop exits only when subtracting it
            // leaves zero. Example: counter 1 gives addAndGet(-1) = 0 and exit; if two calls
            // arrived meanwhile, the counter is 3, giving 2, and the loop runs again with missed =
            // 2.
            int missed = 1;

            while (!cancelled) {
                // In eager mode a recorded error wins over pending items and completion; terminate
                // hands over the error and blocks later additions.
                if (errors.get() != null && !delayErrors) {
                    observer.onError(errors.terminate());
                    return;
                }

                boolean d = done;

                SwitchMapSingleObserver<R> current = inner.get();
                boolean empty = current == null;

                // Example: upstream completes while no Single is pending, so done is true and the
                // slot is null; this gives onComplete, or onError if delayed errors were
                // collected.
                if (d && empty) {
                    Throwable ex = errors.terminate();
                    if (ex != null) {
                        observer.onError(ex);
                    } else {
                        observer.onComplete();
                    }
                    return;
                }

                // Nothing is ready when no Single is pending, when its item has not arrived yet,
                // or when the slot holds CANCELLED.
                if (empty || current.item == null) {
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else {
                    // The slot is cleared before emitting so the same item is not sent twice and a
                    // later pass can complete; compareAndSet leaves a newer inner installed by
                    // onNext in place.
                    inner.compareAndSet(current, null);
                    observer.onNext(current.item);
                }
            }
        }

        /**
         * Inner observer for one Single; its own AtomicReference holds the subscription, so
         * dispose cancels it at most once.
         */
        public static final class SwitchMapSingleObserver<R> extends AtomicReference<Disposable> implements SingleObserver<R> {

            public final SwitchMapSingleMainObserver<?, R> parent;

            /**
             * volatile so drain, possibly on another thread, sees the value written in onSuccess.
             */
            public volatile R item;

            public SwitchMapSingleObserver(SwitchMapSingleMainObserver<?, R> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable d) {
                // setOnce keeps the first Disposable and disposes the incoming one if this
                // observer was already disposed.
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onSuccess(R t) {
                // The item is written before drain runs, so drain finds it through the slot.
                this.item = t;
                parent.drain();
            }

            @Override
            public void onError(Throwable e) {
                parent.innerError(this, e);
            }

            public void dispose() {
                DisposableHelper.dispose(this);
            }
        }
    }
}
