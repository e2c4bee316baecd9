package com.belvofen.webtv.client.modern.util

import android.os.Bundle

/**
 * The fragments' create() factories build their arguments through this; it hands on to core-ktx.
 */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
