/*
 * Stand-in for androidx.lifecycle:lifecycle-reactivestreams' LiveDataReactiveStreams: the only
 * release the registry serves (2.10.0) is a Kotlin file facade built with a Kotlin newer than the
 * 1.7 compiler here can read, so that artifact is left out of the build. Written from its caller
 * (simple.util.ui.ObservableAwareLifecycleOwner): fromPublisher.
 */
package androidx.lifecycle;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class LiveDataReactiveStreams {

    private LiveDataReactiveStreams() {
    }

    /**
     * A LiveData that is subscribed to the publisher while it has active observers, and cancels
     * the subscription when it has none. Each item becomes its value; an error from the publisher
     * is thrown on the main thread, as nothing here can handle it.
     */
    @NonNull
    public static <T> LiveData<T> fromPublisher(@NonNull Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {
        private final Publisher<T> publisher;
        private final AtomicReference<Forwarder> forwarder = new AtomicReference<>();

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            Forwarder next = new Forwarder();
            forwarder.set(next);
            publisher.subscribe(next);
        }

        @Override
        protected void onInactive() {
            Forwarder last = forwarder.getAndSet(null);
            if (last != null) {
                last.cancel();
            }
        }

        private final class Forwarder implements Subscriber<T> {
            private final AtomicReference<Subscription> subscription = new AtomicReference<>();
            private volatile boolean cancelled;

            @Override
            public void onSubscribe(Subscription s) {
                // Unlike the library's subscriber, which requests everything whenever it takes the
                // first subscription and posts every item it gets, this one cancels a subscription
                // that arrives after cancel() and drops items once cancel() has run.
                if (subscription.compareAndSet(null, s) && !cancelled) {
                    s.request(Long.MAX_VALUE);
                } else {
                    s.cancel();
                }
            }

            @Override
            public void onNext(T item) {
                if (!cancelled) {
                    postValue(item);
                }
            }

            @Override
            public void onError(Throwable error) {
                forwarder.compareAndSet(this, null);
                ArchTaskExecutor.getInstance().executeOnMainThread(() -> {
                    throw new RuntimeException("LiveData's publisher failed", error);
                });
            }

            @Override
            public void onComplete() {
                forwarder.compareAndSet(this, null);
            }

            void cancel() {
                cancelled = true;
                Subscription s = subscription.getAndSet(null);
                if (s != null) {
                    s.cancel();
                }
            }
        }
    }
}
