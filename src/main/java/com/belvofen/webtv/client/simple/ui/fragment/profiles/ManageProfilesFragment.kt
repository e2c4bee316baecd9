/*
 * Shows a RecyclerView of profiles, optionally followed by an add-profile entry, and sends each
 * click either to switching the current profile or to the profile editor. The two item bindings
 * are built once per fragment and handed to a SimpleAdapter made in onCreateView, which the
 * ViewModel's profiles LiveData then fills. On a profile item, focus selects the avatar and
 * up/down moves the selection to the edit button. The click reads that selection through proceed,
 * and profiles marked requirePin go on only after PIN entry returns true.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.model.ManageProfilesViewModel
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.util.ui.adapter.ItemViewBinding
import com.belvofen.webtv.client.simple.util.ui.adapter.SimpleAdapter
import de.hdodenhof.circleimageview.CircleImageView

class ManageProfilesFragment : ProfilesFragment() {

    private val model by lazy {
        ViewModelProvider(this)[ManageProfilesViewModel::class.java]
    }

    /**
     * Lazy because requireContext throws before the fragment is attached; the binding lambdas
     * below first read it only when item views are created.
     */
    private val preferences: PreferencesRepository by lazy {
        PreferencesRepository.getInstance(requireContext())
    }

    private val profileBinding = ProfileItemBuilder(R.layout.view_profile)
        .onViewCreated {
            it.findViewById<AppCompatImageView>(R.id.edit).apply {
                setImageDrawable(AppCompatResources.getDrawable(
                    it.context,
                    if(preferences.uiType == PreferencesRepository.UiType.ELLAS) {
                        R.drawable.bg_edit_circle
                    } else {
                        R.drawable.ic_edit_circle
                    }
                ))
            }
            // Up/down keys switch the selection between the avatar and the edit button
            it.setOnKeyListener { _, i, event ->
                it.findViewById<AppCompatImageView>(R.id.edit).run {
                    // Acts only while the edit button is shown, which the focus listener allows
                    // just for a focused item when canManage is true; other keys and key-up events
                    // return false and keep their normal handling.
                    if (visibility != View.VISIBLE
                        || event.action != KeyEvent.ACTION_DOWN
                        || intArrayOf(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN).contains(i).not()
                    ) return@setOnKeyListener false

                    isSelected = !isSelected
                    it.findViewById<View>(R.id.avatarCircle).isSelected = !it.findViewById<View>(R.id.avatarCircle).isSelected
                }

                return@setOnKeyListener true
            }
        }
        .onBind { view, item, _, _ ->
            view.findViewById<SubpixelTextView>(R.id.name).apply { text = item.name }
            view.findViewById<CircleImageView>(R.id.avatar).apply { loadUrl(item.iconUrl, R.drawable.ic_user_avatar) }
            // Listeners are set again on every bind so they capture the current item, because a
            // recycled view may show a different profile.
            view.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                view.findViewById<AppCompatImageView>(R.id.edit).apply {
                    visibility = if (hasFocus && model.canManage) View.VISIBLE else View.INVISIBLE
                }

                // Gaining focus selects the avatar and deselects edit, so a plain click switches
                // profile; for example, focus then DOWN leaves edit selected and the avatar not,
                // and a click then opens the editor.
                view.findViewById<View>(R.id.avatarCircle).isSelected = hasFocus
                view.findViewById<AppCompatImageView>(R.id.edit).isSelected = !hasFocus
            }
            view.setOnClickListener {
                if (item.requirePin) {
                    PinCodeInputActivity.show(requireContext()) { result ->
                        if (result) proceed(view, item)
                    }
                } else {
                    proceed(view, item)
                }
            }
        }
        .build()

    private val addProfileBinding = AddProfileItemBuilder(R.layout.view_add_profile)
        .onViewCreated {
            it.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                it.findViewById<View>(R.id.plusCircle).isSelected = hasFocus
                it.findViewById<SubpixelTextView>(R.id.title).isSelected = hasFocus
                it.setOnClickListener {
                    // With no current profile, or one without a PIN, the editor opens at once; a
                    // PIN-protected current profile must pass PIN entry first.
                    model.currentProfile?.let { profile ->
                        if (profile.requirePin) {
                            PinCodeInputActivity.show(requireContext()) { result ->
                                if (result) createProfile()
                            }
                        } else {
                            createProfile()
                        }
                    } ?: createProfile()
                }
            }
        }
        .build()

    private fun proceed(view: View, profile: Profile) {
        // Editing needs both the edit selection and canManage, since the button keeps isSelected
        // while hidden; otherwise the profile becomes the current one.
        if (view.findViewById<AppCompatImageView>(R.id.edit).isSelected && model.canManage) {
            findNavController().navigate(
                ManageProfilesFragmentDirections.actionProfilesToProfile(
                    profile.id
                )
            )
        } else {
            model.setCurrentProfileId(profile.id)
        }
    }

    private fun createProfile() {
        // Opens the same destination as editing, but with -1L in place of an existing profile's
        // id.
        findNavController().navigate(
            ManageProfilesFragmentDirections.actionProfilesToProfile(
                -1L
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = if(preferences.uiType == PreferencesRepository.UiType.ELLAS) {
            inflater.inflate(R.layout.fragment_manage_profiles_ellas, container, false)
        } else {
            inflater.inflate(R.layout.fragment_manage_profiles, container, false)
        }

        val adapter = SimpleAdapter(
            profileBinding,
            addProfileBinding
        )

        view.findViewById<RecyclerView>(R.id.profiles).adapter = adapter

        // Observing with viewLifecycleOwner ties updates to this view, so each re-created view
        // gets a fresh observer and adapter.
        model.profiles.observe(viewLifecycleOwner) { (currentItems, _, canChangeProfiles) ->
            view.findViewById<SubpixelTextView>(R.id.description).visibility =
                if (currentItems.isEmpty()) View.VISIBLE else View.INVISIBLE

            // Unit is appended as the add-profile entry only when canChangeProfiles is set; three
            // profiles become four items, with the last drawn by addProfileBinding.
            val shownItems: List<Any> = when {
                canChangeProfiles -> currentItems + Unit
                else -> currentItems
            }

            // Focus is requested in the submitList callback, after the adapter has been given the
            // new list.
            adapter.submitList(shownItems) {
                view.findViewById<RecyclerView>(R.id.profiles).requestFocus()
            }
        }

        return view
    }
}
