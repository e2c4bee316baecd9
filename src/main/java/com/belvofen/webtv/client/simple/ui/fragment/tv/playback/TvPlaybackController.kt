/*
 * Shows a full-screen, transparent overlay over live TV playback with the channel's logo, title
 * and genre, the current program's times and progress, and action buttons for the channel list,
 * program guide, favorites, subtitles, program info, restart and play/pause. Channel and program
 * data come from a TvPlaybackInfoViewModel keyed by the channel id in the arguments. Play state is
 * read from, and play/pause sent to, the adapter of the parent TvPlaybackFragment. The host
 * registers next/previous/dismiss callbacks; the dialog's key listener drives the next/previous
 * ones and restarts the auto-hide timer. Every dismiss path checks the FragmentManager state
 * first.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv.playback

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.model.tv.TvPlaybackInfoViewModel
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TrackSelectionDialogFragment
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.replace
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast
import com.belvofen.webtv.client.simple.util.ui.ProgressDialog
import com.google.android.material.button.MaterialButton
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign
import java.text.SimpleDateFormat
import java.util.Locale

class TvPlaybackController : DialogFragment() {

    /**
     * Assigned in onCreate, so calling setChannelId before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: TvPlaybackInfoViewModel

    /**
     * Holds the pending auto-hide runnable so that the next dismissDelayed call can cancel it
     * before posting a new one.
     */
    private var dismissAction: Runnable? = null
    /**
     * The callbacks default to no-ops, so invoking one before the host registers it does nothing.
     */
    private var onOpenListClickListener: () -> Unit = {}
    private var onSwitchToNext: () -> Unit = {}
    private var onSwitchToPrevious: () -> Unit = {}
    private var onChannelSelected: (String) -> Unit = {}
    private var onDismiss: () -> Unit = {}
    /**
     * Main-looper handler, so the delayed dismiss runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Collects restart requests and their progress-dialog cleanups; onDestroy clears it, which
     * disposes them all.
     */
    private val restartDisposables = CompositeDisposable()
    /**
     * Lazy because parentFragment is not set when the field is built; the unchecked cast means
     * this controller must be a child of a TvPlaybackFragment.
     */
    private val isPlaying: LiveData<Boolean> by lazy {
        val adapter = (parentFragment as TvPlaybackFragment).adapter
        adapter.isPlayingObservable.toLiveData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProviders.of(this).get(TvPlaybackInfoViewModel::class.java)
        // A missing argument becomes an empty string, which is still passed to the model.
        val channelId = arguments?.getString("channelId").orEmpty()
        setChannelId(channelId)
        // Analytics are logged only when the fragment is attached to a context.
        val appContext = context ?: return
        AnalyticsTracker.getInstance(appContext).logView(this)
    }

    fun setOnDismissListener(onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
    }

    fun setChannelId(id: String) {
        model.setTvChannelId(id)
    }

    fun onSwitchToNextChannel(action: () -> Unit) {
        onSwitchToNext = action
    }

    fun onChannelSelected(action: (String) -> Unit) {
        onChannelSelected = action
    }

    fun onSwitchToPreviousChannel(action: () -> Unit) {
        onSwitchToPrevious = action
    }

    // Hides the controller 3 seconds after the last call
    fun dismissDelayed() {
        // Cancelling the earlier runnable makes the timer restart on each call: calls at 0 s and 2
        // s hide the overlay at 5 s, not 3 s.
        dismissAction?.let(handler::removeCallbacks)
        val action = Runnable { dismissAllowingStateLoss() }
        dismissAction = action
        handler.postDelayed(action, 3000)
    }

    override fun dismissAllowingStateLoss() {
        // Not added to a manager means nothing to dismiss; a destroyed or state-saved manager is
        // skipped rather than committing a transaction it cannot run.
        val manager = fragmentManager ?: return
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.dismissAllowingStateLoss()
        }
    }

    override fun dismiss() {
        // Same guard as dismissAllowingStateLoss, which also keeps super.dismiss from throwing
        // IllegalStateException after state has been saved.
        val manager = fragmentManager ?: return
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_tv_channel_info, container, false)
        // Follows the device's 24-hour setting, so 13:05 shows as "13:05" or "1:05 PM".
        val timeFormatter = SimpleDateFormat(
            when {
                DateFormat.is24HourFormat(context) -> "HH:mm"
                else -> "h:mm a"
            },
            Locale.getDefault()
        )

        // The button shows its label only while focused; see ActionButtonListener.
        root.findViewById<MaterialButton>(R.id.openList)
            .onFocusChangeListener = ActionButtonListener(R.string.open_list)
        root.findViewById<MaterialButton>(R.id.openList)
            .setOnClickListener {
                dismissAllowingStateLoss()
                onOpenListClickListener.invoke()
            }
        observe(model.isEpgAvailable, this) { isEpgAvailable ->
            root.findViewById<MaterialButton>(R.id.openEpg).visibility = when {
                isEpgAvailable -> View.VISIBLE
                else -> View.GONE
            }
        }
        root.findViewById<MaterialButton>(R.id.openEpg).setOnClickListener {
            // The overlay closes before the channel id is checked, so with no loaded channel it
            // just closes without opening the guide.
            val parent = parentFragment ?: return@setOnClickListener
            dismissAllowingStateLoss()
            val fragmentManager = parent.childFragmentManager
            val id = model.channel.value?.id ?: return@setOnClickListener
            ProgramGuideDialogFragment.show(fragmentManager, id)
        }
        root.findViewById<MaterialButton>(R.id.favorite).setOnClickListener {
            model.toggleFavorite()
        }
        root.findViewById<MaterialButton>(R.id.favorite).visibility =
            if (!MenuItemType.FAVORITES.isAvailable(requireContext())) View.GONE else View.VISIBLE
        root.findViewById<MaterialButton>(R.id.subtitles).setOnClickListener { v ->
            val fragment = parentFragment as? TvPlaybackFragment ?: return@setOnClickListener
            dismissAllowingStateLoss()
            val fm = fragment.childFragmentManager
            val adapter = fragment.adapter
            val channelId = model.channel.value?.id
            TrackSelectionDialogFragment.show(fm, adapter, channelId)
        }
        root.findViewById<MaterialButton>(R.id.info)
            .setOnClickListener {
                // Does nothing while the model has no current program.
                val program = model.getCurrentProgram() ?: return@setOnClickListener
                Modal.Builder(it.context)
                    .setTitle(program.title)
                    .setMessage(program.description)
                    .setPositiveButton(R.string.ok)
                    .show()
            }
        root.findViewById<MaterialButton>(R.id.restart)
            .setOnClickListener {
                // Restart flow: a progress dialog shows while the model looks up the live program.
                // On failure a toast shows the message, if one is found. With no program it toasts
                // no_live_program_available. Otherwise it closes the overlay and switches the
                // parent to playing that program from its start.
                val progress = ProgressDialog(requireContext())
                progress.show()
                val disposable = model.getLiveProgram { result ->
                    progress.dismiss()
                    val program = result.getOrNull()
                    when {
                        result.isFailure -> toast(
                            context ?: return@getLiveProgram,
                            result.exceptionOrNull()?.findMessage(context ?: return@getLiveProgram)
                                ?: return@getLiveProgram
                        )
                        program == null -> toast(
                            context ?: return@getLiveProgram,
                            R.string.no_live_program_available
                        )
                        else -> {
                            dismissAllowingStateLoss()
                            val parent = parentFragment ?: return@getLiveProgram
                            dismissAllowingStateLoss()
                            // Builds a ProgramPlaybackFragment from the live program's channel id
                            // and id and passes it to the parent's replace.
                            parent.replace(
                                ProgramPlaybackFragment.create(program.channelId, program.id)
                            )
                        }
                    }
                }
                // Dismissing the progress dialog, whether from the callback or by the user,
                // disposes the request so a late result is dropped.
                progress.setOnDismissListener { disposable.dispose() }
                restartDisposables += disposable
                // When onDestroy clears the set, this also closes a progress dialog still showing,
                // so it does not outlive the fragment.
                restartDisposables += Disposables.fromAction {
                    progress.dismiss()
                }
            }
        root.findViewById<MaterialButton>(R.id.info)
            .onFocusChangeListener = ActionButtonListener(R.string.info)
        root.findViewById<MaterialButton>(R.id.restart)
            .onFocusChangeListener = ActionButtonListener(R.string.restart_show)
        root.findViewById<MaterialButton>(R.id.openEpg)
            .onFocusChangeListener = ActionButtonListener(R.string.open_epg)
        root.findViewById<MaterialButton>(R.id.subtitles)
            .onFocusChangeListener = ActionButtonListener(R.string.subtitles_language)
        // The play/pause label, icon and text follow the adapter's playing state. The text is set
        // only if the button has focus, matching what ActionButtonListener does on focus changes.
        observe(isPlaying, viewLifecycleOwner) { isPlaying ->
            root.findViewById<MaterialButton>(R.id.togglePlay)
                .onFocusChangeListener = ActionButtonListener(
                when {
                    isPlaying -> R.string.pause
                    else -> R.string.play
                }
            )
            root.findViewById<MaterialButton>(R.id.togglePlay).icon = AppCompatResources.getDrawable(requireContext(), when {
                isPlaying -> R.drawable.ic_pause
                else -> R.drawable.ic_play
            })
            root.findViewById<MaterialButton>(R.id.togglePlay).text = when {
                root.findViewById<MaterialButton>(R.id.togglePlay).isFocused -> when {
                    isPlaying -> getText(R.string.pause)
                    else -> getText(R.string.play)
                }
                else -> null
            }
        }
        observe(model.channelGenre.toLiveData(), this) { genre: String? ->
            root.findViewById<TextView>(R.id.genre).text = genre
        }
        observe(model.channel.toLiveData(), this) { channel: TvChannel ->
            root.findViewById<ImageView>(R.id.logo)
                .loadUrl(channel.logos.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder)
            root.findViewById<TextView>(R.id.title).text = channel.title
            // isCatchupAvailable is nullable; only an explicit true shows the restart button.
            root.findViewById<MaterialButton>(R.id.restart).visibility =
                when {
                    channel.isCatchupAvailable == true -> View.VISIBLE
                    else -> View.GONE
                }
        }
        root.findViewById<MaterialButton>(R.id.togglePlay).setOnClickListener {
            // Toggles from the adapter's current state rather than the observed LiveData value.
            val adapter = (parentFragment as TvPlaybackFragment).adapter
            when {
                adapter.isPlaying -> adapter.pause()
                else -> adapter.play()
            }
        }
        observe(model.isFavorite.toLiveData(), this) { isFavorite ->
            root.findViewById<MaterialButton>(R.id.favorite)
                .onFocusChangeListener = when {
                isFavorite -> ActionButtonListener(R.string.remove_from_favorites)
                else -> ActionButtonListener(R.string.add_to_favorites)
            }
            // Calls the new listener at once with the current focus, so a focused button's label
            // switches between add and remove right away instead of on the next focus change.
            root.findViewById<MaterialButton>(R.id.favorite).onFocusChangeListener
                ?.onFocusChange(root.findViewById(R.id.favorite), root.findViewById<MaterialButton>(R.id.favorite).isFocused)
            root.findViewById<MaterialButton>(R.id.favorite).icon = when {
                isFavorite -> requireContext().getDrawableCompat(R.drawable.ic_favorite_on)
                else -> requireContext().getDrawableCompat(R.drawable.ic_favorite_off)
            }
        }
        observe(model.channel.toLiveData(), this) { channel ->
            root.findViewById<ImageView>(R.id.logo)
                .loadUrl(channel.logos.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder)
            root.findViewById<TextView>(R.id.title).text = channel.title
        }
        // program is a wrapper exposing value and isNull. Missing start or stop times show as
        // "00:00", but the time line is hidden entirely when there is no program.
        observe(model.program.toLiveData(), this) { program ->
            val startTime = program.value?.start?.let(timeFormatter::format) ?: "00:00"
            val endTime = program.value?.stop?.let(timeFormatter::format) ?: "00:00"
            root.findViewById<MaterialButton>(R.id.info).visibility = when {
                program.isNull -> View.GONE
                else -> View.VISIBLE
            }
            root.findViewById<TextView>(R.id.currentProgramTime).text = "$startTime - $endTime"
            root.findViewById<TextView>(R.id.currentProgramTime).visibility = when {
                program.value != null -> View.VISIBLE
                else -> View.GONE
            }
            // The bar is scaled by the program duration with currentPosition as progress, so a
            // duration of 3600 and a position of 900 fill a quarter. Both fall back to 0 when
            // absent.
            root.findViewById<ProgressBar>(R.id.currentProgramProgress).max =
                program.value?.duration?.toInt() ?: 0
            root.findViewById<ProgressBar>(R.id.currentProgramProgress).visibility =
                when {
                    program.value != null -> View.VISIBLE
                    else -> View.INVISIBLE
                }
            root.findViewById<ProgressBar>(R.id.currentProgramProgress).progress = program.value?.currentPosition?.toInt() ?: 0
            root.findViewById<TextView>(R.id.currentProgramName).text = program.value?.title
            root.findViewById<TextView>(R.id.currentProgramDescription).text = program.value?.description
        }
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes pending restart lookups and closes their progress dialogs.
        restartDisposables.clear()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window is transparent and undimmed, so the video stays fully visible behind the
        // overlay.
        val dialog = Dialog(requireContext(), R.style.AppTheme_Dialog)
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                dialog.requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
            }
            else -> {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
        }
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Fires for every dismissal of the dialog, including the auto-hide and button-triggered
        // ones.
        dialog.setOnDismissListener { onDismiss() }
        dialog.setOnKeyListener { v, keyCode, event ->
            if (dialog.currentFocus is EditText) return@setOnKeyListener false
            val activity = MainActivity.get(this)
            // The activity's channel switcher gets first chance at every key; a consumed key skips
            // the up/down handling.
            if (activity?.channelSwitcher?.dispatchKeyEvent(event) == true) return@setOnKeyListener true
            // Up/next keys switch to the next channel, down/previous keys to the previous one
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP,
                    KeyEvent.KEYCODE_MEDIA_NEXT,
                    KeyEvent.KEYCODE_PAGE_UP,
                    KeyEvent.KEYCODE_NAVIGATE_NEXT -> {
                        onSwitchToNext()
                        dismissDelayed()
                        return@setOnKeyListener true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN,
                    KeyEvent.KEYCODE_MEDIA_PREVIOUS,
                    KeyEvent.KEYCODE_PAGE_DOWN,
                    KeyEvent.KEYCODE_NAVIGATE_PREVIOUS -> {
                        onSwitchToPrevious()
                        dismissDelayed()
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Widens the dialog window to full screen, which must happen after the dialog is created,
        // hence onStart.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    fun show(fm: FragmentManager) {
        // Showing after state is saved would throw IllegalStateException, so the call is silently
        // skipped.
        if (fm.isDestroyed || fm.isStateSaved) return
        show(fm, javaClass.name)
    }

    /**
     * Mirrors focus into the selected state and shows the label only while focused. A non-zero
     * resource id wins over text; losing focus clears the text.
     */
    private inner class ActionButtonListener(
        private val text: CharSequence? = null,
        @StringRes private val textResId: Int = 0
    ) : View.OnFocusChangeListener {

        constructor(@StringRes textResId: Int) : this(null, textResId)

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            v.isSelected = hasFocus
            (v as? TextView)?.text = when {
                hasFocus -> when {
                    textResId != 0 -> v.context.getText(textResId)
                    else -> text
                }
                else -> null
            }
        }
    }

    companion object {

        /**
         * The channel id goes into the arguments bundle, while the list-click callback is only
         * kept in a field.
         */
        fun create(channelId: String, onOpenListClickListener: () -> Unit): TvPlaybackController {
            val controller = TvPlaybackController()
            controller.arguments = bundleOf("channelId" to channelId)
            controller.onOpenListClickListener = onOpenListClickListener
            return controller
        }
    }
}
