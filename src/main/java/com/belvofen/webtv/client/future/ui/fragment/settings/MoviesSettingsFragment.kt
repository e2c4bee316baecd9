/*
 * Builds the movies settings screen on BaseSettingsFragment from three options. The content option
 * opens the nested Settings list, back navigates up, and reset restores the movies history length
 * preference. Only back and reset appear in options; the content option is reached through
 * initialOption. getFragment returns null for options that act in place instead of opening a pane.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.toLiveData

class MoviesSettingsFragment : BaseSettingsFragment() {
    private val contentOption = Option()
    private val backOption = Option(titleResId = R.string.go_back, iconResId = R.drawable.ic_keyboard_backspace)
    private val resetOption = Option(titleResId = R.string.reset_to_default_settings, iconResId = R.drawable.ic_reset)

    override val options: List<Option> = listOf(backOption, resetOption)

    override val title: CharSequence by lazy {
        getText(R.string.options)
    }

    override val subTitle: CharSequence by lazy {
        getText(R.string.movies_settings)
    }

    override val initialOption: Option get() = contentOption

    /**
     * Options are told apart by id; any id not matched here gives null and opens nothing.
     */
    override fun getFragment(option: Option): Fragment? = when (option.id) {
        contentOption.id -> Settings()
        backOption.id -> {
            findNavController().navigateUp()
            null
        }
        resetOption.id -> {
            PreferencesRepository.getInstance(requireContext()).resetMoviesHistoryLength()
            null
        }
        else -> null
    }

    /**
     * Holds a single selector for the history length and keeps it in step with the preference both
     * ways: picks are written through onValueChanged, and changes made elsewhere, such as the
     * parent's reset, come back through the observer in onViewCreated.
     */
    class Settings() : SettingsListFragment() {
        val preferences: PreferencesRepository by lazy {
            PreferencesRepository.getInstance(requireContext())
        }

        override val presenters: Array<ItemPresenter> by lazy {
            // Reads viewLifecycleOwner, which throws unless the fragment currently has a view, so
            // this must first be accessed while the view exists.
            arrayOf(SelectorListItem.getItemPresenter(viewLifecycleOwner, preferences.uiType))
        }

        /**
         * The choices are 10, 20, up to 100, from (1..10) each times ten; the starting value is
         * the stored preference.
         */
        private val moviesHistoryLength: SelectorListItem<Int> by lazy {
            SelectorListItem(
                title = getText(R.string.movies_history_length),
                values = (1..10).map { it * 10 },
                value = preferences.getMoviesHistoryLengthValue(),
                onValueChanged = preferences::setMoviesHistoryLength
            )
        }

        override val items: List<Any> by lazy {
            listOf(moviesHistoryLength)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Observed on the view lifecycle, so updates stop with the view; each new length is
            // pushed into the selector with setValue.
            preferences.moviesHistoryLength.toLiveData().observe(viewLifecycleOwner) {
                moviesHistoryLength.setValue(it)
            }
        }
    }
}
