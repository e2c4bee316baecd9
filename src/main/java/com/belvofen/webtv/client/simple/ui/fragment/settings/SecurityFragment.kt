/*
 * Shows the security settings screen, where the user can change the PIN and set the
 * parental-control rating of the current profile. A subscription to the repository's current
 * profile refreshes the rating summary and rebinds the rating row on each emission. Changing the
 * rating requires PIN entry first, then a picker dialog. The chosen level is written back through
 * updateProfile. All subscriptions share one container that is cleared when the view is destroyed.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.util.toast

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import java.util.Locale

class SecurityFragment : Fragment() {
    /**
     * Holds the profile subscription and every level-update subscription; it is cleared rather
     * than disposed, so it stays usable if the view is recreated.
     */
    private val disposables = CompositeDisposable()
    /**
     * Lazy because requireContext only works once the fragment is attached; the first use is in
     * onCreateView.
     */
    private val customerRepository: CustomerRepository by lazy { CustomerRepository.getInstance(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_security_simple, container, false)
        view.findViewById<LinearLayout>(R.id.changePin).setOnClickListener {
            context?.run {
                PinCodeInputActivity.changePin(this) {
                    toast(R.string.pin_changed_successfully)
                }
            }
        }

        // Each profile emission rewrites the summary text and replaces the row's click listener,
        // so the screen follows later profile changes.
        disposables += customerRepository.currentProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { profile ->
                    // A restriction level of 1000 means parental control is off
                    val level = profile.value?.let {
                        if (it.parentalRestrictions == 1000) {
                            getString(R.string.off).toUpperCase(Locale.getDefault())
                        } else {
                            "${it.parentalRestrictions}+"
                        }
                    } ?: "${profile.value?.parentalRestrictions}+"

                    view.findViewById<TextView>(R.id.pgLevelSummary).text = getString(R.string.parental_control_rating_is_set_to, level)
                    view.findViewById<LinearLayout>(R.id.pgLevel).setOnClickListener {
                        // The picker opens only when the callback receives true.
                        PinCodeInputActivity.show(it.context) {
                            if (it) {
                                showPgLevelEdit()
                            }
                        }
                    }
                }

        return view
    }

    internal fun showPgLevelEdit() {
        // The two arrays are parallel: dialog index i sends levelValues[i]. For example, "12+" at
        // index 2 sends 12, and the OFF entry at index 0 sends 1000.
        val levels = arrayOf(getString(R.string.off).toUpperCase(Locale.getDefault()),
                "8+", "12+", "15+", "18+")
        val levelValues = intArrayOf(1000,
                8, 12, 15, 18)

        AlertDialog.Builder(requireContext())
                .setItems(levels) { _, i ->
                    val level = levelValues[i]
                    // firstElement takes a single snapshot, so each selection triggers one update
                    // and not one per later emission. A null profile value completes without
                    // updating. Every field except the restriction level is passed back unchanged.
                    disposables += customerRepository.currentProfile
                            .firstElement()
                            .flatMapCompletable { current ->
                                val profile = current.value ?: return@flatMapCompletable Completable.complete()
                                customerRepository.updateProfile(profile.id, profile.name, profile.iconUrl, level, profile.requirePin)
                            }
                            .subscribe()
                }
                .setTitle(R.string.parental_control_level)
                .show()
    }

    override fun onDestroyView() {
        // Stops profile emissions from touching views that are being destroyed.
        disposables.clear()
        super.onDestroyView()
    }
}
