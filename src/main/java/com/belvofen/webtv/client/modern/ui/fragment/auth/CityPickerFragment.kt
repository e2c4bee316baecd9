/*
 * The search action is the only one built up front. Each query goes to the model, whose cities
 * LiveData replaces every action except the search one with one action per city, using the city's
 * index as its id. The list itself is kept in cities so that a click can map its id back. Loading
 * and errors come from other LiveData.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.GuidanceStylist.Guidance
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.dictionary.City
import com.belvofen.webtv.client.modern.model.CityPickerViewModel
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.observe

/**
 * Picks the city of a new account: a search field filters the cities of the registration country;
 * a click hands the city to [onCityPicked] and returns to the registration.
 */
class CityPickerFragment : BaseGuidedStepSupportFragment() {

    private val model by lazy { ViewModelProvider(this).get(CityPickerViewModel::class.java) }
    /**
     * Set only through create. It is called with ?., so a missing callback is skipped and the
     * picker still closes.
     */
    private var onCityPicked: ((City) -> Unit)? = null
    private var cities = emptyList<City>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.isLoading.observe(this) { setProgressVisible(it, ACTION_SEARCH) }
        model.onError.observe(this) {
            // No context means a detached fragment, so the error is dropped. Retry reloads the
            // cities.
            Modal.Builder(context ?: return@observe)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setPositiveButton(R.string.retry) { model.load() }
                .setNegativeButton(R.string.cancel)
                .setIcon(R.drawable.ic_error_icon)
                .setColorRes(R.color.color_error)
                .show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle because it rebuilds this view's actions. With cities X and Y,
        // the actions become search (-1), X (0) and Y (1).
        model.cities.observe(viewLifecycleOwner) { list ->
            cities = list
            setActions(listOf(findActionById(ACTION_SEARCH)) + list.mapIndexed { i, city ->
                GuidedAction.Builder(context).id(i.toLong()).title(city.name).build()
            })
        }
    }

    override fun onCreateBackgroundView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_auth_backgrtound, container, false)

    override fun onCreateGuidance(savedInstanceState: Bundle?) = Guidance(
        getString(R.string.city),
        getString(R.string.select_your_city),
        getString(R.string.create_your_account),
        null
    )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += GuidedAction.Builder(context)
            .id(ACTION_SEARCH)
            .title(R.string.search)
            .editTitle("")
            .editable(true)
            .editInputType(InputType.TYPE_CLASS_TEXT)
            .build()
    }

    override fun onGuidedActionEditedAndProceed(action: GuidedAction): Long {
        // A null edit text is sent as an empty query.
        if (action.id == ACTION_SEARCH) model.query.onNext(action.editTitle?.toString().orEmpty())
        // Keeps focus on the search field instead of moving to the next action.
        return GuidedAction.ACTION_ID_CURRENT
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // The search action's id of -1, and any id beyond the list, give null, so those clicks do
        // nothing.
        val city = cities.getOrNull(action?.id?.toInt() ?: return) ?: return
        onCityPicked?.invoke(city)
        // Pops this picker, returning to the registration step under it.
        parentFragmentManager.popBackStack()
    }

    companion object {
        /**
         * Negative, so it never clashes with the city ids, which start at 0.
         */
        const val ACTION_SEARCH = -1L

        fun create(onCityPicked: (City) -> Unit) = CityPickerFragment().apply {
            this.onCityPicked = onCityPicked
        }
    }
}
