package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.model.ManageProfileViewModel
import com.kennyc.view.MultiStateView
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Profile editor reached by action_profiles_to_profile: a negative profile id creates a new
 * profile, any other id edits that profile.
 */
class ManageProfileFragment : ProfilesFragment() {

    private val model by lazy {
        ViewModelProvider(this)[ManageProfileViewModel::class.java]
    }

    private val profileId by lazy { ManageProfileFragmentArgs.fromBundle(requireArguments()).profileId }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.setProfileId(profileId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val isEllas = PreferencesRepository.getInstance(inflater.context).uiType == PreferencesRepository.UiType.ELLAS
        val view = inflater.inflate(
            if (isEllas) R.layout.fragment_manage_profile_ellas else R.layout.fragment_manage_profile,
            container,
            false
        )

        view.findViewById<TextView>(R.id.title).setText(if (profileId < 0) R.string.create_profile else R.string.edit_profile)
        view.findViewById<View>(R.id.deleteProfile).visibility = if (profileId < 0) View.GONE else View.VISIBLE

        model.name.observe(viewLifecycleOwner) { name ->
            view.findViewById<TextView>(R.id.nickName).text = name
            view.findViewById<Button>(R.id.name).text = name
        }
        model.icon.observe(viewLifecycleOwner) { icon ->
            view.findViewById<CircleImageView>(R.id.avatar).loadUrl(icon, R.drawable.ic_user_avatar)
        }
        model.parentalRestrictions.observe(viewLifecycleOwner) { level ->
            val text = if (level >= 1000) getText(R.string.off) else level.toString()
            view.findViewById<TextView>(R.id.pgRating).text = text
            view.findViewById<Button>(R.id.parentalRestrictions).text = text
        }
        model.requirePin.observe(viewLifecycleOwner) { requirePin ->
            view.findViewById<Button>(R.id.requirePin).setText(if (requirePin) R.string.yes else R.string.no)
        }
        model.canSave.observe(viewLifecycleOwner) { canSave ->
            view.findViewById<Button>(R.id.done).isEnabled = canSave
        }
        model.isLoading.observe(viewLifecycleOwner) { isLoading ->
            view.findViewById<MultiStateView>(R.id.stateView).viewState =
                if (isLoading) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
        }

        view.findViewById<Button>(R.id.name).setOnClickListener {
            InputNameFragment.show(childFragmentManager, model.name.value) { model.name.value = it }
        }
        view.findViewById<Button>(R.id.icon).setOnClickListener {
            PickAvatarFragment.show(childFragmentManager) { model.icon.value = it }
        }
        view.findViewById<Button>(R.id.parentalRestrictions).setOnClickListener {
            PickPgLevelFragment.show(childFragmentManager, model.parentalRestrictions.value) {
                model.parentalRestrictions.value = it
            }
        }
        view.findViewById<Button>(R.id.requirePin).setOnClickListener {
            model.requirePin.value = model.requirePin.value != true
        }
        view.findViewById<Button>(R.id.done).setOnClickListener {
            model.save { findNavController().popBackStack() }
        }
        view.findViewById<Button>(R.id.deleteProfile).setOnClickListener {
            model.delete { findNavController().popBackStack() }
        }
        view.findViewById<Button>(R.id.name).requestFocus()
        return view
    }
}
