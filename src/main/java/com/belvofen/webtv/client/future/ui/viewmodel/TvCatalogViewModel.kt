/*
 * Builds the TV catalogue screen by combining eight repository streams into an ordered list of
 * sections, and exposes the sections, the selected section, a view state and promos as LiveData.
 * load() keeps a single subscription and disposes any earlier one before starting again. Each
 * combined emission rebuilds every section from scratch and reselects the current section by its
 * class before the sections, promos and state are published. The subjects keep their latest
 * values, so a later observer gets them at once, and onCleared ends the subscription.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.belvofen.webtv.client.future.util.context
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class TvCatalogViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Each row takes its title from its grouping entity and holds the channels whose id list
     * contains that entity's id.
     */
    data class CategoryRow(val category: Category, override val items: List<TvChannel>) : Row<TvChannel>() {
        override val title = category.title
    }

    data class GenreRow(val genre: Genre, override val items: List<TvChannel>) : Row<TvChannel>() {
        override val title = genre.title
    }

    data class LanguageRow(val language: Language, override val items: List<TvChannel>) : Row<TvChannel>() {
        override val title = language.name
    }

    /**
     * Being data classes, sections compare by their items, so a rebuilt section with equal items
     * counts as equal.
     */
    data class AllSection(override val items: List<TvChannel>) : Section<TvChannel> {
        override val titleResId = R.string.all_channels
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

    data class CategoriesSection(override val items: List<CategoryRow>) : Section<CategoryRow> {
        override val titleResId = R.string.categories
    }

    data class GenresSection(override val items: List<GenreRow>) : Section<GenreRow> {
        override val titleResId = R.string.genres
    }

    data class LanguagesSection(override val items: List<LanguageRow>) : Section<LanguageRow> {
        override val titleResId = R.string.languages
    }

    private val mSections = BehaviorSubject.create<List<Section<*>>>()
    /**
     * distinctUntilChanged drops a rebuilt list equal to the previous one, which relies on the
     * data-class equality of the sections and rows.
     */
    val sections = mSections.distinctUntilChanged().toLiveData()

    /**
     * It starts from Nullable(null), so before any section is built observers get a wrapper
     * holding null rather than nothing.
     */
    private val mCurrentSection = BehaviorSubject.createDefault(Nullable<Section<*>>(null))
    /**
     * Pairs the section with 1 for the three row-based sections and 6 for all others, including
     * null; for example TopSection gives (section, 6).
     */
    val currentSection = mCurrentSection.toLiveData().map { it.value to when (it.value) {
        is CategoriesSection, is GenresSection, is LanguagesSection -> 1
        else -> 6
    }
    }

    /**
     * Called both by the UI and by the combine step in load(), which overwrites the choice on each
     * emission.
     */
    fun setCurrentSection(section: Section<*>?) {
        mCurrentSection.onNext(Nullable(section))
    }

    private val mState = BehaviorSubject.create<ViewState>()
    val state = mState.distinctUntilChanged().toLiveData()

    private val promosRepository = PromosRepository.getInstance(app)
    /**
     * postValue can be called from any thread, unlike setValue.
     */
    val promos = MutableLiveData<List<Promo>>()

    private val repository = TvRepository.getInstance(app)

    /**
     * Holds the one live combined subscription; load() replaces it and onCleared disposes it.
     */
    private var disposable: Disposable? = null

    init {
        // Loading at construction means the first observers see the Loading state before any data
        // arrives.
        load()
    }

    fun load() {
        // Loading is pushed before the old subscription is disposed, so a retry shows progress at
        // once.
        mState.onNext(ViewState.Loading())
        disposable?.dispose()
        // combineLatest emits only after all eight sources have emitted once, then again on any
        // later change. An error ends the stream and shows an Error state whose retry action calls
        // load() again.
        disposable = Observables.combineLatest(
            repository.tvChannels,
            repository.popularChannels,
            repository.recentChannels,
            repository.favoriteChannels,
            repository.categories,
            repository.genres,
            repository.languages,
            promosRepository.tvCatalogPromos
        ) { channels, populars, recent, favorite, categories, genres, languages, catalogPromos ->
            val sections = mutableListOf<Section<*>>()
            // An empty source omits its section, so the order is always All, Top, Recent, My list,
            // Categories, Genres, Languages, minus the empty ones.
            if (channels.isNotEmpty()) {
                sections.add(AllSection(channels))
            }
            if (populars.isNotEmpty()) {
                sections.add(TopSection(populars))
            }
            if (recent.isNotEmpty()) {
                sections.add(RecentSection(recent))
            }
            if (favorite.isNotEmpty()) {
                sections.add(MyListSection(favorite))
            }
            if (categories.isNotEmpty()) {
                val rows = mutableListOf<CategoryRow>()
                // Every channel is scanned for each category, so a channel in two categories
                // appears in both rows, and a category that no channel matches still gets an empty
                // row.
                categories.forEach { category ->
                    val items = mutableListOf<TvChannel>()
                    channels.forEach { channel ->
                        if (category.id in channel.categories) {
                            items.add(channel)
                        }
                    }
                    rows.add(CategoryRow(category = category, items = items))
                }
                sections.add(CategoriesSection(rows))
            }
            // Genre rows follow the same matching as category rows, using channel.genres.
            if (genres.isNotEmpty()) {
                val rows = mutableListOf<GenreRow>()
                genres.forEach { genre ->
                    val items = mutableListOf<TvChannel>()
                    channels.forEach { channel ->
                        if (genre.id in channel.genres) {
                            items.add(channel)
                        }
                    }
                    rows.add(GenreRow(genre = genre, items = items))
                }
                sections.add(GenresSection(rows))
            }
            // Language rows match on channel.languages the same way; the row title is the
            // language's name.
            if (languages.isNotEmpty()) {
                val rows = mutableListOf<LanguageRow>()
                languages.forEach { language ->
                    val items = mutableListOf<TvChannel>()
                    channels.forEach { channel ->
                        if (language.id in channel.languages) {
                            items.add(channel)
                        }
                    }
                    rows.add(LanguageRow(language = language, items = items))
                }
                sections.add(LanguagesSection(rows))
            }
            // Every emission of the combined stream keeps the selected kind of section, with its
            // rebuilt items, or falls back to the first one built (All when channels exist) when
            // that kind is gone; null is sent when no section is built.
            val selected = mCurrentSection.value?.value
            setCurrentSection(selected?.let { current -> sections.firstOrNull { it.javaClass == current.javaClass } }
                ?: sections.firstOrNull())
            // Promos travel with the sections so both are published together in onNext, where an
            // empty list gives the Empty state and any other gives Content.
            return@combineLatest sections to catalogPromos
        }
            .subscribeBy(onError = {
                mState.onNext(ViewState.Error(context, it, R.string.retry, { load() }))
            }, onNext = {
                mSections.onNext(it.first)
                promos.postValue(it.second)
                mState.onNext(if (it.first.isEmpty()) ViewState.Empty(messageResId = R.string.no_channels_found_matching_your_filter) else ViewState.Content)
            })
    }

    override fun onCleared() {
        // Disposing here stops the repository streams from updating the subjects after the
        // ViewModel is cleared.
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
