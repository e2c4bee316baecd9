/*
 * Shows an end-of-movie screen with a video surface that either fills the view or shrinks to a
 * corner, next to a row of recommended movies whose details fill the title, year-and-duration and
 * synopsis fields. Setting isExpanded swaps the surface's layout params and animates the change.
 * It also toggles the recommendation row and moves focus between the surface and the first card.
 * Each card is built by the nested presenter, which sends clicks to the listener given to
 * onMovieClick and sends focus to updateMovieDetails. The starting expanded state can come from a
 * styled XML attribute, read once in init.
 */
package com.belvofen.webtv.client.modern.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.simple.util.ItemManager
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.init
import com.belvofen.webtv.client.simple.util.postRequestFocus
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class MovieFinishingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val contentView: View = LayoutInflater.from(context)
        .inflate(R.layout.view_movie_finishing, this)

    /**
     * Formats a runtime, passed as milliseconds since the epoch, as hours and minutes, with the
     * localized unit labels quoted as literal text. GMT keeps the device's time zone offset out of
     * the result, so 5400 s prints 1 and 30 with those labels.
     */
    private val timeFormat = SimpleDateFormat("H'" + context.getString(R.string.h) + "' m'" + context.getString(R.string.m) + "'", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    /**
     * Minutes-only variant, used when the runtime is under one hour.
     */
    private val timeFormatMinutes = SimpleDateFormat("m'" + context.getString(R.string.m) + "'", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    val surfaceView: SurfaceView = contentView.findViewById(R.id.videoFrame)
    val movieBackground: ImageView = contentView.findViewById(R.id.movieBackground)
    val nextMovieTitle: TextView = contentView.findViewById(R.id.nextMovieTitle)
    val nextMovieYear: TextView = contentView.findViewById(br.com.ittv.mw.client.tv.R.id.year)
    val nextMovieDescription: TextView = contentView.findViewById(R.id.nextMovieDescription)
    val backToCatalog: Button = contentView.findViewById(R.id.backToCatalog)
    val recommendedMovies: RecyclerView = contentView.findViewById(R.id.recommendedMovies)
    /**
     * Clicks go through a lambda that reads onMovieClickListener when called, so a listener set
     * later by onMovieClick is still used. Focus on a card passes that card's movie to
     * updateMovieDetails.
     */
    val recommendedMoviesAdapter: ItemManager<VideoTitle> = recommendedMovies.init(RecommendedMoviePresenter({
        onMovieClickListener(it)
    }, this::updateMovieDetails))

    private var onMovieClickListener: (VideoTitle) -> Unit = {}

    fun onMovieClick(listener: (VideoTitle) -> Unit) {
        onMovieClickListener = listener
    }

    private val leftVideoBorder: View = contentView.findViewById(R.id.leftVideoBorder)
    private val rightVideoBorder: View = contentView.findViewById(R.id.rightVideoBorder)
    private val topVideoBorder: View = contentView.findViewById(R.id.topVideoBorder)
    private val bottomVideoBorder: View = contentView.findViewById(R.id.bottomVideoBorder)

    /**
     * Fills the whole parent: all four sides are constrained to it, and a 0x0 size means
     * match-constraint, here at 100 percent width and height.
     */
    private val expandedLayoutParams = LayoutParams(0, 0).apply {
        topToTop = LayoutParams.PARENT_ID
        bottomToBottom = LayoutParams.PARENT_ID
        startToStart = LayoutParams.PARENT_ID
        endToEnd = LayoutParams.PARENT_ID
        marginStart = 0
        topMargin = 0
        matchConstraintPercentWidth = 1F
        matchConstraintPercentHeight = 1F
    }

    /**
     * Pins the surface to the top-start corner with margins from dimension resources and sizes it
     * to 30 percent of the parent in each direction. Bottom and end are unset so it neither
     * stretches nor centres.
     */
    private val collapsedLayoutParams = LayoutParams(0, 0).apply {
        topToTop = LayoutParams.PARENT_ID
        bottomToBottom = LayoutParams.UNSET
        startToStart = LayoutParams.PARENT_ID
        endToEnd = LayoutParams.UNSET
        marginStart = context.resources.getDimensionPixelSize(R.dimen.finishing_horizontal_margin)
        topMargin = context.resources.getDimensionPixelSize(R.dimen.episode_finishing_vertical_margin)
        matchConstraintPercentWidth = 0.3F
        matchConstraintPercentHeight = 0.3F
    }

    /**
     * The view starts expanded unless the XML attribute read in init says otherwise.
     */
    private var mIsExpanded = true
    var isExpanded: Boolean
        get() = mIsExpanded
        set(value) {
            // A repeated value, or any change while the view is disabled, is ignored, so nothing
            // animates or moves focus.
            if (value != mIsExpanded && isEnabled) {
                mIsExpanded = value
                surfaceView.layoutParams = if (value) expandedLayoutParams else collapsedLayoutParams
                // Animates the pending layout-param change and the visibility change below with an
                // AutoTransition.
                TransitionManager.beginDelayedTransition(this, AutoTransition())
                // INVISIBLE rather than GONE keeps the row's space in the layout while the surface
                // covers the screen.
                recommendedMovies.visibility = if (value) View.INVISIBLE else View.VISIBLE
                if (value) {
                    surfaceView.postRequestFocus()
                } else {
                    focusOnFirstMovie()
                }
                // The back button can take focus only while the view is collapsed.
                backToCatalog.isFocusable = !value
            }
        }

    /**
     * Reads index 0 of the MovieFinishingView styleable as the starting flag. Because of the
     * setter's guard, only false, on an enabled view, changes anything here. The array must be
     * recycled after use.
     */
    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.MovieFinishingView)
            isExpanded = array.getBoolean(0, isExpanded)
            array.recycle()
        }

        // All four border views show their selected state while the surface has focus.
        surfaceView.setOnFocusChangeListener { _, hasFocus ->
            leftVideoBorder.isSelected = hasFocus
            rightVideoBorder.isSelected = hasFocus
            topVideoBorder.isSelected = hasFocus
            bottomVideoBorder.isSelected = hasFocus
        }
        // Runs the listener once by hand so the borders match the surface's focus state before any
        // focus change happens.
        surfaceView.onFocusChangeListener?.onFocusChange(surfaceView, surfaceView.hasFocus())
        surfaceView.postRequestFocus()
    }

    /**
     * Fills the detail fields from a movie whose runtime is in seconds. Minutes is the total
     * count, so the null case means under 60 s. For example, 1500 s gives 0 hours and the minutes
     * format, 5400 s gives 1 hour and the full format, and 45 s shows the bare year.
     */
    internal fun updateMovieDetails(movie: VideoTitle) {
        nextMovieTitle.text = movie.title
        nextMovieDescription.text = movie.synopsis
        val hours = TimeUnit.SECONDS.toHours(movie.runtime)
        val minutes = TimeUnit.SECONDS.toMinutes(movie.runtime)
        val duration = when {
            minutes == 0L -> null
            // Seconds are multiplied by 1000 because SimpleDateFormat.format takes a millisecond
            // value.
            hours == 0L -> timeFormatMinutes.format(movie.runtime * 1000)
            else -> timeFormat.format(movie.runtime * 1000)
        }
        nextMovieYear.text = if (duration != null) "${movie.year} - $duration" else "${movie.year}"
    }

    /**
     * After scrolling, the first card may not be laid out yet. The posted check therefore repeats
     * every 100 ms until position 0 has a view, which then gets focus.
     */
    private fun focusOnFirstMovie() {
        recommendedMovies.scrollToPosition(0)
        post(object : Runnable {
            override fun run() {
                val view = recommendedMovies.layoutManager?.findViewByPosition(0)
                if (view == null) {
                    postDelayed(this, 100)
                } else {
                    view.postRequestFocus()
                }
            }
        })
    }

    /**
     * Adapts a leanback VideoTitlePresenter to the ItemPresenter interface used by the row, adding
     * side padding, a focus zoom, and click and selection callbacks.
     */
    class RecommendedMoviePresenter(
        private val onMovieClick: (VideoTitle) -> Unit,
        private val onMovieSelected: (item: VideoTitle) -> Unit
    ) : ItemPresenter<VideoTitle> {

        val presenter = VideoTitlePresenter()

        override fun onUnbindView(view: View) {
            super.onUnbindView(view)
        }

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            val presenterViewHolder = presenter.onCreateViewHolder(parent)
            val view = presenterViewHolder.view
            val paddingHorizontal = view.resources.getDimensionPixelSize(R.dimen.movie_finishing_card_padding)
            // Keeps the focus listener the card set up itself. The combined listener is stored in
            // the view's tag because onBindView replaces onFocusChangeListener on each bind and
            // calls the tag's listener first.
            val wrappedOnFocusChangeListener = view.onFocusChangeListener
            // The card's own focus handling is kept in the tag and chained from onBindView
            view.tag = View.OnFocusChangeListener { v, hasFocus ->
                wrappedOnFocusChangeListener.onFocusChange(v, hasFocus)
                // Centres the pivot so the 1.2x focus zoom grows evenly in all directions.
                v.pivotX = v.width / 2F
                v.pivotY = v.height / 2F
                val scale = if (hasFocus) 1.2f else 1.0f
                val shadowZ = when {
                    hasFocus -> v.resources.getDimensionPixelSize(R.dimen.lb_material_shadow_focused_z)
                    else -> v.resources.getDimensionPixelSize(R.dimen.lb_material_shadow_normal_z)
                }.toFloat()
                val animator = v.animate().scaleX(scale).scaleY(scale)
                // translationZ exists only from API 21, so older devices get the scale without the
                // shadow lift.
                if (Build.VERSION.SDK_INT >= 21) {
                    animator.translationZ(shadowZ)
                }
                animator.setDuration(v.resources.getInteger(R.integer.lb_card_selected_animation_duration).toLong()).start()
            }
            // Only the horizontal padding changes; top and bottom keep the card's own values.
            view.setPadding(
                paddingHorizontal, view.paddingTop,
                paddingHorizontal, view.paddingBottom
            )
            return view
        }

        override fun onBindView(view: View, item: VideoTitle, position: Int, totalCount: Int) {
            // A fresh leanback ViewHolder wraps the recycled view on every bind so the inner
            // presenter can bind into it.
            val presenterViewHolder = Presenter.ViewHolder(view)
            presenter.onBindViewHolder(presenterViewHolder, item)
            view.setOnClickListener {
                onMovieClick(item)
            }
            // Replaced on each bind so the selection callback reports the current item. The zoom
            // listener kept in the tag runs first.
            view.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                (v.tag as? View.OnFocusChangeListener)?.onFocusChange(v, hasFocus)
                onMovieSelected(item)
            }
        }
    }
}
