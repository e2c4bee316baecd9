/*
 * Builds the page stack for a radio catalog dialog. Each setter loads either a top-level list or a
 * chosen category, language, country or genre together with its channels from RadioRepository. It
 * wraps the results into Group pages linked by parent and pushes them through a BehaviorSubject
 * that the UI reads as groups. Only one load is live at a time: each setter disposes the previous
 * subscription before starting its own, and onCleared disposes the last one. Every setter raises
 * isLoading first, clears it on the first stream event, posts failures to onError, and after
 * publishing the pages posts currentPage so the UI can select the deepest non-empty page.
 */
package com.belvofen.webtv.client.ellas.viewmodel.radio

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.Identifiable
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.ellas.viewmodel.radio.RadioCatalogDialogViewModel.Group.ItemsGroup
import com.belvofen.webtv.client.ellas.viewmodel.radio.RadioCatalogDialogViewModel.Group.ListsGroup
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory.CATEGORIES
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory.COUNTRIES
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory.GENRES
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory.LANGUAGES
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.indexOfFirstOrDefault
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class RadioCatalogDialogViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = RadioRepository.getInstance(app)

    /**
     * The single active load; every setter replaces it, so results from an abandoned load stop
     * arriving.
     */
    private var disposable: Disposable? = null

    /**
     * Holds the latest page list; as a BehaviorSubject it replays that list to the groups
     * pipeline, which then drops pages with no items.
     */
    private val mGroups: BehaviorSubject<List<Group>> = BehaviorSubject.create()
    /**
     * Load failures are posted here as one-shot events, so an observer that subscribes later does
     * not receive an old error again.
     */
    val onError = LiveEvent<Throwable>()

    /**
     * Always set with postValue, so it can be updated from whatever thread the repository streams
     * emit on.
     */
    val isLoading = MutableLiveData(false)

    // Groups without items are not shown
    val groups: LiveData<List<Group>> = mGroups
        .distinctUntilChanged()
        .map { list -> list.filter { it.items.isNotEmpty() } }
        .toLiveData()
    /**
     * Index of the page to show, the last non-empty group built by the most recent load: 1 for a
     * plain list, 2 for a drilled-down list. It is posted after the groups, so the page exists
     * when observers see it.
     */
    val currentPage = MutableLiveData<Int>()
    /**
     * Appended after the freshly built pages on every emission; it is private and never reassigned
     * in this class, so the pages go out as built.
     */
    private var snapShot = listOf<Group>()
    /**
     * The header list shown by every ListsGroup; because it is values() in declaration order, a
     * category's ordinal is also its index here, which the setters rely on when they pass ordinal
     * as defaultFocus.
     */
    private var headerCategories = CatalogCategory.values().toList()

    /**
     * A page of the dialog; parent links a page to the one it was opened from, so a drill-down
     * runs from the channel page to the list page to the ListsGroup, whose parent is null.
     */
    sealed class Group {

        // Entries shown on the page; a page whose list is empty is filtered out of groups and is
        // not counted when currentPage is computed.
        abstract val items: List<Any>
        abstract val title: CharSequence
        abstract val parent: Group?
        abstract val defaultFocus: Int

        // The root page listing the catalog categories, with defaultFocus as the index of the
        // highlighted one; it is not a data class, so two instances compare equal only by
        // identity, and each new load therefore passes distinctUntilChanged in groups.
        class ListsGroup(
                override val items: List<CatalogCategory>,
                context: Context,
                override val defaultFocus: Int
        ) : Group() {
            override val parent: Group? = null
            /**
             * Resolved once from the context when the page is constructed.
             */
            override val title: CharSequence = context.getText(R.string.all_lists)
        }

        // A page of identifiable entries; defaultFocus is the position to focus, 0 when no entry
        // matched the requested id.
        data class ItemsGroup(
                override val items: List<Identifiable<String>>,
                override val title: CharSequence,
                override val parent: Group?,
                override val defaultFocus: Int
        ) : Group()
    }

    /**
     * Opens one of the top-level lists as two pages: the header with the chosen category focused,
     * and the loaded list titled by category.titleRes with the entry whose id equals id focused.
     * Example: choosing GENRES with a non-empty list gives two counted pages, so currentPage is 2
     * - 1 = 1; an empty list leaves only the header counted, so currentPage is 0.
     */
    fun setCatalogCategory(category: CatalogCategory, id: String? = null) {
        isLoading.postValue(true)

        // Disposes the previous load so that its late results cannot overwrite the pages built by
        // this one.
        disposable?.dispose()

        // The when lists every CatalogCategory value without an else, so as an expression it stops
        // compiling when a new constant is added until that constant is handled here.
        disposable = when (category) {
            CatalogCategory.COUNTRIES -> repository.getCountries()
            CatalogCategory.CATEGORIES -> repository.getCategories()
            CatalogCategory.GENRES -> repository.getGenres()
            CatalogCategory.LANGUAGES -> repository.getLanguages()
            CatalogCategory.ALL_CHANNELS -> repository.radioChannels
        }.doOnEach { isLoading.postValue(false) }
                .subscribeBy(
                        onError = onError::postValue,
                        onNext = { list ->
                            val group: Group = ListsGroup(headerCategories, context, category.ordinal)
                            val pages: List<Group> = listOf(
                                    group,
                                    ItemsGroup(
                                            list,
                                            context.getText(category.titleRes),
                                            group,
                                            indexOfItem(list, id)
                                    )
                            )
                            mGroups.onNext(pages + snapShot)
                            currentPage.postValue(pages.count { it.items.isNotEmpty() } - 1)
                        }
                )
    }

    /**
     * Position of the first entry whose id equals id, with 0 passed as the fallback when nothing
     * matches.
     */
    private fun indexOfItem(items: List<Identifiable<String>>, id: String?): Int = items.indexOfFirstOrDefault(0) { it.id == id }

    /**
     * Drills into one category with three pages: the header, the full category list with this
     * category focused, and that category's channels. combineLatest waits until both repository
     * streams have emitted before building the first pages, and rebuilds all three whenever either
     * stream emits again. Example: non-empty categories and channels give three counted pages, so
     * currentPage is 2; with no channels it is 1.
     */
    fun setCategory(category: Category, channelId: String? = null) {
        isLoading.postValue(true)

        disposable?.dispose()

        // doOnEach fires on onNext, onError and onComplete alike, so the loading flag is cleared
        // even when the load fails.
        disposable = Observables
                .combineLatest(
                        repository.getCategories(),
                        repository.getRadioChannelsByCategory(category.id)
                )
                .doOnEach { isLoading.postValue(false) }
                .subscribeBy(
                        onError = onError::postValue,
                        onNext = { (categories, channels) ->
                            val listsGroup: Group = ListsGroup(headerCategories, context, CATEGORIES.ordinal)
                            val group = ItemsGroup(
                                    categories,
                                    context.getText(R.string.categories),
                                    listsGroup,
                                    indexOfId(categories, category.id)
                            )
                            val itemsGroup = ItemsGroup(
                                    channels,
                                    category.title,
                                    group,
                                    indexOfItem(channels, channelId)
                            )
                            val list: List<Group> = listOf(listsGroup, group, itemsGroup)
                            mGroups.onNext(list + snapShot)
                            currentPage.postValue(list.count { it.items.isNotEmpty() } - 1)
                        }
                )
    }

    /**
     * Same three-page layout as setCategory, with languages as the middle page and the language
     * name as the title of the channel page.
     */
    fun setLanguage(language: Language, channelId: String? = null) {
        isLoading.postValue(true)

        disposable?.dispose()

        disposable = Observables
                .combineLatest(
                        repository.getLanguages(),
                        repository.getRadioChannelsByLanguage(language.id)
                )
                .doOnEach { isLoading.postValue(false) }
                .subscribeBy(
                        onError = onError::postValue,
                        onNext = { (languages, channels) ->
                            val listsGroup: Group = ListsGroup(headerCategories, context, LANGUAGES.ordinal)
                            val group = ItemsGroup(
                                    languages,
                                    context.getText(R.string.languages),
                                    listsGroup,
                                    indexOfId(languages, language.id)
                            )
                            val itemsGroup = ItemsGroup(
                                    channels,
                                    language.name,
                                    group,
                                    indexOfItem(channels, channelId)
                            )
                            val list: List<Group> = listOf(listsGroup, group, itemsGroup)
                            mGroups.onNext(list + snapShot)
                            currentPage.postValue(list.count { it.items.isNotEmpty() } - 1)
                        }
                )
    }

    /**
     * Same three-page layout as setCategory, with countries as the middle page and the country
     * name as the title of the channel page.
     */
    fun setCountry(country: Country, channelId: String? = null) {
        isLoading.postValue(true)

        disposable?.dispose()

        disposable = Observables
                .combineLatest(
                        repository.getCountries(),
                        repository.getRadioChannelsByCountry(country.id)
                )
                .doOnEach { isLoading.postValue(false) }
                .subscribeBy(
                        onError = onError::postValue,
                        onNext = { (countries, channels) ->
                            val listsGroup: Group = ListsGroup(headerCategories, context, COUNTRIES.ordinal)
                            val group = ItemsGroup(
                                    countries,
                                    context.getText(R.string.countries),
                                    listsGroup,
                                    indexOfId(countries, country.id)
                            )
                            val itemsGroup = ItemsGroup(
                                    channels,
                                    country.name,
                                    group,
                                    indexOfItem(channels, channelId)
                            )
                            val list: List<Group> = listOf(listsGroup, group, itemsGroup)
                            mGroups.onNext(list + snapShot)
                            currentPage.postValue(list.count { it.items.isNotEmpty() } - 1)
                        }
                )
    }

    /**
     * Same three-page layout as setCategory, with genres as the middle page and the genre title as
     * the title of the channel page.
     */
    fun setGenre(genre: Genre, channelId: String? = null) {
        isLoading.postValue(true)

        disposable?.dispose()

        disposable = Observables
                .combineLatest(
                        repository.getGenres(),
                        repository.getRadioChannelsByGenre(genre.id)
                )
                .doOnEach { isLoading.postValue(false) }
                .subscribeBy(
                        onError = onError::postValue,
                        onNext = { (genres, channels) ->
                            val listsGroup: Group = ListsGroup(headerCategories, context, GENRES.ordinal)
                            val group = ItemsGroup(
                                    genres,
                                    context.getText(R.string.genres),
                                    listsGroup,
                                    indexOfId(genres, genre.id)
                            )
                            val itemsGroup = ItemsGroup(
                                    channels,
                                    genre.title,
                                    group,
                                    indexOfItem(channels, channelId)
                            )
                            val list: List<Group> = listOf(listsGroup, group, itemsGroup)
                            mGroups.onNext(list + snapShot)
                            currentPage.postValue(list.count { it.items.isNotEmpty() } - 1)
                        }
                )
    }

    /**
     * Stops the last load so that no result is posted after the ViewModel is cleared; the field is
     * reset so the disposed subscription is no longer held.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }

    companion object {
        /**
         * Same lookup as indexOfItem, used by the drill-down setters to focus the chosen entity on
         * the middle page, with 0 when its id is not in the loaded list.
         */
        private fun indexOfId(items: List<Identifiable<String>>, id: String?): Int = items.indexOfFirstOrDefault(0) { it.id == id }
    }
}
