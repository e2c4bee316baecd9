/*
 * Stand-in for androidx.paging:paging-rxjava2's RxPagedListBuilder, which the registry does not
 * serve, written over paging 2.1.2 (served). Written from its callers: the constructor and
 * buildObservable.
 */
package androidx.paging;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public final class RxPagedListBuilder<Key, Value> {

    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;

    public RxPagedListBuilder(@NonNull DataSource.Factory<Key, Value> dataSourceFactory, @NonNull PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    /**
     * Emits a PagedList over a new DataSource from the factory, and another each time that
     * DataSource is invalidated, starting where the last list was read. Pages load on the I/O
     * thread; lists are delivered, and tell of their changes, on the main thread.
     */
    @NonNull
    public Observable<PagedList<Value>> buildObservable() {
        Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
        return Observable.create(new Lists(fetchExecutor, notifyExecutor))
                .subscribeOn(Schedulers.from(fetchExecutor))
                .observeOn(Schedulers.from(notifyExecutor));
    }

    private final class Lists implements ObservableOnSubscribe<PagedList<Value>>, DataSource.InvalidatedCallback {
        private final Executor fetchExecutor;
        private final Executor notifyExecutor;
        private ObservableEmitter<PagedList<Value>> emitter;
        private DataSource<Key, Value> dataSource;
        private PagedList<Value> list;

        Lists(Executor fetchExecutor, Executor notifyExecutor) {
            this.fetchExecutor = fetchExecutor;
            this.notifyExecutor = notifyExecutor;
        }

        @Override
        public void subscribe(ObservableEmitter<PagedList<Value>> emitter) {
            this.emitter = emitter;
            emitter.setCancellable(() -> {
                if (dataSource != null) {
                    dataSource.removeInvalidatedCallback(this);
                }
            });
            next();
        }

        @Override
        public void onInvalidated() {
            fetchExecutor.execute(this::next);
        }

        @SuppressWarnings("unchecked")
        private synchronized void next() {
            if (emitter.isDisposed()) {
                return;
            }
            // The first list always starts at a null key, as this stub has no setInitialLoadKey,
            // and it never sets a BoundaryCallback on the list; the library's builder offers both,
            // along with its own schedulers and buildFlowable.
            Key initialKey = list == null ? null : (Key) list.getLastKey();
            do {
                if (dataSource != null) {
                    dataSource.removeInvalidatedCallback(this);
                }
                dataSource = dataSourceFactory.create();
                dataSource.addInvalidatedCallback(this);
                list = new PagedList.Builder<>(dataSource, config)
                        .setNotifyExecutor(notifyExecutor)
                        .setFetchExecutor(fetchExecutor)
                        .setInitialKey(initialKey)
                        .build();
            } while (list.isDetached());
            emitter.onNext(list);
        }
    }
}
