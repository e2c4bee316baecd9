/*
 * Drives the home screen: it fills a menu list and a promo banner pager from `MainViewModel`
 * LiveData, wires the top buttons, and routes menu and promo picks to other screens through the
 * shared `add` and `replace` helpers. It also registers with `SubscriptionsChecker` and shows one
 * `Modal` at a time for missing or soon-expiring subscriptions. A main-looper handler carries two
 * self-reposting runnables: one retries focusing the first menu item, the other advances the
 * banners. `onDestroy` clears both runnables, the modal and the checker callback. A fragment
 * passed to `open` before this one is attached is held in `startFragment` and added in `onCreate`.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.NavigatePath
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.api.entities.promo.PromoType
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.system.SubscriptionsChecker
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.MainViewModel
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.presenter.ErrorPresenter
import com.belvofen.webtv.client.simple.presenter.MenuItemTypePresenter
import com.belvofen.webtv.client.simple.presenter.PromoPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.apps.ApplicationsCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.ProductActivationFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SettingsFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.TvCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.MoviesCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.SeasonDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.TvShowsCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackFragment
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.ItemPresenterSelector
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.hideKeyboard
import com.belvofen.webtv.client.simple.util.init
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.replace
import com.kennyc.view.MultiStateView
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_main.view.*
import java.io.Closeable
import java.text.SimpleDateFormat

class MainFragment : Fragment(), SubscriptionsChecker.Callback, ViewPager.OnPageChangeListener {
    companion object {
        /**
         * Delay in milliseconds (10 s) before the first automatic banner advance, and between each
         * later advance.
         */
        private const val PROMO_SWITCHING_TIMEOUT = 10_000L
    }

    /**
     * Scoped to the activity, so the same model instance is shared with other fragments of that
     * activity. Being lazy, it is first resolved when the observers in onCreateView run.
     * `activity!!` throws if that happens while detached.
     */
    private val model: MainViewModel by lazy { ViewModelProvider(activity!!).get(MainViewModel::class.java) }

    private val disposables: CompositeDisposable = CompositeDisposable()

    @Suppress("LeakingThis")
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Posted once per fragment instance from onCreate.
     */
    private val runnable = FocusOnFirstItemRunnable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a context, the early return skips the pending start fragment, the focus post and
        // the subscription registration, so none of those happen.
        AnalyticsTracker.getInstance(context ?: return).logView(this)
        activity?.hideKeyboard()

        // `startFragment` is declared further down, but property initializers run at construction,
        // before onCreate. Clearing it after adding keeps the same fragment from being added
        // twice.
        startFragment?.let {
            add(this, it)
            startFragment = null
        }

        // The view may not exist yet when this first runs, since onCreateView follows onCreate.
        // The runnable keeps polling until the menu's first item is laid out.
        handler.post(runnable)

        // Paired with `removeCallback` in onDestroy. Without that call the checker would keep
        // calling into a dead fragment.
        SubscriptionsChecker.addCallback(requireContext(), this)
    }

    private var startFragment: Fragment? = null

    /**
     * Before attachment only the latest request is kept: each call overwrites `startFragment`, so
     * an earlier one is dropped.
     */
    fun open(fragment: Fragment) {
        if (isAdded) {
            add(this, fragment)
        } else {
            startFragment = fragment
        }
    }

    /**
     * Holds the `Closeable` returned by `Modal.show`. Both subscription callbacks close it before
     * building a new dialog, so this fragment never stacks two of them.
     */
    private var modal: Closeable? = null
    /**
     * The add-subscription button appears only when vouchers are enabled. Cancel is always
     * present.
     */
    override fun onNoActiveSubscriptions(voucherEnabled: Boolean) {
        val context = context ?: return
        modal?.close()
        Modal.Builder(context)
            .setColorRes(R.color.color_error)
            .setTitle(context.getString(R.string.no_active_subscriptions))
            .setMessage(context.getString(R.string.no_active_subscriptions_message))
            .apply {
                if (voucherEnabled) {
                    setPositiveButton(R.string.add_subscription) {
                        add(this@MainFragment, ProductActivationFragment())
                    }
                }
            }
            .setNegativeButton(R.string.cancel)
            .show()
            .let { modal = it }
    }

    override fun onSubscriptionExpireSoon(subscription: Subscription, voucherEnabled: Boolean) {
        val context = context ?: return
        // Takes the title of the first product. It falls back to an empty string when there are no
        // products or that title is null.
        val package_ = subscription.products.firstOrNull()?.title.orEmpty()
        // The expiry is formatted with the default locale's date-time style.
        val message = context.getString(R.string.subscription_x_will_expire_on_x,
            package_, SimpleDateFormat.getDateTimeInstance().format(subscription.expires))

        val displaySubscriptions = context.resources.getBoolean(R.bool.ui_display_subscriptions)
        modal?.close()
        Modal.Builder(context)
            .setColorRes(R.color.color_error)
            .setTitle(context.getString(R.string.your_subscriptions_will_expire_soon))
            .setMessage(message)
            .apply {
                // Button choice: subscriptions display and vouchers both on opens the
                // subscriptions settings page. Vouchers alone opens product activation. Vouchers
                // off leaves only Cancel.
                if (displaySubscriptions && voucherEnabled) {
                    setPositiveButton(R.string.open_subscriptions) {
                        add(
                            this@MainFragment,
                            SettingsFragment.create(SettingsFragment.Category.SUBSCRIPTIONS)
                        )
                    }
                } else if (voucherEnabled) {
                    setPositiveButton(R.string.add_subscription) {
                        add(
                            this@MainFragment,
                            ProductActivationFragment()
                        )
                    }
                }
            }
            .setNegativeButton(R.string.cancel)
            .show()
            .let { modal = it }
    }

    /**
     * Clears pending handler work so neither runnable touches a destroyed fragment. Closes any
     * open dialog and stops subscription callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        handler.removeCallbacksAndMessages(null)
        modal?.close()

        SubscriptionsChecker.removeCallback(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inside `apply`, `this` is the inflated root. The synthetic accessors such as `menu`,
        // `promos` and `accountDetails` resolve against it.
        return inflater.inflate(R.layout.fragment_main, container, false).apply {
            // Mirrors the button's focus into the selected state of its foreground view.
            accountDetails.setOnFocusChangeListener { _, hasFocus -> accountDetailsForeground.isSelected = hasFocus }

            // The account button is shown only when the `profiles_enabled` resource is true.
            accountDetails.isVisible = resources.getBoolean(R.bool.profiles_enabled)
            // Observers use `viewLifecycleOwner`, so they stop when the view is destroyed, even if
            // the fragment lives on.
            observe(model.currentProfile, viewLifecycleOwner) { profile ->
                accountDetails.loadUrl(profile?.iconUrl, R.drawable.ic_user_circle)
            }
            findViewById<View>(R.id.activate).setOnClickListener { add(this@MainFragment, ProductActivationFragment()) }

            (loadingView.getView(MultiStateView.ViewState.LOADING))?.let {
                // Puts the app name into the welcome text of the loading-state view.
                it.findViewById<TextView>(R.id.title).text =
                    getString(R.string.welcome_to_placeholder, getString(R.string.app_name))
            }

            val menuRecycler = menu
            val menuAdapter = menuRecycler.init(MenuItemTypePresenter(::openMenu))
            // The promo presenter gets this fragment and `openPromo` as its click handler. The
            // error presenter's retry calls `model.onRefresh`.
            @Suppress("UNCHECKED_CAST") val promoPresenter = PromoPresenter(this@MainFragment, ::openPromo)
            @Suppress("UNCHECKED_CAST") val errorPresenter = ErrorPresenter(model::onRefresh)
            promos.addOnPageChangeListener(this@MainFragment)
            // The pager holds mixed items. Each `Promo` gets the promo presenter and each
            // `Throwable` gets the error page. Any other type throws, so the model must emit only
            // these two.
            val promoAdapter = promos.init(object : ItemPresenterSelector<Any> {
                override fun getItemPresenter(item: Any, position: Int, totalCount: Int): ItemPresenter<Any> {
                    return when (item) {
                        is Promo -> promoPresenter as ItemPresenter<Any>
                        is Throwable -> errorPresenter as ItemPresenter<Any>
                        else -> throw IllegalArgumentException("Unsupported item $item")
                    }
                }
            })

            observe(model.connectionType, viewLifecycleOwner) {
                // Any type not listed here, including VPN and null, shows the Wi-Fi icon.
                networkSettings.setImageResource(when (it) {
                    DeviceRepository.NetworkType.ETHERNET -> R.drawable.ic_ethernet
                    DeviceRepository.NetworkType.BLUETOOTH -> R.drawable.ic_bluetooth
                    DeviceRepository.NetworkType.NONE -> R.drawable.no_connection
                    else -> R.drawable.ic_wifi
                })
            }
            // A null state is shown as LOADING.
            observe(model.state, viewLifecycleOwner) { state ->
                loadingView.viewState = state?.viewState ?: MultiStateView.ViewState.LOADING
            }
            observe(model.shouldShowNoSubscriptionsWarning, viewLifecycleOwner) { show ->
                noSubscriptionsCard.isVisible = show
                // When the warning appears, focus jumps to its activate button.
                if (show) postRequestFocus(findViewById<View>(R.id.activate))
            }
            observe(model.menu, viewLifecycleOwner) {
                menuAdapter.items = it

                // With an empty menu, pressing down from the three top buttons lands on the promo
                // pager instead of the menu list.
                val nextDown = if (it.isEmpty()) promos.id else menuRecycler.id
                networkSettings.nextFocusDownId = nextDown
                accountDetails.nextFocusDownId = nextDown
                settings.nextFocusDownId = nextDown
            }
            observe(model.promos, viewLifecycleOwner) { list ->
                val onlyPromos = list.filterIsInstance<Promo>()
                val hasError = list.any { it is Throwable }

                promoPresenter.apply {
                    // `postValue` hands the list over asynchronously on the main thread, not
                    // immediately.
                    items.postValue(onlyPromos)
                }

                promoAdapter.run {
                    items = list
                    // Wrap-around paging is turned off while an error entry is present.
                    infinite = !hasError
                }

                // Auto-switching runs only when the list holds promos and no error page.
                // The pending callback is removed first, so only one chain of switching runs. The
                // fragment's handler is named, as the chain reposts itself there; a bare handler
                // in this block would be the view's.
                this@MainFragment.handler.removeCallbacks(bannerSwitchingRunnable)
                if (!hasError && list.isNotEmpty()) {
                    this@MainFragment.handler.postDelayed(bannerSwitchingRunnable, PROMO_SWITCHING_TIMEOUT)
                }

                // With no items the pager is hidden. The small logo then hides and the big one
                // shows; with items it is the reverse.
                promos.isGone = list.isEmpty()
                // Starting a thousand rounds of the list in leaves room to page both ways when the
                // adapter is infinite, so the first banner can be scrolled back and forward from
                // the start. (The middle of Int.MAX_VALUE overflowed ViewPager's int offsets, piling
                // every page on one spot.) Each new list resets the position.
                promos.setCurrentItem(list.size * 1000, false)
                logoSmall.isInvisible = list.isEmpty()
                logoBig.isInvisible = list.isNotEmpty()
                TransitionManager.beginDelayedTransition(this as ViewGroup)
            }

            // Opens the system settings screen that matches the current connection type. Ethernet
            // uses a raw action string. NONE and null fall through to Wi-Fi settings.
            networkSettings.setOnClickListener {
                try {
                    when (model.connectionType.value) {
                        DeviceRepository.NetworkType.ETHERNET -> startActivity(Intent("android.settings.ETHERNET_SETTINGS"))
                        DeviceRepository.NetworkType.VPN -> startActivity(Intent(Settings.ACTION_VPN_SETTINGS))
                        DeviceRepository.NetworkType.BLUETOOTH -> startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                        else -> startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }
                } catch (err: Throwable) {
                    // Any failure to start the settings activity, such as no handler for the
                    // intent, becomes a long toast.
                    Toast.makeText(requireContext(), R.string.unable_to_open_this_setting, Toast.LENGTH_LONG)
                        .show()
                }
            }
            // Opens a navigation host built from the profiles navigation graph.
            accountDetails.setOnClickListener { add(this@MainFragment, NavHostFragment.create(R.navigation.nav_profiles)) }
            settings.setOnClickListener {  add(this@MainFragment, SettingsFragment.create(SettingsFragment.Category.ACCOUNT)) }
        }
    }

    /**
     * Only the four catalog types open a screen. Every other menu type does nothing.
     */
    internal fun openMenu(type: MenuItemType) {
        when (type) {
            MenuItemType.APPS -> {
                add(this, ApplicationsCatalogFragment())
            }
            MenuItemType.TV_SHOWS -> {
                add(this, TvShowsCatalogFragment())
            }
            MenuItemType.MOVIES -> {
                add(this, MoviesCatalogFragment())
            }
            MenuItemType.TV_CHANNELS -> {
                add(this, TvCatalogFragment())
            }
            else -> {
                // just ignore
            }
        }
    }

    /**
     * A promo without an action does nothing. Otherwise, when all the IDs a target needs are
     * present, it opens a detail or playback screen; when any is missing, it falls back to the
     * matching catalog. Playback targets go through `replace`, while catalogs and detail pages go
     * through `add`. Example: TV_SHOW_EPISODE with id 5, tvShowId 2 and a null seasonId opens the
     * TV shows catalog.
     */
    internal fun openPromo(promo: Promo) {
        val action = promo.options?.action ?: return
        val id = action.id
        val tvShowId = action.tvShowId
        val seasonId = action.seasonId
        when (promo.type) {
            PromoType.TV_CHANNEL -> {
                if (id == null) {
                    add(this, TvCatalogFragment())
                } else {
                    // Channel playback is given an `AllPlaylist` as its playlist.
                    val tvPlaylist = AllPlaylist()
                    replace(this, TvPlaybackFragment.create(id, tvPlaylist))
                }
            }
            PromoType.TV_SHOW -> {
                if (id == null) {
                    add(this, TvShowsCatalogFragment())
                } else {
                    add(this, TvShowDetailsFragment.create(id))
                }
            }
            PromoType.TV_SHOW_SEASON -> {
                if (id != null && tvShowId != null) {
                    add(this, SeasonDetailsFragment.create(tvShowId, id))
                } else {
                    add(this, TvShowsCatalogFragment())
                }
            }
            PromoType.TV_SHOW_EPISODE -> {
                if (id != null && tvShowId != null && seasonId != null) {
                    replace(this, EpisodePlaybackFragment.create(tvShowId, seasonId, id))
                } else {
                    add(this, TvShowsCatalogFragment())
                }
            }
            PromoType.VOD_MOVIE -> {
                if (id == null) {
                    add(this, MoviesCatalogFragment())
                } else {
                    replace(this, MoviePlaybackFragment.create(id))
                }
            }
            PromoType.NAVIGATE -> {
                // SETTINGS opens the settings screen with no category. Other paths pick a
                // category. Unknown paths are only logged.
                when(action.path) {
                    NavigatePath.ABOUT -> add(this, SettingsFragment.create(SettingsFragment.Category.ABOUT))
                    NavigatePath.SUPPORT -> add(this, SettingsFragment.create(SettingsFragment.Category.SUPPORT))
                    NavigatePath.SETTINGS -> add(this, SettingsFragment())
                    NavigatePath.CUSTOMER_DETAILS -> add(this, SettingsFragment.create(SettingsFragment.Category.ACCOUNT))
                    else -> Log.w("Promo", "can't navigate promo $promo")
                }

            }
            else -> {
                Log.w("Promo", "can't navigate promo $promo")
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // implementation of ViewPager.OnPageChangeListener
    }

    override fun onPageScrollStateChanged(state: Int) {
        // implementation of ViewPager.OnPageChangeListener
    }

    override fun onPageSelected(position: Int) {
        // implementation of ViewPager.OnPageChangeListener
    }

    // Retries until the first menu item is laid out, then focuses it
    private inner class FocusOnFirstItemRunnable : Runnable {
        /**
         * `view` is null before onCreateView and after the view is destroyed. In that case polling
         * repeats every 100 ms until the first item exists or onDestroy clears the handler.
         */
        override fun run() {
            val item = view?.menu?.layoutManager?.findViewByPosition(0)
            if (item == null) {
                handler.postDelayed(this, 100)
            } else {
                postRequestFocus(item)
            }
        }
    }

    private val bannerSwitchingRunnable = object : Runnable {
        override fun run() {
            // With no view, it returns without reposting, which ends the switching chain.
            val banners = view?.promos ?: return
            // Advances one page with animation. On the adapter's infinite mode this keeps moving
            // forward through the list.
            banners.setCurrentItem(banners.currentItem + 1, true)
            // Reposts itself, so it loops every 10 s until the promos observer or onDestroy
            // removes it.
            handler.postDelayed(this, PROMO_SWITCHING_TIMEOUT)
        }
    }
}
