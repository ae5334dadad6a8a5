/*
 * Turns one value into a stream: once the SingleSource succeeds, the ObservableSource returned by
 * the mapper is subscribed and its items, error or completion go straight to the observer. One
 * inner object acts as the Single's observer, the inner Observable's observer and the Disposable
 * handed downstream, holding whichever upstream is current. An error from the Single, an exception
 * thrown by the mapper, or a null mapper result all end the stream with onError.
 */
package rx.operators;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapPublisher<T, R> extends Observable<R> {

    final SingleSource<T> source;

    final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

    public FlatMapPublisher(SingleSource<T> source, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super R> s) {
        FlatMapInnerSubscriber<T, R> parent = new FlatMapInnerSubscriber<T, R>(s, mapper);
        // The observer gets its Disposable before the source is subscribed, so it can cancel
        // before any signal arrives.
        s.onSubscribe(parent);
        source.subscribe(parent);
    }

    /**
     * The reference holds the Single's Disposable first and the inner Observable's afterwards;
     * dispose acts on whichever is current.
     */
    static final class FlatMapInnerSubscriber<T, R> extends AtomicReference<Disposable>
    implements Observer<R>, SingleObserver<T>, Disposable {

        final Observer<? super R> downstream;
        final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

        FlatMapInnerSubscriber(Observer<? super R> downstream,
                Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void dispose() {
            // Disposes the current upstream and marks the reference disposed, so a later
            // onSubscribe disposes its upstream at once.
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSuccess(T value) {
            ObservableSource<? extends R> p;
            try {
                p = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                // Fatal errors are rethrown here; all others go downstream and the mapped source
                // is never subscribed.
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }
            // Subscribing this same object routes the inner stream's signals to onNext, onError
            // and onComplete below.
            p.subscribe(this);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable s) {
            // replace swaps in the new Disposable without disposing the previous one; if this was
            // already disposed, the new one is disposed immediately.
            DisposableHelper.replace(this, s);
        }

        @Override
        public void onNext(R t) {
            downstream.onNext(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
