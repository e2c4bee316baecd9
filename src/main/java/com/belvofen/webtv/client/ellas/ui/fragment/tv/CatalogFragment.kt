/*
 * Shows a full-screen dialog catalog of TV channels as pages in a ViewPager; each page is a
 * `CatalogFragmentViewModel.Group` taken from `model.groups` and drawn by `groupPresenter`.
 * `onCreate` seeds the view model from the navigation args, and clicks on the item presenters push
 * the picked filter back into the model, which publishes new groups. A channel click sends its id
 * to the caller through the fragment result API and closes the catalog. While the dialog is
 * resumed, a key listener maps BACK and the end-direction D-pad key to paging and closing.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.dictionary.Category
import com.belvofen.webtv.client.api.entities.dictionary.Country
import com.belvofen.webtv.client.api.entities.dictionary.Genre
import com.belvofen.webtv.client.api.entities.dictionary.Language
import com.belvofen.webtv.client.databinding.FragmentEllasPlaybackCatalogRootBinding
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogBackBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCatalogCategoryBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBinding
import com.belvofen.webtv.client.ellas.viewmodel.tv.CatalogFragmentViewModel
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.observe

class CatalogFragment : DialogFragment() {

    val model: CatalogFragmentViewModel by viewModels()

    private val args: CatalogFragmentArgs by navArgs()

    internal lateinit var binding: FragmentEllasPlaybackCatalogRootBinding

    /**
     * Like the other item presenters that use `viewLifecycleOwner`, this lazy value must first be
     * read while the fragment's view exists, or reading that owner throws `IllegalStateException`.
     */
    val catalogCategoryPresenter by lazy {
        ItemPresenter.builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setCatalogCategory(item, args.channelId) }
            .build()
    }

    val levelUpPresenter by lazy {
        ItemPresenter.builder<LevelUp, ViewFuturePlaybackCatalogBackBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, _, _ -> model.levelUp() }
            .build()
    }

    val categoryPresenter by lazy {
        ItemPresenter.builder<Category, ViewFuturePlaybackCatalogCategoryBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setCategory(item, args.channelId) }
            .build()
    }

    val genrePresenter by lazy {
        ItemPresenter.builder<Genre, ViewFuturePlaybackCatalogGenreBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setGenre(item, args.channelId) }
            .build()
    }

    val countryPresenter by lazy {
        ItemPresenter.builder<Country, ViewFuturePlaybackCatalogCountryBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setCountry(item, args.channelId) }
            .build()
    }

    val languagePresenter by lazy {
        ItemPresenter.builder<Language, ViewFuturePlaybackCatalogLanguageBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setLanguage(item, args.channelId) }
            .build()
    }

    val channelPresenter by lazy {
        ItemPresenter.builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ ->
                setResult(this, item.id)
                findNavController().navigateUp()
            }
            .build()
    }

    private val groupPresenter by lazy {
        // Unlike the item presenters, this one is tied to the fragment's own lifecycle, because it
        // is built while `onCreateView` runs.
        ItemPresenter.builder<CatalogFragmentViewModel.Group, FragmentFuturePlaybackCatalogBinding>()
            .setLifecycleOwner(this)
            .onBindingCreated(GroupPresenterSetup(this))
            .onBindingBound(CatalogGroupBinder)
            .build()
    }


    /**
     * Index of the page that was current at the last end-direction key press; the key listener
     * uses it to tell a first press on the last page from a second one.
     */
    private var prevPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any source other than the four filter kinds opens the catalog at
        // `CatalogCategory.ALL_CHANNELS`, and each branch also passes the current channel id.
        args.source.let { source ->
            when (source) {
                is TvChannelPlaybackFragment.Source.Categories -> model.setCategory(source.category, args.channelId)
                is TvChannelPlaybackFragment.Source.Genres -> model.setGenre(source.genre, args.channelId)
                is TvChannelPlaybackFragment.Source.Countries -> model.setCountry(source.country, args.channelId)
                is TvChannelPlaybackFragment.Source.Languages -> model.setLanguage(source.language, args.channelId)
                else -> model.setCatalogCategory(CatalogCategory.ALL_CHANNELS, args.channelId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEllasPlaybackCatalogRootBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            fragment = this@CatalogFragment

            // Fades the content in over the default duration, starting 300 ms after the view is
            // created.
            root.alpha = 0F
            root.animate().alpha(1F).setStartDelay(300).start()

            ViewPagerAdapter(requireContext(), groupPresenter).also { adapter ->
                viewPager.adapter = adapter
                // Observing with the view lifecycle stops page updates once the view is destroyed.
                model.groups.observe(viewLifecycleOwner) { groups -> adapter.submit(groups) }
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached only between `onResume` and `onPause`, so keys are never
        // handled for a paused dialog.
        dialog?.setOnKeyListener(keyEventListener)
    }

    override fun onStart() {
        // An ARGB value of 0 gives a fully transparent window background. The window is sized
        // before `super.onStart()` shows the dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        dialog?.setOnKeyListener(null)
    }

    /**
     * In right-to-left layouts the end of the pager is on the left, so the key that counts as
     * "end" is swapped.
     */
    private fun getKeyCodeDpadEnd() = if (resources.getBoolean(com.belvofen.webtv.client.R.bool.is_right_to_left)) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT

    /**
     * Returning false leaves the key to the dialog's default handling, so BACK there still closes
     * the dialog. Only key-down events are looked at, so each press is counted once.
     */
    private val keyEventListener = DialogInterface.OnKeyListener { _, keyCode, event ->
        if (event.action != KeyEvent.ACTION_DOWN) return@OnKeyListener false
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // BACK on any page but the first and the last one goes to the previous page
            if (binding.viewPager.currentItem > 0 &&
                binding.viewPager.currentItem != binding.viewPager.adapter?.count?.let { it - 1 }
            ) {
                binding.viewPager.currentItem -= 1
                return@OnKeyListener true
            }
        } else if (keyCode == getKeyCodeDpadEnd()) {
            // A second press towards the end on the last page closes the catalog
            if (binding.viewPager.currentItem == binding.viewPager.adapter?.count?.let { it - 1 } &&
                binding.viewPager.currentItem == prevPage
            ) {
                // Reports the key as consumed only if navigation actually went up.
                return@OnKeyListener findNavController().navigateUp()
            }
            prevPage = binding.viewPager.currentItem
        }
        false
    }

    companion object {

        private const val REQUEST_KEY = "CATALOG_FRAGMENT_REQUEST"
        private const val KEY_CHANNEL_ID = "CHANNEL_ID"

        /**
         * Results without a channel id string are dropped, so `onResult` never gets null.
         */
        fun getResult(caller: Fragment, onResult: (channelId: String) -> Unit) {
            caller.setFragmentResultListener(REQUEST_KEY) { _, bundle ->
                bundle.getString(KEY_CHANNEL_ID)?.let(onResult)
            }
        }

        fun setResult(caller: Fragment, channelId: String) {
            caller.setFragmentResult(REQUEST_KEY, bundleOf(KEY_CHANNEL_ID to channelId))
        }

        /**
         * Shows each arrow only while the matching end of the list has no bound view holder,
         * meaning more items lie past that edge.
         */
        fun FragmentFuturePlaybackCatalogBinding.setupArrowsVisibility() {
            items.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                init {
                    // Runs the check once at registration. RecyclerView also calls `onScrolled(0,
                    // 0)` after layout, so the arrows are updated again once items appear.
                    onScrolled(items, 0, 0)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Without a layout manager the arrows keep their current visibility.
                    val layoutManager = recyclerView.layoutManager ?: return
                    arrowUp.visibility =
                        if (recyclerView.findViewHolderForAdapterPosition(0) != null) View.INVISIBLE else View.VISIBLE
                    arrowDown.visibility =
                        if (recyclerView.findViewHolderForAdapterPosition(layoutManager.itemCount - 1) != null) View.INVISIBLE else View.VISIBLE
                }
            })
        }
    }
}
