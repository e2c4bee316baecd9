/*
 * Hosts a settings screen with a left panel of category buttons and a container that shows one
 * category's child fragment at a time. The arguments bundle picks the starting category and the
 * categories to remove. onCreateView builds the category-to-fragment map, shows only the buttons
 * whose category remains, and wires their clicks to setFragment. When a child attaches,
 * onAttachFragment pushes the matching button id into selectedViewId, and a debounced observer
 * marks that button selected and focuses it. A second observer rebuilds the hint bar on activation
 * and every second, and back presses pop the child back stack.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.android.synthetic.main.fragment_settings.view.*
import kotlinx.android.synthetic.main.view_navigation_info.view.*
import java.util.concurrent.TimeUnit

class SettingsFragment : Fragment(), KeyEventListener {

    /**
     * Categories travel through the arguments as their names and are read back with valueOf, so
     * renaming a constant makes an old name throw IllegalArgumentException.
     */
    enum class Category {
        ACCOUNT, SUBSCRIPTIONS, SUPPORT, GENERAL, SECURITY, ABOUT
    }

    /**
     * A BehaviorSubject replays its latest value to a new subscriber, so an id emitted before the
     * observer in onCreateView subscribes is still delivered, including after the view is
     * recreated.
     */
    private val selectedViewId = BehaviorSubject.create<Int>()

    /**
     * A missing "hiddenCategories" key gives an empty list.
     */
    private val hiddenCategories: List<Category>
        get() = arguments?.getStringArray("hiddenCategories")?.map { Category.valueOf(it) }.orEmpty()

    /**
     * Null both when the key is absent and when the second create overload stored a null name.
     */
    private val selectedCategory: Category?
        get() = arguments?.getString("category")?.let { Category.valueOf(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logging is skipped if the fragment has no context yet.
        context?.let { AnalyticsTracker.getInstance(it).logView(this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)

        // Refresh the hint bar on focus changes and once a second
        Observable
            .merge(
                view.root.onActivated,
                Observable.interval(0, 1, TimeUnit.SECONDS)
            )
            .toLiveData()
            .observe(viewLifecycleOwner) {
                // Until the first transaction commits this can be null. Then no type branch
                // matches and the bar keeps its previous state unless the left panel has focus.
                val fragment = childFragmentManager.findFragmentById(R.id.container)
                // Left-panel focus is checked first, so while a category button is focused the
                // list-navigation hint wins whatever child is shown.
                if (view.leftPanel.findFocus() != null) {
                    view.instructions.visibility = View.VISIBLE
                    view.instructions.text4.visibility = View.GONE
                    view.instructions.text5.visibility = View.GONE
                    view.instructions.text6.visibility = View.GONE
                    view.instructions.text2.visibility = View.VISIBLE
                    view.instructions.text1.visibility = View.VISIBLE

                    view.instructions.text3.setText(R.string.select_list)
                    view.instructions.text2.setText(R.string.open_list)
                    view.instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_arrows_alt_v_solid, 0, 0, 0)
                } else if (fragment is CustomerProfileFragment) {
                    view.instructions.visibility = View.VISIBLE
                    view.instructions.text4.visibility = View.GONE
                    view.instructions.text5.visibility = View.GONE
                    view.instructions.text6.visibility = View.GONE
                    view.instructions.text2.visibility = View.VISIBLE
                    view.instructions.text1.visibility = View.VISIBLE

                    view.instructions.text3.setText(R.string.select_list)
                    view.instructions.text2.setText(R.string.select_option)
                    view.instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_arrows_alt_solid, 0, 0, 0)
                } else if (fragment is SubscriptionsFragment) {
                    view.instructions.visibility = View.VISIBLE
                    view.instructions.text4.visibility = View.GONE
                    view.instructions.text5.visibility = View.GONE
                    view.instructions.text6.visibility = View.GONE
                    view.instructions.text2.visibility = View.VISIBLE
                    view.instructions.text1.visibility = View.VISIBLE

                    view.instructions.text3.setText(R.string.select_subscription)
                    view.instructions.text2.setText(R.string.open_subscription)
                    view.instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_arrows_alt_solid, 0, 0, 0)
                } else if (fragment is SupportFragment) {
                    view.instructions.visibility = View.VISIBLE
                    view.instructions.text4.visibility = View.GONE
                    view.instructions.text5.visibility = View.GONE
                    view.instructions.text6.visibility = View.GONE
                    // Support and About hide text1 and text2, leaving only the text3 hint.
                    view.instructions.text2.visibility = View.GONE
                    view.instructions.text1.visibility = View.GONE

                    view.instructions.text3.setText(R.string.select_info)
                    view.instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_arrows_alt_v_solid, 0, 0, 0)
                } else if (fragment is GeneralSettingsFragment) {
                    view.instructions.visibility = View.VISIBLE
                    view.instructions.text4.visibility = View.GONE
                    view.instructions.text5.visibility = View.GONE
                    view.instructions.text6.visibility = View.GONE
                    view.instructions.text2.visibility = View.VISIBLE
                    view.instructions.text1.visibility = View.VISIBLE

                    view.instructions.text3.setText(R.string.select_settings)
                    view.instructions.text2.setText(R.string.enable)
                    view.instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_arrows_alt_v_solid, 0, 0, 0)
                } else if (fragment is SecurityFragment) {
                    view.instructions.visibility = View.VISIBLE
                    view.instructions.text4.visibility = View.GONE
                    view.instructions.text5.visibility = View.GONE
                    view.instructions.text6.visibility = View.GONE
                    view.instructions.text2.visibility = View.VISIBLE
                    view.instructions.text1.visibility = View.VISIBLE

                    view.instructions.text3.setText(R.string.select_settings)
                    view.instructions.text2.setText(R.string.enable)
                    view.instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_arrows_alt_v_solid, 0, 0, 0)
                } else if (fragment is AboutFragment) {
                    view.instructions.visibility = View.VISIBLE
                    view.instructions.text4.visibility = View.GONE
                    view.instructions.text5.visibility = View.GONE
                    view.instructions.text6.visibility = View.GONE
                    view.instructions.text2.visibility = View.GONE
                    view.instructions.text1.visibility = View.GONE

                    view.instructions.text3.setText(R.string.select_info)
                    view.instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_arrows_alt_v_solid, 0, 0, 0)
                } else if (fragment is SubscriptionDetailsFragment) {
                    // Only the details screen hides the whole bar. Each branch above resets it to
                    // VISIBLE, so returning to another child restores it; any other child type
                    // leaves the bar as it was.
                    view.instructions.visibility = View.GONE
                }
            }

        // linkedMapOf keeps insertion order, so options.values.first() is the first remaining
        // category in this order. For example, hiding ACCOUNT makes SUBSCRIPTIONS the default.
        val options = linkedMapOf(
            Category.ACCOUNT to CustomerProfileFragment(),
            Category.SUBSCRIPTIONS to SubscriptionsFragment(),
            Category.SUPPORT to SupportFragment(),
            Category.GENERAL to GeneralSettingsFragment(),
            Category.SECURITY to SecurityFragment(),
            Category.ABOUT to AboutFragment()
        )

        // If every category is hidden the map is empty, and first() below throws
        // NoSuchElementException on a fresh start.
        hiddenCategories.forEach { options.remove(it) }

        // On recreation the child fragment manager restores the previous child itself, so a
        // transaction is committed only on a fresh start.
        if (savedInstanceState == null) {
            // A selected category that is also hidden is not in the map, so the elvis falls back
            // to the first remaining one.
            val initialFragment = selectedCategory?.let { options[it] } ?: options.values.first()
            setFragment(initialFragment)
        }

        // Reads the same resource flag that the subscriptions click handler checks.
        view.subscriptions.setText(if (resources.getBoolean(R.bool.ui_display_subscriptions)) R.string.subscriptions else R.string.add_subscription)

        view.myAccount.isVisible = options.containsKey(Category.ACCOUNT)
        // debounce keeps only the last id of a burst arriving within 100 ms. For example, if two
        // children attach 30 ms apart, only the second id selects a button.
        selectedViewId
            .debounce(100, TimeUnit.MILLISECONDS)
            .toLiveData()
            .observe(viewLifecycleOwner) { viewId ->
                view.myAccount.select(viewId)
                view.subscriptions.select(viewId)
                view.support.select(viewId)
                view.generalSettings.select(viewId)
                view.security.select(viewId)
                view.about.select(viewId)
            }
        view.subscriptions.isVisible = options.containsKey(Category.SUBSCRIPTIONS)
        view.support.isVisible = options.containsKey(Category.SUPPORT)
        view.generalSettings.isVisible = options.containsKey(Category.GENERAL)
        view.security.isVisible = options.containsKey(Category.SECURITY)
        view.about.isVisible = options.containsKey(Category.ABOUT)

        // Each click reuses the single instance stored in options. If the same class is already in
        // the container, setFragment does not replace it.
        view.myAccount.setOnClickListener {
            options[Category.ACCOUNT]
                ?.let(this::setFragment)
        }
        view.subscriptions.setOnClickListener {
            // When the flag is false, this button opens ProductActivationFragment through add
            // instead of swapping the container.
            if (context?.resources?.getBoolean(R.bool.ui_display_subscriptions) == true) {
                options[Category.SUBSCRIPTIONS]
                    ?.let(this::setFragment)
            } else {
                add(ProductActivationFragment())
            }
        }
        view.support.setOnClickListener {
            options[Category.SUPPORT]
                ?.let(this::setFragment)
        }
        view.generalSettings.setOnClickListener {
            options[Category.GENERAL]
                ?.let(this::setFragment)
        }
        view.security.setOnClickListener {
            options[Category.SECURITY]
                ?.let(this::setFragment)
        }
        view.about.setOnClickListener {
            options[Category.ABOUT]
                ?.let(this::setFragment)
        }

        return view
    }

    /**
     * True when a child back-stack entry was popped, false when the child stack was already empty.
     */
    override fun onBackPressed(): Boolean =
        childFragmentManager.popBackStackImmediate()

    private fun View.select(viewId: Int) {
        // Every button gets this call, so exactly the button whose id matches is selected.
        isSelected = id == viewId
        if (this.id == viewId) {
            // Focus is posted rather than requested at once.
            postRequestFocus()
        }
    }

    /**
     * Runs for every child attached, including restored ones. Children without a category button
     * return early and leave the current selection unchanged.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        val viewId = when (childFragment) {
            is CustomerProfileFragment -> R.id.myAccount
            is SubscriptionsFragment -> R.id.subscriptions
            is SupportFragment -> R.id.support
            is GeneralSettingsFragment -> R.id.generalSettings
            is SecurityFragment -> R.id.security
            is AboutFragment -> R.id.about
            else -> return
        }
        selectedViewId.onNext(viewId)
    }

    private fun setFragment(fragment: Fragment): Boolean {
        // Any exception thrown in the block, such as a commit after state is saved, turns into a
        // false result.
        kotlin.runCatching {
            // Empties the child back stack before switching, so screens pushed on top of a
            // category are dropped. The loop ends when popBackStackImmediate returns false.
            while (childFragmentManager.popBackStackImmediate()) Unit

            val current = childFragmentManager.findFragmentById(R.id.container)
            // The stack is already popped here, so clicking the shown category still returns it to
            // its root screen, then returns false without a new transaction.
            if (current?.javaClass?.name == fragment.javaClass.name) return false

            childFragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.container, fragment)
                .commit()
        }.apply {
            // This return exits setFragment: true once commit was called without throwing.
            return isSuccess
        }
    }

    companion object {
        /**
         * Stores only the starting category and hides none.
         */
        fun create(category: Category = Category.ACCOUNT): SettingsFragment = SettingsFragment().apply {
            arguments = bundleOf("category" to category.name)
        }

        /**
         * A null selectedCategory makes the screen start on the first category that isn't hidden.
         */
        fun create(selectedCategory: Category?, vararg hiddenCategories: Category): SettingsFragment =
            SettingsFragment().apply {
                arguments = bundleOf(
                    "hiddenCategories" to hiddenCategories.map { it.name }.toTypedArray(),
                    "category" to selectedCategory?.name
                )
            }

        /**
         * Walks up the parent chain and returns the nearest enclosing SettingsFragment, or null if
         * there is none. As an operator it is called as SettingsFragment[fragment].
         */
        operator fun get(fragment: Fragment): SettingsFragment? {
            return when {
                fragment is SettingsFragment -> fragment
                else -> fragment.parentFragment?.let(SettingsFragment::get)
            }
        }
    }
}
