/*
 * Stand-in for androidx.room:room-rxjava2's RxRoom as Room 2.2.5's generated DAOs call it: the
 * registry serves room-rxjava2 only at 2.0.0, which lacks these forms, so that artifact is left out
 * of the build. Written from the generated *Dao_Impl callers: createFlowable for Flowable queries
 * and createSingle for Single queries.
 */
package androidx.room;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class RxRoom {

    /**
     * Runs the query on the database's query executor (its transaction executor when
     * inTransaction) when subscribed and again each time one of the tables changes, and emits each
     * result that is not null.
     */
    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
            final String[] tableNames, final Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(inTransaction
                ? database.getTransactionExecutor() : database.getQueryExecutor());
        Flowable<Boolean> changes = Flowable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    emitter.onNext(true);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            emitter.onNext(true);
        }, BackpressureStrategy.LATEST);
        // concatMapMaybe runs each query only after the last one has finished, where Room's own
        // RxRoom uses flatMapMaybe; in both, a null result emits nothing, as Maybe.fromCallable
        // completes empty on null.
        return changes
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .concatMapMaybe(change -> Maybe.fromCallable(callable));
    }

    /** Runs the query when subscribed; the query throws EmptyResultSetException when it finds no row. */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
