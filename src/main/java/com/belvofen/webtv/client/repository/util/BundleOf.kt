package com.belvofen.webtv.client.repository.util

import android.os.Bundle

/**
 * A Bundle of the given key/value pairs (androidx.core's bundleOf).
 */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
