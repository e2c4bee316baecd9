/*
 * End-of-playback screen that holds the video surface and a row of recommended movies. The
 * isExpanded property switches the surface between filling the view and a small top-start corner,
 * animating the change. Collapsing shows the row and moves focus to its first card; expanding
 * hides the row and refocuses the video. Focusing a card fills the title, synopsis and
 * year/runtime line through updateMovieDetails, and clicking it calls the listener given to
 * onMovieClick. The XML attribute "expanded" can set the starting state while init runs.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.util.loadUrl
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

    private val contentView: View =
        LayoutInflater.from(context).inflate(R.layout.view_movie_finishing, this)

    /**
     * Formats a millisecond count as hours and minutes, with unit strings from resources quoted as
     * literals; init sets GMT so the duration is not shifted by the local offset.
     */
    private val timeFormat =
        SimpleDateFormat("H'${context.getString(R.string.h)}' m'${context.getString(R.string.m)}'", Locale.getDefault())
    private val timeFormatMinutes =
        SimpleDateFormat("m'${context.getString(R.string.m)}'", Locale.getDefault())

    val surfaceView: SurfaceView = contentView.findViewById(R.id.videoFrame)

    val movieBackground: ImageView = contentView.findViewById(R.id.movieBackground)

    val nextMovieTitle: TextView = contentView.findViewById(R.id.nextMovieTitle)

    val nextMovieYear: TextView = contentView.findViewById(R.id.year)

    val nextMovieDescription: TextView = contentView.findViewById(R.id.nextMovieDescription)

    val backToCatalog: Button = contentView.findViewById(R.id.backToCatalog)

    val recommendedMovies: RecyclerView = contentView.findViewById(R.id.recommendedMovies)

    /**
     * The click lambda reads onMovieClickListener when it is invoked, so a listener set later
     * through onMovieClick is still the one called.
     */
    val recommendedMoviesAdapter: ItemManager<VideoTitle> = recommendedMovies.init(
        RecommendedMoviePresenter(
            onMovieClick = { onMovieClickListener(it) },
            onMovieSelected = this::updateMovieDetails
        )
    )

    private var onMovieClickListener: (VideoTitle) -> Unit = {}

    private val leftVideoBorder: View = contentView.findViewById(R.id.leftVideoBorder)
    private val rightVideoBorder: View = contentView.findViewById(R.id.rightVideoBorder)
    private val topVideoBorder: View = contentView.findViewById(R.id.topVideoBorder)
    private val bottomVideoBorder: View = contentView.findViewById(R.id.bottomVideoBorder)

    /**
     * Zero size with percent 1 on both axes, constrained to all four parent edges, makes the
     * surface fill the whole view.
     */
    private val expandedLayoutParams = LayoutParams(0, 0).apply {
        this.topToTop = LayoutParams.PARENT_ID
        this.bottomToBottom = LayoutParams.PARENT_ID
        startToStart = LayoutParams.PARENT_ID
        endToEnd = LayoutParams.PARENT_ID
        marginStart = 0
        topMargin = 0
        matchConstraintPercentWidth = 1F
        matchConstraintPercentHeight = 1F
    }

    /**
     * Bottom and end are left unset, so the surface stays anchored to the top-start corner, offset
     * by the dimension margins and sized to 30% of the parent's width and height.
     */
    private val collapsedLayoutParams = LayoutParams(0, 0).apply {
        this.topToTop = LayoutParams.PARENT_ID
        this.bottomToBottom = LayoutParams.UNSET
        startToStart = LayoutParams.PARENT_ID
        endToEnd = LayoutParams.UNSET
        context.apply {
            marginStart = resources.getDimensionPixelSize(R.dimen.finishing_horizontal_margin)
            topMargin =
                resources.getDimensionPixelSize(R.dimen.episode_finishing_vertical_margin)
        }
        matchConstraintPercentWidth = 0.3F
        matchConstraintPercentHeight = 0.3F
    }

    var isExpanded = true
        set(value) {
            // Assigning the current value does nothing, and while the view is disabled no change
            // is applied.
            if (value == field || !isEnabled) return

            field = value
            surfaceView.layoutParams = if (value) {
                expandedLayoutParams
            } else {
                collapsedLayoutParams
            }

            // Animates the pending layout change and the row's visibility change on the next
            // layout pass.
            TransitionManager.beginDelayedTransition(this, AutoTransition())

            recommendedMovies.visibility = if (value) View.INVISIBLE else View.VISIBLE

            if (value) {
                surfaceView.postRequestFocus()
            } else {
                focusOnFirstMovie()
            }

            // The back button takes focus only while the recommendations are shown.
            backToCatalog.isFocusable = !value
        }

    init {
        timeFormat.timeZone = TimeZone.getTimeZone("GMT")
        timeFormatMinutes.timeZone = TimeZone.getTimeZone("GMT")
        // The setter runs only if the attribute differs from the default true, so only
        // "expanded=false" collapses the surface here.
        attrs?.let {
            with(context.obtainStyledAttributes(it, R.styleable.MovieFinishingView)) {
                isExpanded = getBoolean(R.styleable.MovieFinishingView_expanded, isExpanded)
                recycle()
            }
        }

        surfaceView.setOnFocusChangeListener { _, hasFocus ->
            leftVideoBorder.isSelected = hasFocus
            rightVideoBorder.isSelected = hasFocus
            topVideoBorder.isSelected = hasFocus
            bottomVideoBorder.isSelected = hasFocus
        }

        // Setting a listener does not fire it, so it is called once to make the borders match the
        // surface's current focus.
        surfaceView.onFocusChangeListener?.onFocusChange(surfaceView, surfaceView.hasFocus())
        surfaceView.postRequestFocus()
    }

    fun onMovieClick(listener: (VideoTitle) -> Unit) {
        onMovieClickListener = listener
    }

    private fun updateMovieDetails(movie: VideoTitle) {
        nextMovieTitle.text = movie.title
        nextMovieDescription.text = movie.synopsis

        // Runtime is in seconds. Under 60 s gives null and the year alone; 2700 s is 45 minutes
        // and uses the minutes-only format; 5400 s reaches an hour and uses the hours-and-minutes
        // format.
        val duration = when {
            TimeUnit.SECONDS.toMinutes(movie.runtime) == 0L -> null
            TimeUnit.SECONDS.toHours(movie.runtime) == 0L -> timeFormatMinutes.format(movie.runtime * 1000)
            else -> timeFormat.format(movie.runtime * 1000)
        }

        // Produces "<year> - <duration>" when a duration exists, otherwise only the year.
        nextMovieYear.text = duration?.let {
            "${movie.year} - $duration"
        } ?: movie.year.toString()
    }

    /**
     * Scrolls to the first item, then checks every 100 ms until the layout manager has a view for
     * position 0 and gives it focus.
     */
    private fun focusOnFirstMovie() {
        recommendedMovies.scrollToPosition(0)
        post(object : Runnable {
            override fun run() {
                val itemView = recommendedMovies.layoutManager?.findViewByPosition(0)
                if (itemView == null) {
                    // The first item is not laid out yet, try again shortly
                    postDelayed(this, 100L)
                } else {
                    itemView.postRequestFocus()
                }
            }
        })
    }

    class RecommendedMoviePresenter(
        private val onMovieClick: (VideoTitle) -> Unit,
        private val onMovieSelected: (VideoTitle) -> Unit
    ) : ItemPresenter<VideoTitle> {

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.presenter_movie_watch_next, parent, false)
        }

        /**
         * The first poster's path is loaded, with a placeholder shown if none exists.
         */
        override fun onBindView(view: View, item: VideoTitle, position: Int, totalCount: Int) {
            view.findViewById<ImageView>(R.id.icon).loadUrl(
                item.posters.firstOrNull()?.path,
                R.drawable.ic_video_title_placeholder
            )

            view.findViewById<SubpixelTextView>(R.id.name).text = item.title
            view.setOnClickListener { onMovieClick(item) }
            // onMovieSelected is called on both focus gain and focus loss, alongside toggling the
            // selected state of the name and card.
            view.setOnFocusChangeListener { v, hasFocus ->
                v.findViewById<SubpixelTextView>(R.id.name).isSelected = hasFocus
                v.findViewById<FrameLayout>(R.id.card).isSelected = hasFocus
                onMovieSelected(item)
            }
        }
    }
}
