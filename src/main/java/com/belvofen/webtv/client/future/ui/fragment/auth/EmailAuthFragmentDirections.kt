/*
 * Builds navigation directions for the three actions leaving the email auth screen, each exposed
 * through a companion factory. Only the OTP action carries arguments, packed into a Bundle; the
 * other two are bare action ids.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

/**
 * Private constructor: callers use only the companion factories.
 */
class EmailAuthFragmentDirections private constructor() {
  private data class ActionEmailAuthToEmailOTPAuth(
    val token: String,
    val email: String,
    val time: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_emailAuth_to_emailOTPAuth

    /**
     * A fresh Bundle per call, keyed token, email and time.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("token", this.token)
      result.putString("email", this.email)
      result.putLong("time", this.time)
      return result
    }
  }

  companion object {
    fun actionEmailAuthToEmailOTPAuth(
      token: String,
      email: String,
      time: Long
    ): NavDirections = ActionEmailAuthToEmailOTPAuth(token, email, time)

    fun actionEmailAuthToAuthError(): NavDirections =
        ActionOnlyNavDirections(R.id.action_emailAuth_to_authError)

    fun actionEmailAuthToSupport(): NavDirections =
        ActionOnlyNavDirections(R.id.action_emailAuth_to_support)
  }
}
