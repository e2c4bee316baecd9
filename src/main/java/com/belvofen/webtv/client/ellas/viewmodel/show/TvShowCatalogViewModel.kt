/*
 * Loads TV show categories and genres, turns them into selectable sections, and exposes the view
 * state, section list, selected section and current item as LiveData. searchCatalogs combines both
 * repository streams off the main thread and passes each combined pair to onNextCatalog, which
 * builds the sections. Failures and an empty result go to setErrorState, which offers
 * searchCatalogs as the retry. Each section's isSelected flag is derived from the shared selected
 * section, so setCurrentSection alone decides which flag is true.
 */
package com.belvofen.webtv.client.ellas.viewmodel.show

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.ellas.mapper.CategoryToSelectedItemMapper
import com.belvofen.webtv.client.ellas.mapper.GenreToSelectedItemMapper
import com.belvofen.webtv.client.ellas.model.Section
import com.belvofen.webtv.client.ellas.model.TvShowItemInfo
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.TvShowsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class TvShowCatalogViewModel(app: Application) : AndroidViewModel(app) {
    private val TAG = "SeriesCatalogViewModel"
    private val repository = TvShowsRepository.getInstance(app)
    /**
     * Holds the current catalog subscription, which is replaced on each search and disposed on
     * clear.
     */
    private var disposable: Disposable? = null

    private val _viewState = MutableLiveData<State>()
    val viewState: LiveData<State> = _viewState

    private val _sectionList = MutableLiveData<List<Section<*>>>()
    val sectionList: LiveData<List<Section<*>>> = _sectionList

    private val _selectedSection = MutableLiveData<Section<*>>()
    val selectedSection: LiveData<Section<*>> = _selectedSection

    private val _currentItem = MediatorLiveData<TvShowItemInfo>()
    val currentItem: LiveData<TvShowItemInfo> = _currentItem

    fun searchCatalogs() {
        _viewState.value = State.Loading()
        // Drops any earlier request so that only one combined subscription updates the sections.
        disposable?.dispose()
        val disposable =
            Observables.combineLatest(
                repository.getCategories(),
                repository.getGenres()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ::setErrorState,
                    onNext = { (categories, genres) -> onNextCatalog(categories, genres) }
                )
        this.disposable = disposable
    }

    private fun onNextCatalog(
        categories: List<Category>,
        genres: List<Genre>
    ) {
        val list = ArrayList<Section<*>>()
        // Categories go first when present, so they become the default selection; with only
        // genres, the genres section is first.
        if (categories.isNotEmpty()) list.add(getCategorySection(categories))
        if (genres.isNotEmpty()) list.add(getGenresSection(genres))
        if (list.isNotEmpty()) {
            _sectionList.postValue(list)
            _selectedSection.postValue(list.first())
            // Set directly while the list and selection are posted, so observers can see Content
            // before those posted values arrive.
            _viewState.value = State.Content
        } else {
            // Two empty lists are treated as an error so that the retry path is offered.
            setErrorState(Exception("Empty list exception"))
        }
    }

    private fun setErrorState(throwable: Throwable) {
        throwable.printStackTrace()
        _viewState.value = State.Error(throwable, ::searchCatalogs)
    }

    fun setCurrentSection(section: Section<*>) {
        // Posting here updates the isSelected flag of each built section through its mapped
        // LiveData.
        _selectedSection.postValue(section)
    }

    fun setCurrentItem(item: TvShowItemInfo) {
        _currentItem.postValue(item)
    }

    private fun getCategorySection(categories: List<Category>): CategoriesSection {
        return CategoriesSection(
            items = CategoryToSelectedItemMapper.mapList(categories),
            isSelected = _selectedSection.map { it is CategoriesSection },
        )
    }

    private fun getGenresSection(genres: List<Genre>): GenresSection {
        return GenresSection(
            items = GenreToSelectedItemMapper.mapList(genres),
            isSelected = _selectedSection.map { it is GenresSection }
        )
    }

    override fun onCleared() {
        // Stops the repository streams so they no longer deliver to this view model after it is
        // cleared.
        disposable?.dispose()
        disposable = null
    }

    data class CategoriesSection(
        override val items: List<TvShowItemInfo>,
        override val isSelected: LiveData<Boolean>,
    ) : Section<TvShowItemInfo> {
        override val titleResId = R.string.by_category
    }

    data class GenresSection(
        override val items: List<TvShowItemInfo>,
        override val isSelected: LiveData<Boolean>
    ) : Section<TvShowItemInfo> {
        override val titleResId = R.string.by_the_genre
    }
}
