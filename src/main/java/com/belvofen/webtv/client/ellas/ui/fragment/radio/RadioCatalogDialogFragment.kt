/*
 * A full-screen dialog that browses radio channels as a horizontal pager of groups and starts from
 * the selection passed in its navigation arguments. In onCreate the source argument is turned into
 * one model setter call, always paired with the channel id argument. The model's groups list feeds
 * a pager adapter whose pages are built by groupPresenter. The item presenters send clicks back
 * into the same setters. A key listener is attached only between onResume and onPause; Back steps
 * the pager one page back, and the end-direction key on the last page closes the dialog.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentitem.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.dictionary.Country
import com.belvofen.webtv.client.api.entities.dictionary.Genre
import com.belvofen.webtv.client.api.entities.dictionary.Language
import com.belvofen.webtv.client.databinding.FragmentEllasRadioPlaybackCatalogBinding
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.databinding.ViewEllasPlaybackCategoryRadioChannelBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogBackBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCatalogCategoryBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBinding
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.ellas.viewmodel.radio.RadioCatalogDialogViewModel
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.belvofen.webtv.client.simple.util.observe

class RadioCatalogDialogFragment : DialogFragment() {
    lateinit var binding: FragmentEllasRadioPlaybackCatalogBinding

    val model: RadioCatalogDialogViewModel by viewModels()

    private val args: RadioCatalogDialogFragmentArgs by navArgs()

    /**
     * Page the pager showed at the previous end-direction key event; a second such event on the
     * last page closes the dialog.
     */
    private var prevPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, so the model holds a selection before any view observes it; any source
        // other than the four listed falls back to ALL_CHANNELS.
        when (val source = args.source) {
            is RadioStationPlaybackFragment.Source.Categories -> {
                model.setCategory(source.category, args.channelId)
            }
            is RadioStationPlaybackFragment.Source.Genres -> {
                model.setGenre(source.genre, args.channelId)
            }
            is RadioStationPlaybackFragment.Source.Countries -> {
                model.setCountry(source.country, args.channelId)
            }
            is RadioStationPlaybackFragment.Source.Languages -> {
                model.setLanguage(source.language, args.channelId)
            }
            else -> {
                model.setCatalogCategory(CatalogCategory.ALL_CHANNELS, args.channelId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEllasRadioPlaybackCatalogBinding.inflate(inflater, container, false)
        // The binding observes LiveData with the view's lifecycle, so its observers stop when the
        // view is destroyed even if the dialog fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this

        // Setup view pager.
        val adapter = ViewPagerAdapter(requireContext(), groupPresenter)
        binding.viewPager.adapter = adapter
        // Each page change requests focus for the pager, so later D-pad events keep reaching it.
        FutureUtils.pageChanges(binding.viewPager)
            .observe(viewLifecycleOwner) {
                binding.viewPager.requestFocus()
            }
        // Each new groups list from the model replaces the pager's pages.
        model.groups.observe(viewLifecycleOwner) { adapter.submit(it) }

        // Delayed page scroll.
        binding.viewPager.alpha = 0f
        // The anonymous observer removes itself on its first call, so only the first currentPage
        // value positions the pager and later values are ignored. The pager stays transparent
        // until the delayed jump, which uses setCurrentItem without smooth scrolling.
        model.currentPage.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(page: Int) {
                model.currentPage.removeObserver(this)
                binding.viewPager.postDelayed(100L) { view ->
                    view.setCurrentItem(page, false)
                    view.alpha = 1f
                }
            }
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The listener needs the binding, so it is attached only while resumed and cleared again
        // in onPause.
        dialog?.setOnKeyListener(keyEventListener)
    }

    override fun onStart() {
        // Transparent background and match-parent size are set before super.onStart() on every
        // start.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        dialog?.setOnKeyListener(null)
    }

    // Key that moves towards the end of the pager, depending on the layout direction.
    private val keyCodeDpadEnd: Int
        get() = if (resources.getBoolean(R.bool.is_right_to_left)) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT

    /**
     * The lazy presenters read viewLifecycleOwner on first use, so they must not be touched before
     * onCreateView.
     */
    internal val catalogCategoryPresenter by lazy {
        ItemPresenter.builder<ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setCatalogCategory(item, args.channelId) }
            .build()
    }

    internal val levelUpPresenter by lazy {
        ItemPresenter.builder<ViewFuturePlaybackCatalogBackBinding, LevelUp>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, _, _ -> binding.viewPager.currentItem = binding.viewPager.currentItem - 1 }
            .build()
    }

    internal val categoryPresenter by lazy {
        ItemPresenter.builder<ViewFuturePlaybackCatalogCategoryBinding, Category>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setCategory(item, args.channelId) }
            .build()
    }

    internal val genrePresenter by lazy {
        ItemPresenter.builder<ViewFuturePlaybackCatalogGenreBinding, Genre>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setGenre(item, args.channelId) }
            .build()
    }

    internal val countryPresenter by lazy {
        ItemPresenter.builder<ViewFuturePlaybackCatalogCountryBinding, Country>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setCountry(item, args.channelId) }
            .build()
    }

    internal val languagePresenter by lazy {
        ItemPresenter.builder<ViewFuturePlaybackCatalogLanguageBinding, Language>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setLanguage(item, args.channelId) }
            .build()
    }

    internal val channelPresenter by lazy {
        ItemPresenter.builder<ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(ChannelSelectedAction(this))
            .build()
    }

    /**
     * The builder gets the fragment as lifecycle owner, but each page binding is switched to
     * viewLifecycleOwner when created. The first access is in onCreateView, where the adapter is
     * built.
     */
    private val groupPresenter by lazy {
        ItemPresenter.builder<FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group>()
            .setLifecycleOwner(this@RadioCatalogDialogFragment)
            .onBindingCreated {
                it.lifecycleOwner = viewLifecycleOwner
                GroupAdapterSetup(this@RadioCatalogDialogFragment).invoke(it)
            }
            .onBindingBound(GroupBinder)
            .build()
    }

    /**
     * The listener receives both key-down and key-up events; returning true consumes the event,
     * and returning false leaves it to the dialog.
     */
    private val keyEventListener = DialogInterface.OnKeyListener { _, keyCode, event ->
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val currentItem = binding.viewPager.currentItem
                // On the first and the last page Back is not consumed, so the dialog's default
                // Back handling runs. On any other page Back only steps the pager one page back.
                if (currentItem == 0 || currentItem == binding.viewPager.adapter?.count?.minus(1)) {
                    return@OnKeyListener false
                }
                // Only key-down moves the pager, yet key-up is consumed too. With 4 pages on page
                // 2, key-down moves to page 1 and both events return true; on page 3, the last,
                // Back returns false.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1)
                }
                return@OnKeyListener true
            }
            // keyCodeDpadEnd is a getter, so it is read again from the resource on each event.
            keyCodeDpadEnd -> {
                val currentItem = binding.viewPager.currentItem
                // With 3 pages, once prevPage holds 2 and the pager is still on page 2, the next
                // end-key event calls navigateUp and returns its result instead of falling
                // through.
                if (currentItem == binding.viewPager.adapter?.count?.minus(1)) {
                    // Close the dialog when the end key is pressed again on the last page.
                    if (binding.viewPager.currentItem == prevPage) {
                        return@OnKeyListener findNavController().navigateUp()
                    }
                }
                // No action check applies here, so both key-down and key-up overwrite prevPage.
                prevPage = binding.viewPager.currentItem
            }
        }
        return@OnKeyListener false
    }

    companion object {
        /**
         * Extension on a page binding that shows the up arrow only while the first item has no
         * view holder and the down arrow only while the last item has none.
         */
        fun FragmentFuturePlaybackCatalogBinding.setupArrowsVisibility() {
            items.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                init {
                    // Called once at registration, so the arrows are correct before the list is
                    // first scrolled.
                    onScrolled(items, 0, 0)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Without a layout manager the arrows keep their current visibility.
                    val layoutManager = recyclerView.layoutManager ?: return
                    arrowUp.visibility = if (recyclerView.findViewHolderForAdapterPosition(0) != null) View.INVISIBLE else View.VISIBLE
                    arrowDown.visibility =
                        if (recyclerView.findViewHolderForAdapterPosition(layoutManager.itemCount - 1) != null) View.INVISIBLE else View.VISIBLE
                }
            })
        }
    }
}
