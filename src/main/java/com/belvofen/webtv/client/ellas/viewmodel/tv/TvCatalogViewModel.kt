/*
 * Builds the TV catalog screen's sections by combining seven repository streams (all, popular,
 * recent and favorite channels, plus categories, genres and languages) and publishes them as
 * LiveData, together with a load state and the selected section. Construction starts the first
 * load, and the error state can start it again; each run disposes the previous subscription first.
 * combineLatest waits until every source has emitted once, then rebuilds the whole section list
 * whenever any source emits. Clearing the ViewModel disposes the subscription.
 */
package com.belvofen.webtv.client.ellas.viewmodel.tv

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.repository.TvRepository
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class TvCatalogViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = TvRepository.getInstance(app)

    /**
     * Starts as Loading so observers show progress before the first combined emission arrives.
     */
    val state = MutableLiveData<State>(State.Loading())
    /**
     * Stays null until the first emission selects the first section. After that it is left alone
     * across later emissions unless setCurrentSection is called.
     */
    val currentSection = MutableLiveData<Section<*>?>()

    val sections = MutableLiveData<List<Section<*>>>()

    /**
     * Holds the single active combined subscription. load replaces it and onCleared releases it.
     */
    private var disposable: Disposable? = null

    init {
        load()
    }

    /**
     * postValue lets callers on any thread change the selection; the value is applied later on the
     * main thread.
     */
    fun setCurrentSection(section: Section<*>?) {
        currentSection.postValue(section)
    }

    /**
     * Runs from init and is also passed to State.Error as the retry action. After an error the
     * stream has terminated, so a retry must build a fresh subscription.
     */
    fun load() {
        state.postValue(State.Loading())

        // Without this, a retry would leave the earlier stream still posting into the same
        // LiveData.
        disposable?.dispose()
        // Builds the section list from the channel catalog; only non-empty sources get a section
        disposable = Observables.combineLatest(
            repository.getTvChannels(),
            repository.getPopularChannels(),
            repository.getRecentChannels(),
            repository.getFavoriteChannels(),
            repository.getCategories(),
            repository.getGenres(),
            repository.getLanguages()
        ) { all, top, recent, myList, categories, genres, languages ->
            arrayListOf<Section<*>>().apply {
                // The order of these adds fixes the section order. For example, with empty top and
                // recent lists the result is All, My list, Categories, and so on.
                if (all.isNotEmpty()) add(AllSection(all))
                if (top.isNotEmpty()) add(TopSection(top))
                if (recent.isNotEmpty()) add(RecentSection(recent))
                if (myList.isNotEmpty()) add(MyListSection(myList))
                // Only an empty category list is skipped, so a row is still created for a category
                // with no matching channels. Each row scans the full channel list, so a channel
                // whose categories are [1, 3] appears in the rows for ids 1 and 3.
                if (categories.isNotEmpty()) add(
                    CategoriesSection(
                        categories.map { category ->
                            CategoryRow(
                                category,
                                ArrayList<TvChannel>().also { rowItems ->
                                    all.forEach { if (category.id in it.categories) rowItems.add(it) }
                                }
                            )
                        }
                    )
                )
                // Same filtering as categories, keyed on each channel's genres.
                if (genres.isNotEmpty()) add(
                    GenresSection(
                        genres.map { genre ->
                            GenreRow(
                                genre,
                                ArrayList<TvChannel>().also { rowItems ->
                                    all.forEach { if (genre.id in it.genres) rowItems.add(it) }
                                }
                            )
                        }
                    )
                )
                // Same filtering, keyed on each channel's languages. These rows are titled by the
                // language name.
                if (languages.isNotEmpty()) add(
                    LanguagesSection(
                        languages.map { language ->
                            LanguageRow(
                                language,
                                ArrayList<TvChannel>().also { rowItems ->
                                    all.forEach { if (language.id in it.languages) rowItems.add(it) }
                                }
                            )
                        }
                    )
                )
            }
        }.subscribeBy(
            onError = {
                state.postValue(State.Error(it, this::load))
            },
            onNext = {
                if (currentSection.value == null) setCurrentSection(it.firstOrNull())

                sections.postValue(it)

                state.postValue(
                    if (it.isEmpty()) {
                        // Reached only when all four channel lists and all three group lists came
                        // back empty.
                        State.Empty(R.string.no_channels_found_matching_your_filter)
                    } else {
                        State.Content
                    }
                )
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Stops further posts once the ViewModel is gone. Nulling the field lets a later load
        // start cleanly.
        disposable?.dispose()
        disposable = null
    }

    /**
     * Each section carries a fixed title resource, while each row takes its title from its
     * grouping entity.
     */
    data class CategoriesSection(override val items: List<CategoryRow>) : Section<CategoryRow> {
        override val titleResId = R.string.categories
    }

    data class GenresSection(override val items: List<GenreRow>) : Section<GenreRow> {
        override val titleResId = R.string.genres
    }

    data class LanguagesSection(override val items: List<LanguageRow>) : Section<LanguageRow> {
        override val titleResId = R.string.languages
    }

    /**
     * The title is read once at construction from the category passed in.
     */
    data class CategoryRow(val category: Category, override val items: List<TvChannel>) : Row<TvChannel>() {
        override val title: CharSequence = category.title
    }

    data class GenreRow(val genre: Genre, override val items: List<TvChannel>) : Row<TvChannel>() {
        override val title: CharSequence = genre.title
    }

    data class LanguageRow(val language: Language, override val items: List<TvChannel>) : Row<TvChannel>() {
        override val title: CharSequence = language.name
    }

    data class AllSection(override val items: List<TvChannel>) : Section<TvChannel> {
        override val titleResId = R.string.all_channels_ellas
    }

    data class TopSection(override val items: List<TvChannel>) : Section<TvChannel> {
        override val titleResId = R.string.top
    }

    data class RecentSection(override val items: List<TvChannel>) : Section<TvChannel> {
        override val titleResId = R.string.recent
    }

    data class MyListSection(override val items: List<TvChannel>) : Section<TvChannel> {
        override val titleResId = R.string.my_list
    }
}
