/*
 * Builds the stacked pages of a TV channel catalog browser and publishes them to the UI as a list
 * of groups plus the index of the page to show. Each public setter disposes the previous
 * repository subscription, subscribes to the repository streams it needs, and on every emission
 * rebuilds a chain of groups linked through parent, from the all-lists page down to a channel
 * list. setSource builds the base chain and stores it in snapShot, while the browsing setters put
 * their new chain in front of that stored chain. Errors from any stream go to onError.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.Identifiable
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.indexOfFirstOrDefault
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class PlaybackCatalogModel(app: Application) : AndroidViewModel(app) {
    private val repository = TvRepository.getInstance(app)
    /**
     * Holds the latest group list; a BehaviorSubject hands it to every new subscriber of groups.
     */
    private val mGroups = BehaviorSubject.create<List<Group>>()
    val onError = LiveEvent<Throwable>()
    /**
     * Repeated lists that compare equal are dropped before they reach the LiveData.
     */
    val groups = mGroups.distinctUntilChanged().toLiveData()

    // Groups built for the current source; kept behind any groups opened while browsing
    private var snapShot = emptyList<Group>()

    /**
     * Index in the emitted list of the page to show, always the last group of the newly built
     * chain: 1 for a two-group chain, 2 for a three-group chain.
     */
    val currentPage = MutableLiveData<Int>()
    /**
     * The one live repository subscription; every setter disposes it first so only the newest
     * selection writes to mGroups.
     */
    private var disposable: Disposable? = null

    /**
     * Shows the list for one catalog entry: the all-lists page focused on that entry, then its
     * items focused on the first one, followed by the groups of the current source.
     */
    fun setCatalogCategory(category: CatalogCategory) {
        disposable?.dispose()

        // The when lists every CatalogCategory entry without an else, so adding an entry to the
        // enum makes this fail to compile until it is mapped.
        val observable = when (category) {
            CatalogCategory.COUNTRIES -> repository.countries
            CatalogCategory.LANGUAGES -> repository.languages
            CatalogCategory.ALL_CHANNELS -> repository.tvChannels
            CatalogCategory.GENRES -> repository.genres
            CatalogCategory.CATEGORIES -> repository.categories
        }

        // The category's ordinal works as the focus index because ListsGroup.items is
        // CatalogCategory.values() in declaration order.
        disposable = observable.subscribeBy(onError = onError::postValue, onNext = {
            val listsGroup = Group.ListsGroup(context, category.ordinal)
            val itemsGroup = Group.ItemsGroup(it, context.getText(category.titleRes), listsGroup, 0)
            val groups = listOf(listsGroup, itemsGroup)
            this.mGroups.onNext(groups + snapShot)
            currentPage.postValue(groups.size - 1)
        })
    }

    /**
     * Opens one category's channels on top of the categories list, which is focused on that
     * category.
     */
    fun setCategory(category: Category) {
        disposable?.dispose()

        // combineLatest emits only after both streams have emitted, then again whenever either one
        // does, so the chain is rebuilt on each update of either the category list or its
        // channels.
        val observable = Observables.combineLatest(
            repository.categories, repository.getTvChannelsByCategory(category.id)
        )
        // For example, with a source snapshot of 3 groups this emits 6 groups, [lists, categories,
        // channels, lists, source list, source channels], and posts page 2.
        disposable = observable.subscribeBy(onError = onError::postValue, onNext = {
            val listsGroup = Group.ListsGroup(context, CatalogCategory.CATEGORIES.ordinal)
            val itemsGroup = Group.ItemsGroup(
                it.first, context.getText(R.string.categories), listsGroup, it.first.indexOfId(category.id)
            )
            val channelsGroup = Group.ItemsGroup(it.second, category.title, itemsGroup, 0)
            val groups = listOf(listsGroup, itemsGroup, channelsGroup)
            this.mGroups.onNext(groups + snapShot)
            currentPage.postValue(groups.size - 1)
        })
    }

    /**
     * Same flow as setCategory, driven by the language list and the channels for the given
     * language id.
     */
    fun setLanguage(language: Language) {
        disposable?.dispose()

        val observable = Observables.combineLatest(
            repository.languages, repository.getTvChannelsByLanguage(language.id)
        )
        disposable = observable.subscribeBy(onError = onError::postValue, onNext = {
            val listsGroup = Group.ListsGroup(context, CatalogCategory.LANGUAGES.ordinal)
            val itemsGroup = Group.ItemsGroup(
                it.first, context.getText(R.string.languages), listsGroup, it.first.indexOfId(language.id)
            )
            val channelsGroup = Group.ItemsGroup(it.second, language.name, itemsGroup, 0)
            val groups = listOf(listsGroup, itemsGroup, channelsGroup)
            this.mGroups.onNext(groups + snapShot)
            currentPage.postValue(groups.size - 1)
        })
    }

    /**
     * Same flow as setCategory, driven by the country list and the channels for the given country
     * id.
     */
    fun setCountry(country: Country) {
        disposable?.dispose()

        val observable =
            Observables.combineLatest(repository.countries, repository.getTvChannelsByCountry(country.id))
        disposable = observable.subscribeBy(onError = onError::postValue, onNext = {
            val listsGroup = Group.ListsGroup(context, CatalogCategory.COUNTRIES.ordinal)
            val itemsGroup = Group.ItemsGroup(
                it.first, context.getText(R.string.countries), listsGroup, it.first.indexOfId(country.id)
            )
            val channelsGroup = Group.ItemsGroup(it.second, country.name, itemsGroup, 0)
            val groups = listOf(listsGroup, itemsGroup, channelsGroup)
            this.mGroups.onNext(groups + snapShot)
            currentPage.postValue(groups.size - 1)
        })
    }

    /**
     * Same flow as setCategory, driven by the genre list and the channels for the given genre id.
     */
    fun setGenre(genre: Genre) {
        disposable?.dispose()

        val observable = Observables.combineLatest(repository.genres, repository.getTvChannelsByGenre(genre.id))
        disposable = observable.subscribeBy(onError = onError::postValue, onNext = {
            val listsGroup = Group.ListsGroup(context, CatalogCategory.GENRES.ordinal)
            val itemsGroup = Group.ItemsGroup(
                it.first, context.getText(R.string.genres), listsGroup, it.first.indexOfId(genre.id)
            )
            val channelsGroup = Group.ItemsGroup(it.second, genre.title, itemsGroup, 0)
            val groups = listOf(listsGroup, itemsGroup, channelsGroup)
            this.mGroups.onNext(groups + snapShot)
            currentPage.postValue(groups.size - 1)
        })
    }

    /**
     * Builds the base chain for the stream being played, focused on the playing channel, and makes
     * it the new snapShot. Unlike the browsing setters, it replaces the whole list instead of
     * putting groups in front of the old snapshot.
     */
    fun setSource(source: TvPlaybackFragment.Source?, tvChannelId: String?) {
        disposable?.dispose()

        // A null source, or any source not matched below, falls into the all-channels branch.
        when (source) {
            is TvPlaybackFragment.Source.Languages -> {
                // The channel group is focused on tvChannelId. A null or unknown id finds no
                // match, so indexOfId returns 0, the fallback index it passes.
                disposable = Observables.combineLatest(
                    repository.languages, repository.getTvChannelsByLanguage(source.language.id)
                ).subscribeBy(onError = onError::postValue, onNext = {
                    val listsGroup = Group.ListsGroup(context, CatalogCategory.LANGUAGES.ordinal)
                    val itemsGroup = Group.ItemsGroup(
                        it.first, context.getText(R.string.languages), listsGroup, it.first.indexOfId(source.language.id)
                    )
                    val channelsGroup =
                        Group.ItemsGroup(it.second, source.language.name, itemsGroup, it.second.indexOfId(tvChannelId))

                    val groups = listOf(listsGroup, itemsGroup, channelsGroup)
                    currentPage.postValue(groups.size - 1)
                    mGroups.onNext(groups)
                    snapShot = groups
                })
            }

            is TvPlaybackFragment.Source.Countries -> {
                disposable = Observables.combineLatest(
                    repository.countries, repository.getTvChannelsByCountry(source.country.id)
                ).subscribeBy(onError = onError::postValue, onNext = {
                    val listsGroup = Group.ListsGroup(context, CatalogCategory.COUNTRIES.ordinal)
                    val itemsGroup = Group.ItemsGroup(
                        it.first, context.getText(R.string.countries), listsGroup, it.first.indexOfId(source.country.id)
                    )
                    val channelsGroup =
                        Group.ItemsGroup(it.second, source.country.name, itemsGroup, it.second.indexOfId(tvChannelId))
                    val groups = listOf(listsGroup, itemsGroup, channelsGroup)
                    currentPage.postValue(groups.size - 1)
                    mGroups.onNext(groups)
                    snapShot = groups
                })
            }

            is TvPlaybackFragment.Source.Genres -> {
                disposable = Observables.combineLatest(
                    repository.genres, repository.getTvChannelsByGenre(source.genre.id)
                ).subscribeBy(onError = onError::postValue, onNext = {
                    val listsGroup = Group.ListsGroup(context, CatalogCategory.GENRES.ordinal)
                    val itemsGroup = Group.ItemsGroup(
                        it.first, context.getText(R.string.genres), listsGroup, it.first.indexOfId(source.genre.id)
                    )
                    val channelsGroup =
                        Group.ItemsGroup(it.second, source.genre.title, itemsGroup, it.second.indexOfId(tvChannelId))

                    val groups = listOf(listsGroup, itemsGroup, channelsGroup)
                    currentPage.postValue(groups.size - 1)
                    mGroups.onNext(groups)
                    snapShot = groups
                })
            }

            is TvPlaybackFragment.Source.Categories -> {
                disposable = Observables.combineLatest(
                    repository.categories, repository.getTvChannelsByCategory(source.category.id)
                ).subscribeBy(onError = onError::postValue, onNext = {
                    val listsGroup = Group.ListsGroup(context, CatalogCategory.CATEGORIES.ordinal)
                    val itemsGroup = Group.ItemsGroup(
                        it.first, context.getText(R.string.categories), listsGroup, it.first.indexOfId(source.category.id)
                    )
                    val channelsGroup =
                        Group.ItemsGroup(it.second, source.category.title, itemsGroup, it.second.indexOfId(tvChannelId))

                    val groups = listOf(listsGroup, itemsGroup, channelsGroup)
                    currentPage.postValue(groups.size - 1)
                    mGroups.onNext(groups)
                    snapShot = groups
                })
            }

            else -> {
                // This branch builds a two-group chain, so currentPage becomes 1 and snapShot
                // holds just the lists page and all channels.
                disposable = repository.tvChannels.subscribeBy(onError = onError::postValue, onNext = {
                    val listsGroup = Group.ListsGroup(context, CatalogCategory.ALL_CHANNELS.ordinal)
                    val itemsGroup = Group.ItemsGroup(
                        it, context.getText(R.string.all_channels), listsGroup, it.indexOfId(tvChannelId)
                    )

                    val groups = listOf(listsGroup, itemsGroup)
                    currentPage.postValue(groups.size - 1)
                    mGroups.onNext(groups)
                    snapShot = groups
                })
            }
        }
    }

    /**
     * Disposing here stops repository callbacks from writing to mGroups after the model is gone.
     */
    override fun onCleared() {
        super.onCleared()

        disposable?.dispose()
        disposable = null
    }

    /**
     * One page of the catalog. Following parent walks back from a page to the pages above it, and
     * defaultFocus is the index in items to select first.
     */
    sealed class Group {
        abstract val items: List<Any>
        abstract val title: CharSequence
        abstract val parent: Group?
        abstract val defaultFocus: Int

        /**
         * Top page listing every catalog entry. It has no parent and is not a data class, so it
         * uses identity equality and a newly built one never equals an earlier one.
         */
        class ListsGroup(context: Context, override val defaultFocus: Int) : Group() {
            override val items = CatalogCategory.values().toList()
            override val title: CharSequence = context.getText(R.string.all_lists)
            override val parent: Group? = null
        }

        /**
         * A data class, so two instances with equal items, title, parent and focus compare equal,
         * which is the equality distinctUntilChanged relies on.
         */
        data class ItemsGroup(
            override val items: List<Identifiable<String>>,
            override val title: CharSequence,
            override val parent: Group?,
            override val defaultFocus: Int
        ) : Group()
    }

    companion object {
        /**
         * Finds the position of the entry whose id equals id, passing 0 to indexOfFirstOrDefault
         * as the fallback index when no entry matches.
         */
        private fun List<Identifiable<String>>.indexOfId(id: String?): Int =
            indexOfFirstOrDefault(0) { it.id == id }
    }
}
