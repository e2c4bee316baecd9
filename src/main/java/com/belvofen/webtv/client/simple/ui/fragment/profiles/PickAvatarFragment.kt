/*
 * Shows a dialog that lists avatar packs, each drawn as a named row with its own nested list of
 * avatar images. Picking an avatar sends its string back to the caller and closes the dialog.
 * show() wraps the caller's callback in a ResultReceiver and passes it in the fragment arguments.
 * The receiver is read lazily here, and a click calls send, which ends in onReceiveResult.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.os.Bundle
import android.os.Handler
import android.support.v4.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.AvatarsRepository
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.ui.adapter.ItemViewBinding
import com.belvofen.webtv.client.simple.util.ui.adapter.SimpleAdapter
import de.hdodenhof.circleimageview.CircleImageView

class PickAvatarFragment : ProfilesFragment.Dialog() {

    private val repository by lazy { AvatarsRepository.getInstance(requireContext()) }
    /**
     * This is null when the arguments carry no receiver. Clicks then only dismiss the dialog.
     */
    private val receiver: ResultReceiver? by lazy {
        requireArguments().getParcelable("receiver")
    }

    private val avatarItemBinding = ItemViewBinding.builder<String>(R.layout.view_avatar)
        .onViewCreated { v ->
            v.setOnFocusChangeListener { _, hasFocus ->
                v.findViewById<View>(R.id.circle).isSelected = hasFocus
            }
        }
        .onBind { v, item, _, _ ->
            val avatar = v.findViewById<CircleImageView>(R.id.avatar)
            avatar.loadUrl(item, R.drawable.ic_user_avatar)
            v.setOnClickListener {
                // The receiver in show() ignores the result code -1 and reads only the "avatar"
                // string.
                receiver?.send(-1, bundleOf(
                    "avatar" to item
                ))
                dismissAllowingStateLoss()
            }
        }
        .build()

    private val packItemBinding = ItemViewBinding.builder<AvatarsRepository.Pack>(R.layout.view_avatar_pack)
        .onViewCreated { v ->
            val avatars = v.findViewById<RecyclerView>(R.id.avatars)
            // The nested adapter is made once per pack view, so a recycled row keeps it. onBind
            // depends on this when it casts the adapter back.
            avatars.adapter = SimpleAdapter(avatarItemBinding)
        }
        .onBind { v, item, _, _ ->
            v.findViewById<SubpixelTextView>(R.id.name).text = item.name
            val adapter = v.findViewById<RecyclerView>(R.id.avatars).adapter as SimpleAdapter
            // The same adapter gets the new pack's icons each time the row is rebound.
            adapter.submitList(item.icons)
        }
        .build()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pick_avatar, container, false)
        val adapter = SimpleAdapter(packItemBinding).also {
            it.submitList(repository.packs)
        }
        view.findViewById<RecyclerView>(R.id.packs).adapter = adapter
        view.findViewById<RecyclerView>(R.id.packs).postRequestFocus()
        return view
    }

    companion object {

        fun show(fm: FragmentManager, onAvatarPick: (String) -> Unit) {
            // Handler() binds to the looper of the thread calling show(), so onAvatarPick runs on
            // that thread.
            val receiver = object : ResultReceiver(Handler()) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    // If the bundle is missing or has no "avatar" key, the callback is skipped.
                    val avatar = resultData?.getString("avatar") ?: return
                    onAvatarPick.invoke(avatar)
                }
            }
            val fragment = PickAvatarFragment().apply {
                // The fragment instance is kept across configuration changes, and the receiver it
                // holds stays with it.
                retainInstance = true
                arguments = bundleOf(
                    "receiver" to receiver
                )
            }
            fragment.show(fm, PickAvatarFragment::class.java.simpleName)
        }
    }
}
