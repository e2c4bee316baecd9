/*
 * Builds the main browse screen from an activity-scoped MainViewModel that publishes lists of
 * promos, menu entries, channels, movies, shows, radio stations and apps. Each list observer fills
 * its row's own adapter, then inserts or removes that row at a fixed key of a sparse root adapter,
 * which orders rows by key. Card clicks, side-menu header clicks and promo clicks all end in
 * onItemClicked or handlePromoButtonClick, which open other fragments or activities. A custom
 * headers fragment reaches private leanback fields through reflection delegates so it can host a
 * profile header. A main-thread runnable rotates the promo row while it is selected, and
 * subscription callbacks close any previous modal before showing a new one.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.HeadersSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SinglePresenterSelector
import androidx.leanback.widget.SparseArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.common.NavigatePath
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.api.entities.promo.PromoType
import com.belvofen.webtv.client.modern.model.MainViewModel
import com.belvofen.webtv.client.modern.model.data.ErrorRow
import com.belvofen.webtv.client.modern.presenter.ApplicationInfoPresenter
import com.belvofen.webtv.client.modern.presenter.ErrorPresenter
import com.belvofen.webtv.client.modern.presenter.IconHeaderItemPresenter
import com.belvofen.webtv.client.modern.presenter.MenuItemTypePresenter
import com.belvofen.webtv.client.modern.presenter.PromoPresenter
import com.belvofen.webtv.client.modern.presenter.RadioStationPresenter
import com.belvofen.webtv.client.modern.presenter.TvChannelPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowCardPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.modern.presenter.selector.ListRowErrorPresenterSelector
import com.belvofen.webtv.client.modern.presenter.selector.ListRowErrorPresenterSelector.UnelevatedListRow
import com.belvofen.webtv.client.modern.ui.activity.AboutActivity
import com.belvofen.webtv.client.modern.ui.activity.AppSettingsActivity
import com.belvofen.webtv.client.modern.ui.fragment.activation.ProductActivationFragment
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioCatalogFragment
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioStationPlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.SeasonDetailsFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowsCatalogFragment
import com.belvofen.webtv.client.modern.util.DefaultDiffCallback
import com.belvofen.webtv.client.modern.util.StatefullFragment
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.replace
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.modern.view.title.MainTitleView
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.system.SubscriptionsChecker
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.toast
import com.kennyc.view.MultiStateView

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.Closeable
import java.text.SimpleDateFormat

class MainFragment : MultiStateBrowseFragment(),
    ErrorPresenter.OnRetryListener,
    OnItemViewClickedListener,
    KeyEventListener,
    SubscriptionsChecker.Callback,
    HeadersSupportFragment.OnHeaderClickedListener,
    OnItemViewSelectedListener,
    HeadersSupportFragment.OnHeaderViewSelectedListener,
    StatefullFragment {

    private lateinit var preferencesRepository: PreferencesRepository

    /**
     * Root rows adapter. SparseArrayObjectAdapter keeps rows sorted by their integer key, so the
     * *_INDEX constants fix the on-screen order no matter which observer fires first: error on
     * top, then promos, menu, channels, movies, shows, radio and apps.
     */
    private val adapter = SparseArrayObjectAdapter(ListRowErrorPresenterSelector(this))
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance.
     * activity!! throws if this is read before the fragment is attached; the first read happens in
     * onCreate.
     */
    private val model: MainViewModel by lazy { ViewModelProvider(activity!!).get(MainViewModel::class.java) }

    /**
     * Side-menu header list. The menu observer fills it, and onViewCreated attaches it to the
     * headers fragment.
     */
    private val headersAdapter = ArrayObjectAdapter()

    /**
     * Kept as a field because the promo observer also assigns it the current item list, before the
     * adapter diff runs.
     */
    private val promosPresenter = PromoPresenter()
    private val promosAdapter = ArrayObjectAdapter(promosPresenter)
    private val promosRow = UnelevatedListRow(promosAdapter)

    private val menuAdapter = ArrayObjectAdapter(MenuItemTypePresenter())
    /**
     * The header starts empty; the promo observer swaps in the app title when promos exist.
     */
    private val menuRow = UnelevatedListRow(HeaderItem(""), menuAdapter)

    private val channelsAdapter = ArrayObjectAdapter(TvChannelPresenter())
    /**
     * Lazy because getString and resources need an attached fragment. A resource flag chooses
     * between the all-channels label and the recommended-channels label.
     */
    private val channelsRow by lazy {
        UnelevatedListRow(
            HeaderItem(
                getString(
                    if (resources.getBoolean(R.bool.replace_recommended_channels_with_all)) {
                        R.string.all_channels
                    } else {
                        R.string.recommended_tv_channels
                    }
                )
            ),
            channelsAdapter
        )
    }

    private val moviesAdapter = ArrayObjectAdapter(VideoTitlePresenter())
    private val moviesRow by lazy {
        UnelevatedListRow(
            HeaderItem(getString(R.string.recommended_movies)),
            moviesAdapter
        )
    }

    private val tvShowsAdapter = ArrayObjectAdapter(TvShowCardPresenter())
    private val tvShowsRow by lazy {
        UnelevatedListRow(
            HeaderItem(getString(R.string.recommended_tv_shows)),
            tvShowsAdapter
        )
    }

    private val radioStationsAdapter = ArrayObjectAdapter(RadioStationPresenter())
    private val radioStationsRow by lazy {
        UnelevatedListRow(
            HeaderItem(getString(R.string.recommended_radio_stations)),
            radioStationsAdapter
        )
    }

    /**
     * Currently shown subscription modal. It is closed before another is shown and again in
     * onDestroy.
     */
    private var dialog: Closeable? = null

    private val appsAdapter = ArrayObjectAdapter(ApplicationInfoPresenter())
    private val appsRow by lazy { ListRow(HeaderItem(getString(R.string.apps)), appsAdapter) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen stays on the splash loading view until the model's state observer switches it
        // to content.
        showLoading()
        preferencesRepository = PreferencesRepository.getInstance(requireContext())
        setHeadersState(BrowseSupportFragment.HEADERS_HIDDEN)
        val brand = listOf("sabrestv", "fgt")
        badgeDrawable =
            context?.getDrawableCompat(if (brand.contains("ittv")) R.drawable.ic_logo else R.drawable.ic_logo_branded_simple)
        setHeaderPresenterSelector(
            SinglePresenterSelector(
                IconHeaderItemPresenter(
                    resources.getDimensionPixelSize(
                        R.dimen.default_gap
                    )
                )
            )
        )
        // The menu row is placed before setAdapter, so it exists from the first layout; its items
        // arrive later from model.menu.
        adapter[MENU_INDEX] = menuRow
        setAdapter(adapter)
        // LoadingState goes back to the splash view. ContentState removes the error row.
        // ErrorState puts an ErrorRow at key 0, so it renders above every other row while the
        // loaded rows stay visible. Any other state is ignored.
        model.state.observe(this) { state ->
            if (state is MainViewModel.LoadingState) {
                showLoading()
            } else if (state is MainViewModel.ContentState) {
                adapter.clear(ERROR_INDEX)
                showContent()
            } else if (state is MainViewModel.ErrorState) {
                adapter[ERROR_INDEX] = ErrorRow(error = state.error)
                showContent()
            }
        }
        // Every content observer follows the same rule. It diffs the new list into the row's own
        // adapter, then puts the row at its fixed key when the list is non-empty and clears that
        // key when it is empty, so no empty row is shown.
        model.apps.observe(this) { items ->
            appsAdapter.setItems(items, DefaultDiffCallback)
            if (items.isEmpty()) {
                adapter.clear(APPS_INDEX)
            } else {
                adapter[APPS_INDEX] = appsRow
            }
        }
        model.channels.observe(this) { items ->
            channelsAdapter.setItems(items, DefaultDiffCallback)
            if (items.isEmpty()) {
                adapter.clear(CHANNELS_INDEX)
            } else {
                adapter[CHANNELS_INDEX] = channelsRow
            }
        }
        // Side-menu headers always start with Search and Home, followed by one MenuRow per model
        // item. Header position 1 is therefore Home, which onTransitionStart focuses.
        model.menu.observe(this) { items ->
            menuAdapter.setItems(items, DefaultDiffCallback)
            headersAdapter.setItems(
                listOf(
                    MenuRow(requireContext(), MenuItemType.SEARCH),
                    MenuRow(requireContext(), MenuItemType.HOME)
                ) + items.map { MenuRow(requireContext(), it) },
                SimpleDiffCallback
            )
        }
        model.movies.observe(this) { items ->
            moviesAdapter.setItems(items, DefaultDiffCallback)
            if (items.isEmpty()) {
                adapter.clear(MOVIES_INDEX)
            } else {
                adapter[MOVIES_INDEX] = moviesRow
            }
        }
        // Besides toggling the promo row, this observer retitles the menu row: an empty header
        // when there are no promos, the app title otherwise.
        model.promos.observe(this) { items ->
            promosPresenter.items = items
            promosAdapter.setItems(items, DefaultDiffCallback)
            if (items.isEmpty()) {
                adapter.clear(PROMOS_INDEX)
            } else {
                adapter[PROMOS_INDEX] = promosRow
            }
            menuRow.headerItem = HeaderItem(
                when {
                    items.isEmpty() -> ""
                    else -> getString(R.string.app_tm)
                }
            )
            // The menu row object is reused, so the root adapter must be told it changed before
            // the new header is rebound. indexOf is used because the row's position shifts with
            // the presence of the promo and error rows; for example, it is 0 when both are absent
            // and 2 when both are present.
            adapter.notifyItemRangeChanged(adapter.indexOf(menuRow), 1)
        }

        model.tvShows.observe(this) { items ->
            tvShowsAdapter.setItems(items, DefaultDiffCallback)
            if (items.isEmpty()) {
                adapter.clear(TV_SHOWS_INDEX)
            } else {
                adapter[TV_SHOWS_INDEX] = tvShowsRow
            }
        }
        model.radioStations.observe(this) { items ->
            radioStationsAdapter.setItems(items, DefaultDiffCallback)
            if (items.isEmpty()) {
                adapter.clear(RADIO_INDEX)
            } else {
                adapter[RADIO_INDEX] = radioStationsRow
            }
        }
        // This fragment handles both card clicks and card selection; selection drives the promo
        // rotation.
        onItemViewClickedListener = this
        onItemViewSelectedListener = this
        // The search orb replaces this screen with search, while the Search menu entry in
        // onItemClicked adds it instead.
        setOnSearchClickedListener { replace(SearchFragment.create()) }
        // Registers for no-subscription and expiry callbacks; onDestroy removes this registration.
        SubscriptionsChecker.addCallback(requireContext(), this)
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Rotation runs only while an item in the promo row is selected; selecting any other row,
        // or a null row, stops it. start resets the timer on each promo selection, so manual
        // browsing postpones the next automatic step by a full timeout.
        when (row) {
            promosRow -> promoSwitcher.start()
            else -> promoSwitcher.close()
        }
    }

    override fun onHeaderSelected(viewHolder: RowHeaderPresenter.ViewHolder?, row: Row?) {

    }

    /**
     * headersAdapter is only ever filled with MenuRow objects, so the cast holds; any other Row
     * would throw ClassCastException.
     */
    override fun onHeaderClicked(viewHolder: RowHeaderPresenter.ViewHolder?, row: Row?) {
        row as MenuRow
        startHeadersTransition(false)
        // The headers are collapsed first, and the menu action runs 800 ms later through the same
        // onItemClicked path that card clicks use. If the view is already gone, nothing is posted.
        view?.postDelayed({
            onItemClicked(null, row.menu, null, row)
        }, 800)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The headers fragment is wired here, once the browse fragment has created its views,
        // rather than in onCreate.
        headersSupportFragment.adapter = headersAdapter

        headersSupportFragment.setOnHeaderViewSelectedListener(this)
        headersSupportFragment.setOnHeaderClickedListener(this)
    }

    /**
     * Side-menu header row that wraps a MenuItemType and shows its icon and title through
     * IconHeaderItem; onHeaderClicked reads menu back from it.
     */
    class MenuRow(context: Context, val menu: MenuItemType) : Row(
        IconHeaderItemPresenter.IconHeaderItem(
            context,
            menu.iconResId, menu.titleResId
        )
    )

    /**
     * Headers panel with a profile header above the menu list. Leanback keeps the grid and a
     * pending-transition flag in private fields of BaseRowSupportFragment, so the two delegates
     * below read and write those fields by reflection. Each property name must match the private
     * field name exactly.
     */
    class HeadersFragment : androidx.leanback.app.HeadersSupportFragment() {

        private var mVerticalGridView: VerticalGridView
            by VerticalGridViewReflectionProperty("androidx.leanback.app.BaseRowSupportFragment")

        private var mPendingTransitionPrepare: Boolean
            by BooleanReflectionProperty("androidx.leanback.app.BaseRowSupportFragment")

        /**
         * Subscription to the current profile. It is replaced on every onCreateView and disposed
         * in onDestroyView.
         */
        private var profileDisposable: Disposable? = null

        private val customerRepository by lazy { CustomerRepository.getInstance(requireContext()) }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val view = inflater
                .inflate(R.layout.headers_fragment_main, container, false)

            // The profile header and divider are hidden with INVISIBLE rather than GONE, so they
            // keep their space when profiles are disabled.
            view.findViewById<ConstraintLayout>(R.id.profileHeader).visibility =
                if (resources.getBoolean(R.bool.profiles_enabled)) View.VISIBLE else View.INVISIBLE
            view.findViewById<LinearLayout>(R.id.divider).visibility =
                if (resources.getBoolean(R.bool.profiles_enabled)) View.VISIBLE else View.INVISIBLE
            // Writing the library's private grid field lets base-class code that reads that field
            // work with this layout's grid.
            mVerticalGridView = view.findViewById(R.id.browse_headers)
            mVerticalGridView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // This override never calls the base onCreateView, so the deferred transition
            // preparation that waits for the grid is replayed here. The flag is cleared first, so
            // the preparation runs once.
            if (mPendingTransitionPrepare) {
                mPendingTransitionPrepare = false
                onTransitionPrepare()
            }

            // Clicking the profile header collapses the headers, then replaces the browse screen
            // with the profiles navigation graph.
            view.findViewById<ConstraintLayout>(R.id.profileHeader).setOnClickListener {
                (parentFragment as? BrowseSupportFragment)?.startHeadersTransition(false)
                replace(NavHostFragment.create(R.navigation.nav_profiles))
            }

            // Focus on the header container is mirrored into the selected state of the avatar
            // circle, the name and the switch label.
            view.findViewById<ConstraintLayout>(R.id.profileHeader).onFocusChangeListener =
                View.OnFocusChangeListener { _, b ->
                    view.findViewById<View>(R.id.avatarCircle).isSelected = b
                    view.findViewById<SubpixelTextView>(R.id.name).isSelected = b
                    view.findViewById<SubpixelTextView>(R.id.switchProfiles).isSelected = b
                }

            // Any earlier subscription is disposed first, so only the newest view receives profile
            // updates. A null profile passes a null URL with the default avatar resource, and sets
            // a null name.
            profileDisposable?.dispose()
            profileDisposable = customerRepository.currentProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val profile = it.value
                    view.findViewById<CircleImageView>(R.id.avatar)
                        .loadUrl(profile?.iconUrl, R.drawable.ic_user_avatar)
                    view.findViewById<SubpixelTextView>(R.id.name).text = profile?.name
                }

            return view
        }

        /**
         * Selection is derived from focus: the adapter position of the focused child. It is -1
         * when the grid has no layout manager or nothing inside it holds focus.
         */
        override fun getSelectedPosition(): Int {
            val layoutManager = mVerticalGridView.layoutManager ?: return -1
            val view = layoutManager.focusedChild ?: return -1
            return mVerticalGridView.getChildAdapterPosition(view)
        }

        /**
         * Position requests from the browse fragment are ignored; the grid's own focus decides
         * what is selected.
         */
        override fun setSelectedPosition(position: Int, smooth: Boolean) = Unit

        override fun onDestroyView() {
            super.onDestroyView()
            profileDisposable?.dispose()
            profileDisposable = null
        }

        /**
         * The body is empty and super is not called, so the base class's end-of-transition work
         * does not run.
         */
        override fun onTransitionEnd() = Unit

        /**
         * Runs when the headers start sliding in or out, and moves the title badge and search orb
         * along with the panel.
         */
        override fun onTransitionStart() {
            super.onTransitionStart()
            val context = context ?: return
            val activity =
                (parentFragment as? BrowseSupportFragment) ?: return
            val sceneTitle =
                activity.titleView.findViewById<View>(R.id.browse_badge) ?: return
            val sceneOrb =
                activity.titleView.findViewById<View>(R.id.browse_orb)
            val showingHeaders = activity.isShowingHeaders
            val orbWidth =
                context.resources.getDimensionPixelSize(R.dimen.lb_search_orb_size)
            val paddingStart =
                context.resources.getDimensionPixelSize(R.dimen.lb_browse_padding_start)
            // The badge shifts by the headers width minus the orb size and the start padding;
            // widths of 270, 52 and 56 px would give 162 px. When the headers hide, it returns to
            // 0.
            val translationX = if (showingHeaders) (context.resources.getDimensionPixelSize(
                R.dimen.lb_browse_headers_width
            ) - orbWidth - paddingStart).toFloat() else 0F
            // When opening, the badge waits 1.5 times leanback's transition delay, so 200 ms
            // becomes 300 ms; when closing it starts at once.
            val transitionDelay = if (showingHeaders)
                (context.resources.getInteger(R.integer.lb_browse_headers_transition_delay) * 1.5).toLong()
            else
                0L
            sceneTitle.animate().translationX(translationX).also {
                    it.startDelay = transitionDelay
                    it.duration = (context.resources
                        .getInteger(R.integer.lb_browse_headers_transition_duration)).toLong()
                }.start()
            // The orb fades out and stops taking focus while the headers are showing, and comes
            // back when they hide.
            if (sceneOrb != null) {
                sceneOrb.animate()?.alpha(if (showingHeaders) 0F else 1F)?.start()
                sceneOrb.isFocusable = !showingHeaders
            }
            // Position 1 is Home, because the headers list is Search, Home, then the model's menu
            // entries.
            if (showingHeaders) {
                mVerticalGridView.requestFocusOnItem(1, false)
            }
        }
    }

    /**
     * Every call wraps the real context in a new ContextThemeWrapper with AppTheme_Main, so
     * resources, inflation and modals built from context use that theme.
     */
    override fun getContext(): Context? =
        ContextThemeWrapper(super.getContext(), R.style.AppTheme_Main)

    /**
     * With headers hidden, the Menu key focuses the profile header and consumes the key. With
     * headers and profile header showing, Up from header 0 moves focus to the profile header, and
     * Down from the profile header returns to header 0; each returns the focus request's result.
     * Every other case reports the key as unhandled.
     */
    override fun onKeyDown(code: Int): Boolean {
        val selected = headersSupportFragment.selectedPosition
        val profileView = headersSupportFragment.view?.findViewById<View>(R.id.profileHeader)
        return when {
            code == KeyEvent.KEYCODE_MENU && !isShowingHeaders -> {
                profileView?.requestFocus()
                true
            }
            profileView != null && profileView.visibility == View.VISIBLE && isShowingHeaders -> when {
                selected == 0 && code == KeyEvent.KEYCODE_DPAD_UP -> {
                    profileView.requestFocus()
                }
                profileView.isFocused && code == KeyEvent.KEYCODE_DPAD_DOWN -> {
                    headersSupportFragment
                        .verticalGridView
                        .requestFocusOnItem(0)
                }
                else -> false
            }
            else -> false
        }
    }

    override fun onInflateTitleView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.view_main_title, parent, false)
        val title = root.findViewById<MainTitleView>(R.id.browse_title_group)
        // Bound to the view's lifecycle, so the ticker observation ends when the title view is
        // destroyed.
        model.tickerText.observe(viewLifecycleOwner) {
            title.setTickerText(it)
        }
        return root
    }

    /**
     * Retry from the error row reloads everything through the model; the error itself is not
     * inspected.
     */
    override fun onRetry(error: Throwable) {
        model.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending promo rotation posts, unregisters the subscription callback and closes any
        // open modal.
        promoSwitcher.close()
        SubscriptionsChecker.removeCallback(this)

        dialog?.close()
    }

    override fun onMultiStateViewCreated(multiStateView: MultiStateView) {
        // Animations are off while the initial LOADING state is set, so the splash appears without
        // a transition; they are re-enabled for later state changes.
        multiStateView.setAnimateLayoutChanges(false)
        multiStateView.viewState = MultiStateView.ViewState.LOADING
        multiStateView.setAnimateLayoutChanges(true)
    }

    override fun onCreateLoadingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.view_splash_screen, container, false)
        // The splash title inserts the app name into the welcome string.
        view.findViewById<TextView>(R.id.title).text =
            getString(R.string.welcome_to_placeholder, getString(R.string.app_tm))
        return view
    }

    override fun onNoActiveSubscriptions(voucherEnabled: Boolean) {
        // Without a context, no modal is shown. Any open modal is closed first. The
        // add-subscription button appears only when vouchers are enabled; otherwise only Cancel is
        // offered.
        val context = context ?: return
        dialog?.close()
        val builder = Modal.Builder(context)
            .setColorRes(R.color.color_error)
            .setTitle(context.getString(R.string.no_active_subscriptions))
            .setMessage(context.getString(R.string.no_active_subscriptions_message))
        if (voucherEnabled) {
            builder.setPositiveButton(R.string.add_subscription) {
                add(ProductActivationFragment())
            }
        }
        dialog = builder.setNegativeButton(R.string.cancel)
            .show()
    }

    override fun onSubscriptionExpireSoon(
        subscription: Subscription,
        voucherEnabled: Boolean
    ) {
        val context = context ?: return
        // Only the first product's title is used; with no products the name is empty. The expiry
        // is formatted in the default locale's date-time style.
        val product = subscription.products.firstOrNull()?.title
        val message = context.getString(
            R.string.subscription_x_will_expire_on_x,
            product.orEmpty(),
            SimpleDateFormat.getDateTimeInstance().format(subscription.expires)
        )
        val purchaseSubscriptionEnabled =
            context.resources.getBoolean(R.bool.ui_display_subscriptions)
        dialog?.close()
        val builder = Modal.Builder(context)
            .setColorRes(R.color.color_error)
            .setTitle(context.getString(R.string.your_subscriptions_will_expire_soon))
            .setMessage(message)
        // With both flags set, an Open subscriptions button leads to product activation. With
        // vouchers alone, an Add subscription button leads to account details. Otherwise only
        // Cancel is offered.
        if (purchaseSubscriptionEnabled && voucherEnabled) {
            builder.setPositiveButton(R.string.open_subscriptions) {
                add(ProductActivationFragment())
            }
        } else if (voucherEnabled) {
            builder.setPositiveButton(R.string.add_subscription) {
                add(AccountDetailsFragment())
            }
        }
        dialog = builder.setNegativeButton(R.string.cancel)
            .show()
    }

    /**
     * Leanback calls this to build the headers panel, which here is the custom HeadersFragment.
     */
    override fun onCreateHeadersSupportFragment(): HeadersSupportFragment {
        return HeadersFragment()
    }

    /**
     * With the catalog preference off, playback starts on the model's first channel. If there is
     * none, return exits before add runs, so nothing opens. Otherwise a resource flag picks the
     * detailed catalog or the short one.
     */
    private fun openTvCatalog() {
        val showTvCatalog = PreferencesRepository.getInstance(requireContext()).showTvCatalog
        add(
            if (!showTvCatalog) {
                TvChannelPlaybackFragment.create(
                    id = model.firstChannel?.id ?: return
                )
            } else {
                if (resources.getBoolean(R.bool.skip_short_tv_catalog)) {
                    TvChannelsDetailedCatalogFragment.create()
                } else {
                    TvChannelsCatalogFragment.create()
                }
            }
        )
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // The headers collapse before any navigation, for card clicks and menu clicks alike.
        startHeadersTransition(false)
        when (item) {
            MenuItemType.HOME -> {
                getMainFragment()?.view?.requestFocus()
            }
            MenuItemType.SEARCH -> {
                add(SearchFragment.create())
            }
            MenuItemType.TV_CHANNELS -> openTvCatalog()
            MenuItemType.MOVIES -> add(MoviesCatalogFragment())
            MenuItemType.TV_SHOWS -> add(TvShowsCatalogFragment())
            MenuItemType.SUPPORT -> add(SupportFragment())
            MenuItemType.FAVORITES -> add(FavoritesFragment())
            // About and Settings start separate activities; without a context the click is
            // dropped.
            MenuItemType.ABOUT -> AboutActivity.start(context ?: return)
            MenuItemType.ACCOUNT -> add(AccountDetailsFragment())
            MenuItemType.MANAGE_ACCOUNT -> add(ManageAccountFragment())
            MenuItemType.SETTINGS -> AppSettingsActivity.start(context ?: return)
            MenuItemType.BRAND_TV -> add(
                TvChannelPlaybackFragment.create(
                    id = "5c752c0f97373700010f26e1"
                )
            )
            MenuItemType.BRAND_INFO -> add(BrandInfoFragment())
            MenuItemType.INFO -> add(InfoFragment())
            MenuItemType.RADIO -> add(RadioCatalogFragment())
            // The guide opens playback of the first channel with the EPG shown; if there is no
            // first channel, nothing happens.
            MenuItemType.EPG -> {
                add(
                    TvChannelPlaybackFragment.create(
                        id = model.firstChannel?.id ?: return,
                        showEpg = true
                    )
                )
            }
            MenuItemType.RECORDINGS -> {
                add(RecordingsCatalogFragment())
            }
            is Promo -> {
                handlePromoButtonClick(item)
            }
            is TvShow -> {
                add(TvShowDetailsFragment.create(item.id))
            }
            is VideoTitle -> {
                add(MovieDetailsFragment.create(item.id))
            }
            is ApplicationInfo -> {
                startApp(item)
            }
            is TvChannel -> {
                // Playback receives the ids of every TV channel in the clicked row, skipping null
                // ids, plus the row's header name. A click that has no ListRow gives an empty list
                // and a null name.
                val channelIdList =
                    (row as? ListRow)?.adapter?.toList()?.filterIsInstance<TvChannel>()
                        ?.mapNotNull { it.id }
                        .orEmpty()
                val name = (row as? ListRow)?.headerItem?.name
                add(TvChannelPlaybackFragment.create(item.id, null, name, channelIdList))
            }
            is RadioChannel -> {
                // Same as TV channels, but the ids are collected from the radio channels in the
                // row.
                val channelIdList =
                    (row as? ListRow)?.adapter?.toList()?.filterIsInstance<RadioChannel>()
                        ?.mapNotNull { it.id }
                        .orEmpty()
                val name = (row as? ListRow)?.headerItem?.name
                add(RadioStationPlaybackFragment.create(item.id, null, name, channelIdList))
            }
        }
    }

    private fun startApp(app: ApplicationInfo) {
        val packageManager = context?.packageManager ?: return
        val packageName = app.packageName
        // On API 21 and later the TV launcher intent is preferred, falling back to the normal
        // launch intent. An app that has neither is ignored.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            packageManager.getLeanbackLaunchIntentForPackage(packageName)
                ?: packageManager.getLaunchIntentForPackage(packageName)
        } else {
            packageManager.getLaunchIntentForPackage(packageName)
        } ?: return
        // NEW_TASK starts the app in its own task. Any launch failure shows a toast instead of
        // propagating.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (t: Throwable) {
            context?.toast(R.string.can_not_open_application)
        }
    }

    /**
     * Promos without options or an action do nothing. Each type opens the specific item when its
     * ids are present and falls back to the matching catalog when they are not. Playback targets
     * use replace; details and catalogs use add.
     */
    private fun handlePromoButtonClick(promo: Promo) {
        val action = promo.options?.action ?: return
        val id = action.id
        val tvShowId = action.tvShowId
        val seasonId = action.seasonId
        when (promo.type) {
            PromoType.TV_CHANNEL -> {
                if (id == null) {
                    openTvCatalog()
                } else {
                    replace(TvChannelPlaybackFragment.create(id))
                }
            }
            PromoType.TV_SHOW -> {
                if (id == null) {
                    add(TvShowsCatalogFragment())
                } else {
                    add(TvShowDetailsFragment.create(id))
                }
            }
            PromoType.TV_SHOW_SEASON -> {
                // A season needs both the season id and its show id; if either is missing, the
                // click falls back to the shows catalog.
                if (id != null && tvShowId != null) {
                    add(
                        SeasonDetailsFragment.create(
                            tvShowId,
                            id
                        )
                    )
                } else {
                    add(TvShowsCatalogFragment())
                }
            }
            PromoType.TV_SHOW_EPISODE -> {
                // An episode needs all three ids (show, season and episode); if any is missing,
                // the click falls back to the shows catalog.
                if (id != null && tvShowId != null && seasonId != null) {
                    replace(
                        EpisodePlaybackFragment.create(
                            tvShowId,
                            seasonId,
                            id
                        )
                    )
                } else {
                    add(TvShowsCatalogFragment())
                }
            }
            PromoType.VOD_MOVIE -> {
                if (id == null) {
                    add(MoviesCatalogFragment())
                } else {
                    replace(MoviePlaybackFragment.create(id))
                }
            }
            PromoType.NAVIGATE -> {
                // Navigate promos map a fixed set of paths to screens; unknown or null paths are
                // only logged.
                when (action.path) {
                    NavigatePath.CUSTOMER_DETAILS -> add(AccountDetailsFragment())
                    NavigatePath.FAVORITES -> add(FavoritesFragment())
                    NavigatePath.SUPPORT -> add(SupportFragment())
                    NavigatePath.ABOUT -> AboutActivity.start(context ?: return)
                    NavigatePath.SETTINGS -> AppSettingsActivity.start(context ?: return)
                    else -> Log.w("Promo", "can't navigate promo $promo")
                }
            }
            else -> {
                Log.w("Promo", "can't navigate promo $promo")
            }
        }
    }

    @Suppress("PrivatePropertyName")
    companion object {
        /**
         * Keys in the sparse root adapter; lower keys appear higher on screen.
         */
        const val ERROR_INDEX = 0
        const val PROMOS_INDEX = 1
        const val MENU_INDEX = 2
        const val CHANNELS_INDEX = 3
        const val MOVIES_INDEX = 4
        const val TV_SHOWS_INDEX = 5
        const val RADIO_INDEX = 6
        const val APPS_INDEX = 7

        /**
         * Promo switching timeout
         */
        private const val PROMO_SWITCHING_TIMEOUT = 10_000L
    }

    override val maxLifecycleState: Lifecycle.State = Lifecycle.State.STARTED

    /**
     * Promo auto-rotation. onItemSelected starts and stops it, and onDestroy closes it; every post
     * goes to the main looper.
     */
    private val promoSwitcher = object : Runnable, Closeable {
        private val handler = Handler(Looper.getMainLooper())
        override fun run() {
            // The next step is scheduled before any early return, so the loop keeps ticking until
            // close removes it. It keeps ticking even while the promo row is missing, not yet
            // bound or has fewer than two items.
            handler.postDelayed(this, PROMO_SWITCHING_TIMEOUT)

            val index = this@MainFragment.adapter.indexOf(promosRow)

            if (index < 0) {
                return
            }

            val fragment = rowsSupportFragment
            val rowViewHolder = fragment?.findRowViewHolderByPosition(index)
                    as? ListRowPresenter.ViewHolder ?: return

            val adapter = rowViewHolder.gridView.adapter
            val size = adapter?.itemCount ?: 0

            if (size < 2) {
                return
            }

            // Rotation ping-pongs through the promos. With 3 items the selection goes 0, 1, 2,
            // reverses at the last index to 1, 0, then turns forward again at 0.
            if (rowViewHolder.gridView.selectedPosition == size - 1) {
                increase = false
            } else if (rowViewHolder.gridView.selectedPosition == 0) {
                increase = true
            }

            if (increase) {
                rowViewHolder.gridView.setSelectedPositionSmooth(
                    rowViewHolder.gridView.selectedPosition + 1
                )
            } else {
                rowViewHolder.gridView.setSelectedPositionSmooth(
                    rowViewHolder.gridView.selectedPosition - 1
                )
            }
        }

        // Direction of travel, kept across runs; it starts forward.
        private var increase = true

        // Removing pending runs first keeps at most one pending, so repeated selections restart
        // the 10-second countdown instead of stacking timers.
        fun start() {
            handler.removeCallbacks(this)
            handler.postDelayed(this, PROMO_SWITCHING_TIMEOUT)
        }

        override fun close() {
            handler.removeCallbacks(this)
        }
    }
}
