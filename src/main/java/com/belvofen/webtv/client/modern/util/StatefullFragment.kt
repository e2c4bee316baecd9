/*
 * Declares one read-only Lifecycle.State property, maxLifecycleState, for implementers to expose.
 */
package com.belvofen.webtv.client.modern.util

import androidx.lifecycle.Lifecycle

interface StatefullFragment {

    val maxLifecycleState: Lifecycle.State

}
