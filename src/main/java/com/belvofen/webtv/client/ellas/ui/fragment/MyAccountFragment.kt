/*
 * Shows the account screen, which has a recycler adapter made of customer, subscription and
 * subscription-details-header presenters. State from the view model goes to setState, the root
 * padding follows the side menu's expansion, and a confirmation dialog guards log-out. The binding
 * gets the fragment itself, so layout expressions can reach the adapter and logOut. The menu
 * listener is added in onViewCreated and removed in onDestroyView, so each view registers it only
 * once.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasMyAccountBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.view.EllasMenu
import com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

class MyAccountFragment : BaseFragment<FragmentEllasMyAccountBinding>() {

    /**
     * viewModels() scopes the model to this fragment, so it outlives view recreation and
     * configuration changes.
     */
    val model: MyAccountViewModel by viewModels()

    /**
     * Lazy and kept for the fragment's life, so they take the fragment as lifecycle owner: a
     * view's owner would be destroyed with the first view.
     */
    private val customerPresenter: ItemPresenter by lazy {
        CustomerPresenterBuilder()
            .setLifecycleOwner(this)
            .build()
    }
    private val subscriptionPresenter: ItemPresenter by lazy {
        SubscriptionPresenterBuilder()
            .setLifecycleOwner(this)
            .setOnItemClickListener(SubscriptionPresenterNavigation(this))
            .build()
    }
    private val subscriptionDetailsHeaderPresenter: ItemPresenter by lazy {
        SubscriptionDetailsHeaderPresenterFactory()
    }

    /**
     * This is built on first access, which must happen while the fragment is attached because
     * requireContext throws otherwise.
     */
    val adapter: RecyclerViewAdapter by lazy {
        RecyclerViewAdapter(
            requireContext(),
            customerPresenter,
            subscriptionPresenter,
            subscriptionDetailsHeaderPresenter
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is registered in onCreate rather than per view, so it happens once for each
        // fragment instance.
        observe(model.state, ::setState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.menu?.addListener(menuListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? MainActivity)?.menu?.removeListener(menuListener)
    }

    override fun onBindingCreated(binding: FragmentEllasMyAccountBinding, savedInstanceState: Bundle?) {
        binding.fragment = this
    }

    /**
     * A single stored object lets the same instance be both added and removed.
     */
    private val menuListener = object : EllasMenu.Listener {
        override fun onExpandChange(isExpanded: Boolean) {
            // A detached fragment has no context, so the change is ignored then.
            val resources = context?.resources ?: return
            if (isExpanded) {
                // Only the left edge gets padding_expanded, and the collapsed branch resets all
                // four sides to zero.
                binding.root.setPadding(
                    resources.getDimensionPixelSize(R.dimen.padding_expanded), 0, 0, 0
                )
            } else {
                binding.root.setPadding(0, 0, 0, 0)
            }
        }

        override fun onTransformChange(isTransformed: Boolean) {

        }
    }

    /**
     * Only the Yes button calls the view model's logOut, while No just dismisses the dialog.
     */
    fun logOut() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.log_out)
            .setMessage(R.string.are_you_sure_log_out)
            .setPositiveButton(R.string.yes) { _, _ -> model.logOut() }
            .setNegativeButton(R.string.no, null)
            .show()
    }
}
