/*
 * Shows a channel catalog as a fragment whose pager takes its pages from the model's groups, drawn
 * by one group presenter. The other presenters send clicks to handler objects that get this
 * fragment. Arguments written by create are read lazily and passed to the model in onCreate,
 * before any view exists. The fragment takes key events from MainActivity only while it is
 * resumed: Back moves the pager forward, and the end-direction D-pad on the last page pops the
 * back stack. show adds the fragment to a container with a back-stack entry.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogRootBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBinding
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.belvofen.webtv.client.repository.util.bundleOf

class CatalogFragment : Fragment(),
    MainActivity.KeyEventDispatcher {

    internal lateinit var binding: FragmentFuturePlaybackCatalogRootBinding

    /**
     * Scoped to this fragment, so it survives configuration changes along with the fragment.
     */
    val model: PlaybackCatalogModel by viewModels()
    /**
     * These argument readers give null when there are no arguments or the key is missing.
     */
    private val channelId: String? by lazy { arguments?.getString("channelId") }
    private val source: TvPlaybackFragment.Source? by lazy { arguments?.getParcelable("source") }
    internal val channelClick: ResultReceiver? by lazy { arguments?.getParcelable("channelClick") }
    /**
     * Every presenter reads viewLifecycleOwner when it is first used, so its first use must come
     * after onCreateView; before that, viewLifecycleOwner throws.
     */
    internal val catalogCategoryPresenter: ItemPresenter by lazy {
        CatalogCategoryPresenterBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setCatalogCategory(item) }
            .build()
    }
    internal val levelUpPresenter: ItemPresenter by lazy {
        LevelUpPresenterBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(LevelUpPresenterAction(this))
            .build()
    }
    internal val categoryPresenter: ItemPresenter by lazy {
        ItemPresenter.builder<Category, ViewFuturePlaybackCatalogCategoryBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(CategorySelectHandler(this))
            .build()
    }
    internal val genrePresenter: ItemPresenter by lazy {
        GenrePresenterBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(GenreSelectionCallback(this))
            .build()
    }
    internal val countryPresenter: ItemPresenter by lazy {
        CountryItemPresenterBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(CountryClickHandler(this))
            .build()
    }
    internal val languagePresenter: ItemPresenter by lazy {
        LanguagePresenterBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(CatalogLanguageAction(this))
            .build()
    }
    internal val channelPresenter: ItemPresenter by lazy {
        ChannelPresenterBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(CatalogChannelClickListener(this))
            .build()
    }
    /**
     * This is the only presenter given to the pager adapter below.
     */
    private val groupPresenter: ItemPresenter by lazy {
        GroupPresenterBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .onBindingCreated(GroupPresenterSetup(fragment = this))
            .onBindingBound(GroupPresenterBinder)
            .build()
    }
    /**
     * Gives the D-pad key that points toward the layout end: LEFT when is_right_to_left is true,
     * otherwise RIGHT. It reads resources on every access, so the fragment must be attached.
     */
    private val keyCodeDpadEnd: Int
        get() = if (resources.getBoolean(R.bool.is_right_to_left))
            KeyEvent.KEYCODE_DPAD_LEFT
        else
            KeyEvent.KEYCODE_DPAD_RIGHT

    override fun onResume() {
        super.onResume()

        // The fragment registers here and unregisters in onPause, so it gets key events only while
        // resumed.
        MainActivity.registerKeyEventDispatcher(this)
    }

    override fun onPause() {
        super.onPause()

        MainActivity.unregisterKeyEventDispatcher(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every creation, including after recreation, and sends the same arguments to
        // the ViewModel that survived.
        model.setSource(source, channelId)

        // Only the pager view slides. Other views in the root layout appear and disappear without
        // this animation.
        enterTransition = Slide(Gravity.START).addTarget(R.id.pager)
        exitTransition = Slide(Gravity.START).addTarget(R.id.pager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFuturePlaybackCatalogRootBinding.inflate(
            inflater, container, false
        )
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            fragment = this@CatalogFragment
            // The groups are observed with the view lifecycle, so the observer is removed when the
            // view is destroyed, and each new list goes to submit.
            pager.adapter = ViewPagerAdapter(
                requireContext(),
                *arrayOf(
                    groupPresenter
                )
            ).also { model.groups.observe(viewLifecycleOwner, it::submit) }
        }

        return binding.root
    }

    override fun onKeyDown(keyCode: Int): Boolean {
        // Back moves the pager forward until its last page is reached
        if (keyCode == KeyEvent.KEYCODE_BACK &&
            binding.pager.currentItem != binding.pager.adapter?.count?.minus(1)
        ) {
            // Example with three pages: Back on page 0 goes to page 1, then page 2. On page 2 Back
            // is not handled here.
            binding.pager.currentItem++
            return true
        } else if (keyCode == keyCodeDpadEnd &&
            binding.pager.currentItem == binding.pager.adapter?.count?.minus(1)
        ) {
            // Reports the key as handled only when something was actually popped from the back
            // stack.
            return parentFragmentManager.popBackStackImmediate()
        }
        // Any other key is reported as not handled.
        return false
    }

    fun show(@IdRes viewId: Int, fm: FragmentManager) {
        // Adding to the back stack is what lets popBackStackImmediate in onKeyDown remove this
        // fragment.
        fm.beginTransaction()
            .setReorderingAllowed(true)
            .add(viewId, this)
            .addToBackStack(null)
            .commit()
    }

    companion object {

        fun create(
            channelId: String?,
            source: TvPlaybackFragment.Source?,
            onChannelClick: (String) -> Unit
        ): CatalogFragment =
            CatalogFragment().apply {
                arguments = bundleOf(
                    "channelId" to channelId,
                    "source" to source,
                    "channelClick" to object : ResultReceiver(Handler(Looper.getMainLooper())) {
                        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                            // A result that is not OK, a missing bundle, or a missing tvChannelId
                            // string are all dropped without calling back.
                            if (resultCode != RESULT_OK || resultData == null)
                                return
                            onChannelClick(resultData.getString("tvChannelId") ?: return)
                        }
                    }
                )
            }

        /**
         * Hides the up arrow while the first item is laid out and the down arrow while the last
         * item is laid out.
         */
        fun FragmentFuturePlaybackCatalogBinding.setupArrowsVisibility() =
            items.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    init {
                        // Runs once at registration so the arrows match the first layout before
                        // any scroll happens.
                        onScrolled(items, 0, 0)
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // With no layout manager the arrows keep their current visibility.
                        val lm = recyclerView.layoutManager ?: return
                        arrowUp.isInvisible = recyclerView.findViewHolderForAdapterPosition(0) != null
                        arrowDown.isInvisible = recyclerView.findViewHolderForAdapterPosition(lm.itemCount - 1) != null
                    }
                }
            )
    }

}
