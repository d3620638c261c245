/*
 * Three helpers share one shape: each handles a Callable source synchronously by calling it once,
 * mapping the value and subscribing the target. Each returns true whenever it handled the source,
 * including after a failure already signaled, so the caller skips its normal subscription.
 */
package rx.switchmap;

import java.util.concurrent.Callable;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.Observer;
import io.reactivex.SingleSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.maybe.MaybeToObservable;
import io.reactivex.internal.operators.single.SingleToObservable;

/**
 * When the source is a Callable, calls it, maps its value and subscribes the
 * observer straight to the mapped source; a null value completes the observer
 * and a failure signals an error. Returns false if the source is not a Callable.
 */
public final class SourceSubscribeHelper {

	@SuppressWarnings("unchecked")
	public static <T, R> boolean tryMaybe(Object source,
										  Function<? super T, ? extends MaybeSource<? extends R>> mapper,
										  Observer<? super R> s) {

		// Only the Callable check decides the path; once it passes, the observer is always
		// signaled or subscribed before returning.
		if (source instanceof Callable) {
			@SuppressWarnings("unchecked") 
			Callable<T> c = (Callable<T>)source;
			T t;
			try {
				// A throwing call is reported through EmptyDisposable.error, which gives the
				// observer an onSubscribe before its onError.
				t = c.call();
			} catch (Throwable ex) {
				Exceptions.throwIfFatal(ex);
				EmptyDisposable.error(ex, s);
				return true;
			}
			if (t != null) {
				MaybeSource<? extends R> ss;
				try {
					ss = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null MaybeSource");
				} catch (Throwable ex) {
					Exceptions.throwIfFatal(ex);
					EmptyDisposable.error(ex, s);
					return true;
				}
				// MaybeToObservable turns a Maybe success into onNext then onComplete, and an
				// empty Maybe into onComplete alone.
				ss.subscribe(MaybeToObservable.create(s));
			} else {
				// A null value from the Callable completes the observer without any item.
				EmptyDisposable.complete(s);
			}
			return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	public static <T, R> boolean trySingle(Object source,
										   Function<? super T, ? extends SingleSource<? extends R>> mapper,
										   Observer<? super R> s) {

		if (source instanceof Callable) {
			@SuppressWarnings("unchecked") 
			Callable<T> c = (Callable<T>)source;
			T t;
			try {
				t = c.call();
			} catch (Throwable ex) {
				Exceptions.throwIfFatal(ex);
				EmptyDisposable.error(ex, s);
				return true;
			}
			SingleSource<? extends R> ss;
			if (t != null) {
				try {
					ss = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null SingleSource");
				} catch (Throwable ex) {
					Exceptions.throwIfFatal(ex);
					EmptyDisposable.error(ex, s);
					return true;
				}
				// SingleToObservable turns the Single's success into onNext followed by
				// onComplete.
				ss.subscribe(SingleToObservable.create(s));
			} else {
				EmptyDisposable.complete(s);
			}
			return true;
		}
		return false;
	}

	public static <T> boolean tryCompletable(Object source,
											 Function<? super T, ? extends CompletableSource> mapper,
											 CompletableObserver s) {

		if (source instanceof Callable) {
			@SuppressWarnings("unchecked") 
			Callable<T> c = (Callable<T>)source;
			T t;
			try {
				t = c.call();
			} catch (Throwable ex) {
				Exceptions.throwIfFatal(ex);
				EmptyDisposable.error(ex, s);
				return true;
			}
			// ss stays null only when the Callable returned null, which routes that case to the
			// completion branch below.
			CompletableSource ss = null;
			if (t != null) {
				try {
					ss = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null CompletableSource");
				} catch (Throwable ex) {
					Exceptions.throwIfFatal(ex);
					EmptyDisposable.error(ex, s);
					return true;
				}

			}
			if (ss != null) {
				// The Completable observer is subscribed as is, because the types already match.
				ss.subscribe(s);
			} else {
				EmptyDisposable.complete(s);
			}
			return true;
		}
		return false;
	}
}
