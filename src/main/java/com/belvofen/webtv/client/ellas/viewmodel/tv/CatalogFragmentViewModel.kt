/*
 * Drives a TV catalog screen as a stack of pages. Each setter disposes any earlier load, fetches
 * data from TvRepository and publishes a list of Group objects. The first page lists every
 * CatalogCategory, and later pages hold the chosen category's items and, for the specific setters,
 * the channels under one selected item. Each ItemsGroup points through parent to the group it was
 * opened from and carries the index to focus first. The groups stream drops empty pages,
 * currentPage points at the deepest non-empty page and levelUp steps it back, while isLoading and
 * onError report on the current load.
 */
package com.belvofen.webtv.client.ellas.viewmodel.tv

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
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.util.getContext
import com.belvofen.webtv.client.future.util.indexOfFirstOrDefault
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class CatalogFragmentViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Holds the one active repository subscription; each setter disposes it before replacing it,
     * so an earlier load stops emitting once a newer one starts.
     */
    private var disposable: Disposable? = null

    private val repository = TvRepository.getInstance(app)

    /**
     * Latest page list as built by the setters, before empty groups are removed; being a
     * BehaviorSubject it replays the last list to each new subscriber.
     */
    private val mGroups = BehaviorSubject.create<List<Group>>()

    /**
     * Each failure from the current load is posted here as a one-time event.
     */
    val onError = LiveEvent<Throwable>()
    /**
     * Set true when a load starts and set false on every notification of that load, whether value,
     * error or completion.
     */
    val isLoading = MutableLiveData(false)
    /**
     * Pages shown to the UI: groups with an empty items list are dropped, and an emission equal to
     * the previous one is skipped.
     */
    val groups: LiveData<List<Group>> = mGroups
        .map { it.filterNot { group -> group.items.isEmpty() } }
        .distinctUntilChanged()
        .toLiveData()
    /**
     * Index of the page to show; setters point it at the deepest non-empty page they built, and
     * levelUp moves it back one page, never below 0.
     */
    val currentPage = MutableLiveData<Int>()

    private var snapShot = listOf<Group>()
    /**
     * Items of the root ListsGroup: every CatalogCategory in declaration order, so a category's
     * ordinal is also its position in this list and can serve as defaultFocus.
     */
    private var headerCategories = CatalogCategory.values().toList()

    /**
     * Loads the items of one catalog category as the page under the category list, focusing the
     * item whose id equals id.
     */
    fun setCatalogCategory(category: CatalogCategory, id: String? = null) {
        // postValue may be called from any thread, which suits the Rx callbacks below since they
        // run on whatever thread the repository emits on.
        isLoading.postValue(true)
        disposable?.dispose()

        // Each branch yields a list of String-identified items, because the same onNext builds an
        // ItemsGroup from whichever list arrives.
        disposable = when (category) {
            CatalogCategory.COUNTRIES ->
                repository.getCountries()
            CatalogCategory.LANGUAGES ->
                repository.getLanguages()
            CatalogCategory.ALL_CHANNELS ->
                repository.getTvChannels()
            CatalogCategory.GENRES ->
                repository.getGenres()
            CatalogCategory.CATEGORIES ->
                repository.getCategories()
        }
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(onError = onError::postValue, onNext = { categories ->
                val listsGroup = Group.ListsGroup(
                    headerCategories,
                    getContext(),
                    category.ordinal
                )
                val list = listOf(
                    listsGroup,
                    Group.ItemsGroup(
                        categories,
                        getContext().getText(category.titleRes),
                        listsGroup,
                        indexOfItem(categories, id)
                    )
                )
                mGroups.onNext(list + snapShot)
                val size = list.count { it.items.isNotEmpty() } - 1
                if (currentPage.value != size) {
                    // Example: with a non-empty result both groups count, so size is 1 and the
                    // items page is shown; with an empty result size is 0 and the category list
                    // stays in view. Posting only on change avoids notifying observers with the
                    // same page again.
                    currentPage.postValue(size)
                }
            })
    }

    /**
     * Position of the first item whose id equals id, with 0 passed as the default for no match; a
     * null id matches only an item whose id is null.
     */
    private fun indexOfItem(items: List<Identifiable<String>>, id: String?): Int =
        items.indexOfFirstOrDefault(0) { it.id == id }

    /**
     * Goes back to the page of the group the current one was opened from.
     */
    fun levelUp() {
        // With no page set yet there is nothing to go back from.
        val page = currentPage.value ?: return
        if (page > 0) currentPage.postValue(page - 1)
    }

    /**
     * Shows three pages: the category list, all categories with this one focused, and this
     * category's channels with channelId focused. combineLatest waits until both repository
     * streams have emitted, then re-emits the pair whenever either emits again, rebuilding all
     * pages each time.
     */
    fun setCategory(category: Category, channelId: String? = null) {
        isLoading.postValue(true)
        disposable?.dispose()

        // list.first holds the categories and list.second the channels. With both non-empty the
        // count is 3, so page 2 with the channels is shown; with no channels it is 2, leaving page
        // 1 with the categories.
        disposable = Observables.combineLatest(
            repository.getCategories(),
            repository.getTvChannelsByCategory(category.id)
        )
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(onError = onError::postValue, onNext = { list ->
                val listsGroup = Group.ListsGroup(headerCategories, getContext(), CatalogCategory.CATEGORIES.ordinal)
                val itemsGroup = Group.ItemsGroup(
                    list.first,
                    getContext().getText(R.string.categories),
                    listsGroup,
                    indexOfId(list.first, category.id)
                )
                val result = listOf(
                    listsGroup,
                    itemsGroup,
                    Group.ItemsGroup(
                        list.second,
                        category.title,
                        itemsGroup,
                        indexOfItem(list.second, channelId)
                    )
                )
                mGroups.onNext(result + snapShot)
                currentPage.postValue(result.count { it.items.isNotEmpty() } - 1)
            })
    }

    /**
     * Same three-page flow as setCategory, keyed by language: the root list focuses LANGUAGES, the
     * middle page lists languages with this one focused, and the last page holds its channels
     * under the language name.
     */
    fun setLanguage(language: Language, channelId: String? = null) {
        isLoading.postValue(true)
        disposable?.dispose()

        disposable = Observables.combineLatest(
            repository.getLanguages(),
            repository.getTvChannelsByLanguage(language.id)
        )
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(onError = onError::postValue, onNext = { list ->
                val listsGroup = Group.ListsGroup(headerCategories, getContext(), CatalogCategory.LANGUAGES.ordinal)
                val itemsGroup = Group.ItemsGroup(
                    list.first,
                    getContext().getText(R.string.languages),
                    listsGroup,
                    indexOfId(list.first, language.id)
                )
                val result = listOf(
                    listsGroup,
                    itemsGroup,
                    Group.ItemsGroup(
                        list.second,
                        language.name,
                        itemsGroup,
                        indexOfItem(list.second, channelId)
                    )
                )
                mGroups.onNext(result + snapShot)
                currentPage.postValue(result.count { it.items.isNotEmpty() } - 1)
            })
    }

    /**
     * Same three-page flow as setCategory, keyed by country: the root list focuses COUNTRIES and
     * the last page holds the country's channels under its name.
     */
    fun setCountry(country: Country, channelId: String? = null) {
        isLoading.postValue(true)
        disposable?.dispose()

        disposable = Observables.combineLatest(
            repository.getCountries(),
            repository.getTvChannelsByCountry(country.id)
        )
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(onError = onError::postValue, onNext = { list ->
                val listsGroup = Group.ListsGroup(headerCategories, getContext(), CatalogCategory.COUNTRIES.ordinal)
                val itemsGroup = Group.ItemsGroup(
                    list.first,
                    getContext().getText(R.string.countries),
                    listsGroup,
                    indexOfId(list.first, country.id)
                )
                val result = listOf(
                    listsGroup,
                    itemsGroup,
                    Group.ItemsGroup(
                        list.second,
                        country.name,
                        itemsGroup,
                        indexOfItem(list.second, channelId)
                    )
                )
                mGroups.onNext(result + snapShot)
                currentPage.postValue(result.count { it.items.isNotEmpty() } - 1)
            })
    }

    /**
     * Same three-page flow as setCategory, keyed by genre: the root list focuses GENRES and the
     * last page holds the genre's channels under its title.
     */
    fun setGenre(genre: Genre, channelId: String? = null) {
        isLoading.postValue(true)
        disposable?.dispose()

        disposable = Observables.combineLatest(
            repository.getGenres(),
            repository.getTvChannelsByGenre(genre.id)
        )
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(onError = onError::postValue, onNext = { list ->
                val listsGroup = Group.ListsGroup(headerCategories, getContext(), CatalogCategory.GENRES.ordinal)
                val itemsGroup = Group.ItemsGroup(
                    list.first,
                    getContext().getText(R.string.genres),
                    listsGroup,
                    indexOfId(list.first, genre.id)
                )
                val result = listOf(
                    listsGroup,
                    itemsGroup,
                    Group.ItemsGroup(
                        list.second,
                        genre.title,
                        itemsGroup,
                        indexOfItem(list.second, channelId)
                    )
                )
                mGroups.onNext(result + snapShot)
                currentPage.postValue(result.count { it.items.isNotEmpty() } - 1)
            })
    }

    /**
     * Disposes the current load when the ViewModel is destroyed, so the repository subscription
     * does not outlive it.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }

    companion object {
        /**
         * Same lookup as indexOfItem, used to focus the selected parent item on the middle page.
         */
        private fun indexOfId(items: List<Identifiable<String>>, id: String?): Int =
            items.indexOfFirstOrDefault(0) { it.id == id }
    }

    /**
     * One page of the catalog: its items, the heading shown for it, the group it was opened from,
     * and the item index to focus on entry.
     */
    sealed class Group {
        abstract val parent: Group?
        abstract val title: CharSequence
        abstract val items: List<Any>
        /**
         * Index into items, taken from a matched id or from a category ordinal.
         */
        abstract val defaultFocus: Int

        /**
         * Page of repository items; as a data class it compares by all four fields, which the
         * distinctUntilChanged on groups relies on.
         */
        data class ItemsGroup(
            override val items: List<Identifiable<String>>,
            override val title: CharSequence,
            override val parent: Group?,
            override val defaultFocus: Int
        ) : Group()

        /**
         * Root page listing catalog categories. As a plain class, two instances are equal only
         * when they are the same object.
         */
        class ListsGroup(
            override val items: List<CatalogCategory>,
            context: Context,
            override val defaultFocus: Int
        ) : Group() {
            /**
             * The root page has no parent, so levelUp stops here at page 0.
             */
            override val parent: Group? = null
            /**
             * Read from resources at construction, which is why this class takes a Context.
             */
            override val title: CharSequence = context.getText(R.string.all_lists)
        }
    }
}
