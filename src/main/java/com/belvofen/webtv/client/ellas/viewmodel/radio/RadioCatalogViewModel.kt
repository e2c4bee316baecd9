/*
 * Builds the radio catalog screen's data by combining a paged list of all stations with the
 * repository's categories, genres and languages into a list of sections, each grouped into rows of
 * matching stations. Calling searchRadio subscribes once to the combined streams, and every
 * emission from any of them rebuilds all sections, posts them to radioList and updates state. The
 * selected section is held in one LiveData, from which each section derives its isSelected flag.
 * The subscription is replaced on each search and released in onCleared.
 */
package com.belvofen.webtv.client.ellas.viewmodel.radio

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.ellas.model.Section
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.ds.radio.RadioDataSourceFactory
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit

class RadioCatalogViewModel(app: Application) : BaseViewModel(app) {

    companion object {
        /**
         * Placeholders are off, so the PagedList's size counts only loaded stations, and the row
         * filters below see only those loaded when the list was emitted.
         */
        private val pagedConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(24)
            .build()
    }

    private val repository = RadioRepository.getInstance(app)
    private val radioDataSourceFactory = RadioDataSourceFactory(app)
    /**
     * Emits a new PagedList whenever the factory's data source is invalidated, which re-runs the
     * combiner below.
     */
    private val allRadioStations = RxPagedListBuilder(radioDataSourceFactory, pagedConfig).buildObservable()

    /**
     * The one live combined subscription, replaced by every searchRadio call.
     */
    private var disposable: Disposable? = null

    /**
     * Starts as Loading so the screen shows progress before searchRadio first emits.
     */
    val state = MutableLiveData<State>(State.Loading())

    private val _selectedSection = MutableLiveData<Section<*>>()
    val selectedSection: LiveData<Section<*>> = _selectedSection

    private val _radioList = MutableLiveData<List<Section<*>>>()
    val radioList: LiveData<List<Section<*>>> = _radioList

    fun searchRadio() {
        state.postValue(State.Loading())
        // Disposing first keeps repeated searches from leaving two subscriptions posting into the
        // same LiveData.
        disposable?.dispose()
        // On any error, state gets an Error whose retry action reruns searchRadio, and retryWhen
        // with RetryWithDelay also resubscribes this same chain.
        disposable = Observables.combineLatest(
            allRadioStations,
            repository.categories,
            repository.genres,
            repository.languages
        ) { radio, categories, genres, languages ->
            val sections = arrayListOf<Section<*>>()
            // The stations section is always added first, so the firstOrNull call below always
            // yields this RadioSection.
            sections.add(
                RadioSection(
                    items = radio,
                    isSelected = selectedSection.map { it is RadioSection }
                )
            )
            // Groups with no entries get no section; with no genres the list is stations,
            // categories, languages.
            if (categories.isNotEmpty()) {
                // A station joins every row whose id it lists, so one with two categories appears
                // in two rows, and one with none appears in no row.
                val categoryRows = categories.map { category ->
                    CategoryRow(
                        category = category,
                        items = radio.filter { it.categories.contains(category.id) }
                    )
                }
                sections.add(
                    CategoriesSection(
                        items = categoryRows,
                        isSelected = selectedSection.map { it is CategoriesSection }
                    )
                )
            }
            if (genres.isNotEmpty()) {
                val genreRows = genres.map { genre ->
                    GenreRow(
                        genre = genre,
                        items = radio.filter { it.genres.contains(genre.id) }
                    )
                }
                sections.add(
                    GenresSection(
                        items = genreRows,
                        isSelected = selectedSection.map { it is GenresSection }
                    )
                )
            }
            if (languages.isNotEmpty()) {
                val languageRows = languages.map { language ->
                    LanguageRow(
                        language = language,
                        items = radio.filter { it.languages.contains(language.id) }
                    )
                }
                sections.add(
                    LanguagesSection(
                        items = languageRows,
                        isSelected = selectedSection.map { it is LanguagesSection }
                    )
                )
            }
            // Defaults to the first section only while nothing is selected; since isSelected flags
            // test the section's type, a choice made on an earlier emission still matches the
            // rebuilt sections.
            if (selectedSection.value == null)
                setCurrentSection(sections.firstOrNull())
            _radioList.postValue(sections)
            // Empty is judged by the station list alone, whatever categories, genres or languages
            // exist.
            state.postValue(if (radio.isEmpty())
                State.Empty()
            else
                State.Content
            )
        }.doOnError { state.postValue(State.Error(it) { searchRadio() }) }
            .retryWhen(RetryWithDelay(5, TimeUnit.SECONDS))
            .subscribe()
    }

    /**
     * postValue lets the combiner call this off the main thread; the value lands later, so
     * selectedSection.value reads the old section until then.
     */
    fun setCurrentSection(section: Section<*>?) {
        _selectedSection.postValue(section)
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the combined stream, and with it any pending retry, when the view model is
        // discarded.
        disposable?.dispose()
        disposable = null
    }

    /**
     * Holds the paged list itself, unlike the grouped sections, whose rows are plain lists.
     */
    data class RadioSection(
        override val items: PagedList<RadioChannel>,
        override val isSelected: LiveData<Boolean>
    ) : Section<RadioChannel> {
        override val titleResId = R.string.radio_stations
    }

    /**
     * One row per category, holding only the stations whose categories include that category's id.
     */
    data class CategoryRow(
        val category: Category,
        override val items: List<RadioChannel>
    ) : Row<RadioChannel>() {
        override val title = category.title
    }

    data class GenreRow(
        val genre: Genre,
        override val items: List<RadioChannel>
    ) : Row<RadioChannel>() {
        override val title = genre.title
    }

    data class LanguageRow(
        val language: Language,
        override val items: List<RadioChannel>
    ) : Row<RadioChannel>() {
        override val title = language.name
    }

    data class CategoriesSection(
        override val items: List<CategoryRow>,
        override val isSelected: LiveData<Boolean>
    ) : Section<CategoryRow> {
        override val titleResId = R.string.categories
    }

    data class GenresSection(
        override val items: List<GenreRow>,
        override val isSelected: LiveData<Boolean>
    ) : Section<GenreRow> {
        override val titleResId = R.string.genres
    }

    data class LanguagesSection(
        override val items: List<LanguageRow>,
        override val isSelected: LiveData<Boolean>
    ) : Section<LanguageRow> {
        override val titleResId = R.string.languages
    }
}
