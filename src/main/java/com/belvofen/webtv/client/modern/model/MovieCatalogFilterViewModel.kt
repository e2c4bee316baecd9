/*
 * Turns a chosen grouping type (category, genre, country or language) into a stream of screen
 * states that list each group with its movies. setFilterBy pushes the type into a subject.
 * onCreateState switches to a new repository pipeline on each push and emits a loading state
 * first, then content or an error. Each state type defines value equality, so identical states in
 * a row are dropped before they reach the main thread.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import com.belvofen.webtv.client.api.entities.common.Identifiable
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.repository.MoviesRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import kotlin.reflect.KClass

class MovieCatalogFilterViewModel(app: Application) : StateViewModel(app) {

    private val moviesRepository: MoviesRepository = MoviesRepository.getInstance(app)
    /**
     * Created empty, so the state stream emits nothing until setFilterBy is first called; a late
     * subscriber still gets the latest choice.
     */
    private val filterSubject: BehaviorSubject<KClass<out Any>> = BehaviorSubject.create()

    /**
     * A class other than the four handled in onCreateState yields an ErrorState holding an
     * IllegalArgumentException with the class name.
     */
    fun setFilterBy(kClass: KClass<out Any>) = filterSubject.onNext(kClass)

    override fun onCreateState(): Observable<State> {
        // switchMap disposes the previous filter's pipeline and restarts with LoadingState; any
        // error in a branch becomes an ErrorState and ends that branch until another filter is
        // set.
        return filterSubject.switchMap { filter ->
            Observable.merge(
                    Observable.just(LoadingState()),
                    when (filter) {
                        // Each time the group list changes, only the first emission of each
                        // group's movie stream is kept and paired with the group, and toList emits
                        // once every inner stream finishes. flatMap merges results as they arrive,
                        // so list order follows response order: groups A and B with B answering
                        // first give [(B, moviesB), (A, moviesA)]. An empty group list gives an
                        // empty ContentState.
                        Category::class -> {
                            moviesRepository.categories
                                    .switchMapSingle { categories ->
                                        Observable.fromIterable(categories)
                                                .flatMap { category ->
                                                    moviesRepository.getMoviesByCategory(category.id)
                                                            .take(1)
                                                            .map { category to it }
                                                }
                                                .toList()
                                    }
                                    .map(::ContentState)
                        }
                        // The genre, country and language branches repeat the category pipeline
                        // with their own list and lookup.
                        Genre::class -> {
                            moviesRepository.genres
                                    .switchMapSingle { categories ->
                                        Observable.fromIterable(categories)
                                                .flatMap { category ->
                                                    moviesRepository.getMoviesByGenre(category.id)
                                                            .take(1)
                                                            .map { category to it }
                                                }
                                                .toList()
                                    }
                                    .map(::ContentState)
                        }
                        Country::class -> {
                            moviesRepository.countries
                                    .switchMapSingle { categories ->
                                        Observable.fromIterable(categories)
                                                .flatMap { category ->
                                                    moviesRepository.getMoviesByCountry(category.id)
                                                            .take(1)
                                                            .map { category to it }
                                                }
                                                .toList()
                                    }
                                    .map(::ContentState)
                        }
                        Language::class -> {
                            moviesRepository.languages
                                    .switchMapSingle { categories ->
                                        Observable.fromIterable(categories)
                                                .flatMap { category ->
                                                    moviesRepository.getMoviesByLanguage(category.id)
                                                            .take(1)
                                                            .map { category to it }
                                                }
                                                .toList()
                                    }
                                    .map(::ContentState)
                        }
                        else -> Observable.just(ErrorState(IllegalArgumentException(filter.toString())))
                    })
                    .onErrorReturn { ErrorState(it) }
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * All instances are equal, so distinctUntilChanged passes only one loading state in a row.
     */
    class LoadingState : State {
        override fun equals(other: Any?) = other is LoadingState

        override fun hashCode(): Int = this::class.java.name.hashCode()
    }

    /**
     * Equal only when the wrapped throwables are equal, so a repeat of the same error is dropped.
     */
    class ErrorState(val error: Throwable) : State {
        override fun equals(other: Any?) =
                other is ErrorState && other.error == error

        override fun hashCode(): Int = error.hashCode()
    }

    /**
     * Equality delegates to the list, so a refresh with equal pairs in the same order is not
     * re-emitted, but the same data in a different response order counts as new.
     */
    class ContentState(val content: List<Pair<Identifiable<String>, List<VideoTitle>>>) : State {
        override fun equals(other: Any?) =
                other is ContentState && other.content == content

        override fun hashCode(): Int = content.hashCode()
    }
}
