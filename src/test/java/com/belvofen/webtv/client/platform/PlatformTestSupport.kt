/*
 * Must run before the first activity is built. Each provider is registered under an authority made
 * from the app's package name.
 */
package com.belvofen.webtv.client.platform

import android.app.Application
import androidx.startup.InitializationProvider
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric

/**
 * Creates the manifest's providers that the screens here rely on, as the platform does when the
 * app starts (Robolectric creates none): Picasso's context holder and androidx.startup, which
 * initialises WorkManager.
 */
fun startProviders(app: Application) {
    Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
    Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
}
