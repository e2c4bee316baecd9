/*
 * Base for the sign-in steps: each one gets the app logo as its header view and builds its
 * guidance through loginGuidance, under a shared breadcrumb.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.GuidanceStylist.Guidance
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.ui.FormStepFragment

/** A sign-in step: the app's logo above it, its guidance under the login method breadcrumb. */
abstract class SignInStepFragment : FormStepFragment() {

    override fun onCreateHeaderView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_app_logo, parent, false)

    /**
     * Title from a resource, description as given, the login method text as breadcrumb, and no
     * icon.
     */
    protected fun loginGuidance(title: Int, description: String) =
        Guidance(getString(title), description, getString(R.string.login_method), null)
}
