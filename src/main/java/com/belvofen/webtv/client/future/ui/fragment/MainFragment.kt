/*
 * Hosts the main screen: a sidebar bound to a nested navigation host, with a profile header, an
 * exit footer and key handling for the sidebar. onViewCreated ties the sidebar to the nested nav
 * controller and subscribes to view-model flags that show or hide menu entries. Each destination
 * change posts a check that hides the nav bar while a playback or multi-screen fragment is on top.
 * Keys reach onKeyDown only between onResume and onPause, while the fragment is registered with
 * MainActivity.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureMainBinding
import com.belvofen.webtv.client.databinding.FragmentFutureMainFooterBinding
import com.belvofen.webtv.client.databinding.FragmentFutureMainHeaderBinding
import com.belvofen.webtv.client.databinding.ViewSplashScreenFutureBinding
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.MainViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.modern.ui.fragment.MultiScreenFragment
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.simple.util.postRequestFocus

class MainFragment : MultiStateFragment<FragmentFutureMainBinding>(),
    NavController.OnDestinationChangedListener,
    MainActivity.KeyEventDispatcher {

    /**
     * Scoped to this fragment by viewModels(); it supplies the screen state, the profile and the
     * per-section availability flags.
     */
    private val model: MainViewModel by viewModels()
    /**
     * Set in onViewCreated; onKeyDown and the header click listeners read it, so they must not run
     * before the view exists.
     */
    private lateinit var navController: NavController
    private lateinit var headerBinding: FragmentFutureMainHeaderBinding

    /**
     * Delegates straight to the sidebar, so it needs a live view; sidebarVisibilityRunnable writes
     * the same flag.
     */
    var isNavBarVisible: Boolean
        get() = binding.sidebar.isNavBarVisible
        set(value) {
            binding.sidebar.isNavBarVisible = value
        }

    override fun onCreateLoadingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ViewSplashScreenFutureBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the view with this id is not a NavHostFragment.
        val navFragment =
            childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navFragment.navController
        // Registering here makes onDestinationChanged run on every navigation in the nested graph,
        // which drives nav bar visibility.
        navController.addOnDestinationChangedListener(this)
        binding.sidebar.setupWithNavController(navController)
        // Marks the graph's start destination as selected so the sidebar matches the first screen
        // shown.
        binding.sidebar.setSelectedItemId(navController.graph.startDestination)

        headerBinding = FragmentFutureMainHeaderBinding.inflate(
            layoutInflater,
            binding.sidebar,
            false
        )
        val footerBinding = FragmentFutureMainFooterBinding.inflate(
            layoutInflater,
            binding.sidebar,
            false
        )
        footerBinding.exit.isVisible =
            resources.getBoolean(R.bool.future_ui_show_exit_button)
        binding.sidebar.setHeaderView(headerBinding.root)
        binding.sidebar.setFooterView(footerBinding.root)
        if (!DeviceRepository.isLauncher())
            binding.sidebar.setFooterView(footerBinding.root)

        footerBinding.exit.setOnClickListener { confirmExit() }
        headerBinding.lifecycleOwner = viewLifecycleOwner
        headerBinding.profile = model.profile
        headerBinding.accountDetails.setOnClickListener {
            // With ui_display_subscriptions true the header opens the account screen, otherwise
            // subscription activation. Either way the sidebar then collapses, and focus is
            // requested on the content host with a delay argument of 100.
            val destination = if (resources.getBoolean(R.bool.ui_display_subscriptions))
                R.id.account
            else
                R.id.subscriptionActivation
            navController.navigate(destination)
            binding.sidebar.isExpanded = false
            binding.navHostFragment.postRequestFocus(100)
        }
        headerBinding.switchProfile.setOnClickListener {
            // findNavController() resolves the controller that hosts this fragment, not the nested
            // navController, so this action runs on the outer graph.
            findNavController().navigate(MainFragmentDirections.actionMainToProfiles())
        }

        observe(model.state, ::setState)
        // Each flag toggles one sidebar item; if findItem returns null the update is skipped.
        observe(model.areMoviesAvailable) { areAvailable ->
            binding.sidebar.findItem(R.id.movies)?.isVisible = areAvailable
        }
        observe(model.areTvChannelsAvailable) { areAvailable ->
            binding.sidebar.findItem(R.id.channels)?.isVisible = areAvailable
        }
        observe(model.areTvShowsAvailable) { areAvailable ->
            binding.sidebar.findItem(R.id.tv_shows)?.isVisible = areAvailable
        }
        observe(model.areRecordingsAvailable) { areAvailable ->
            binding.sidebar.findItem(R.id.recordings)?.isVisible = areAvailable
        }
        // Set once rather than observed, so the apps entry reflects launcher mode as reported when
        // the view is created.
        binding.sidebar.findItem(R.id.apps)?.isVisible =
            DeviceRepository.isLauncher()
    }

    /**
     * Checks the primary navigation fragment at this level, and one level down inside a
     * NavHostFragment. If either is a PlaybackFragment or a MultiScreenFragment, the nav bar is
     * hidden; otherwise it is shown. A missing fragment counts as not full screen.
     */
    private val sidebarVisibilityRunnable = Runnable {
        val sidebar = binding.sidebar
        val isUiFullScreen = childFragmentManager.primaryNavigationFragment is PlaybackFragment ||
                childFragmentManager.primaryNavigationFragment is MultiScreenFragment ||
                (childFragmentManager.primaryNavigationFragment as? NavHostFragment)?.childFragmentManager
                    ?.primaryNavigationFragment
                    ?.let { it is PlaybackFragment || it is MultiScreenFragment }
                    ?: false

        sidebar.isNavBarVisible = !isUiFullScreen
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Removing before posting keeps at most one pending check, so a burst of destination
        // changes yields a single run, deferred until after this callback returns.
        binding.sidebar.removeCallbacks(sidebarVisibilityRunnable)
        binding.sidebar.post(sidebarVisibilityRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so MainActivity forwards key events only while this fragment is
        // resumed.
        MainActivity.registerKeyEventDispatcher(this)
    }

    override fun onPause() {
        super.onPause()
        MainActivity.unregisterKeyEventDispatcher(this)
    }

    /**
     * Returning true consumes the key and false leaves it to the caller. With the nav bar hidden,
     * no key is taken.
     */
    override fun onKeyDown(keyCode: Int): Boolean {
        if (!binding.sidebar.isNavBarVisible) return false

        // Back toggles the sidebar only when the current destination is itself a sidebar menu
        // entry. On other screens it returns false, so normal back handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
            binding.sidebar.getMenu().contains(navController.currentDestination?.id)
        ) {
            binding.sidebar.isExpanded = !binding.sidebar.isExpanded
            return true
        }

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            binding.sidebar.isExpanded = !binding.sidebar.isExpanded
            return true
        }

        // Right and left move focus between the two header buttons, returning whether the focus
        // request succeeded.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT &&
            headerBinding.switchProfile.isFocused
        ) {
            return headerBinding.accountDetails.requestFocus()
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&
            headerBinding.accountDetails.isFocused
        ) {
            return headerBinding.switchProfile.requestFocus()
        }

        return false
    }

    /**
     * Yes finishes the hosting activity; No only dismisses the dialog.
     */
    private fun confirmExit() {
        val button = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.exit_question, getString(R.string.app_name)))
            .setPositiveButton(R.string.yes) { _, _ -> activity?.finish() }
            .setNegativeButton(R.string.no, null)
            .show()
            .getButton(AlertDialog.BUTTON_NEGATIVE)

        // Focus the "No" button by default
        button.postRequestFocus()
    }

    companion object {
        /**
         * Walks up the parentFragment links until a MainFragment is found, and returns null if the
         * chain ends first. Example: a screen inside the nav host has the NavHostFragment as
         * parent, whose parent is the MainFragment, so it is found in two steps.
         */
        fun get(fragment: Fragment): MainFragment? {
            return when (val parent = fragment.parentFragment) {
                null -> null
                is MainFragment -> parent
                else -> get(parent)
            }
        }

        /**
         * A null id, as when there is no current destination, is never contained; otherwise each
         * item's id is compared.
         */
        fun Menu.contains(id: Int?): Boolean {
            if (id == null) return false
            return (0 until size()).any { getItem(it).itemId == id }
        }
    }
}
