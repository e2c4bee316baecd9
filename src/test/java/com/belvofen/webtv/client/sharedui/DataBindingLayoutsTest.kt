/*
 * Inflates one data-binding layout from each UI under that UI's theme, runs its bindings and
 * checks the generated binding class that comes back. The theme supplies the layout's style
 * attributes. The Picasso provider is started first because image binding adapters need it.
 */
package com.belvofen.webtv.client.sharedui

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ActivityUiSwitcherBindingImpl
import com.belvofen.webtv.client.databinding.FragmentAuthErrorSimpleBindingImpl
import com.belvofen.webtv.client.databinding.FragmentEllasMovieDetailsBindingImpl
import com.belvofen.webtv.client.databinding.ViewFutureMovieBindingImpl
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** One data-binding layout of each UI inflates through DataBindingUtil and DataBinderMapperImpl, and binds. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {

    /**
     * Without a running provider, Picasso.get() would have no context when the image bindings run.
     */
    @Test
    fun eachUisLayoutInflatesToItsGeneratedBinding() {
        // This is the bare Application from @Config, so the provider has to be set up by hand.
        val app = RuntimeEnvironment.getApplication()
        // the manifest's provider, which Android starts with the app (image binding adapters call Picasso.get())
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.belvofen.webtv.client.com.squareup.picasso")
        // Each layout is paired with the theme of the UI it belongs to, because its attributes
        // resolve from that theme.
        val layouts = listOf(
            R.layout.activity_ui_switcher to R.style.UISwitcher_Regular,
            R.layout.fragment_auth_error_simple to R.style.AppTheme_Simple,
            R.layout.view_future_movie to R.style.AppTheme_Future,
            R.layout.fragment_ellas_movie_details to R.style.AppTheme_Ellas,
        )
        // The parent only supplies layout params. attachToParent is false, so the view stays
        // unattached.
        val bindings = layouts.map { (layout, theme) ->
            val context = ContextThemeWrapper(app, theme)
            DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layout, FrameLayout(context), false)
                .apply { executePendingBindings() }
        }
        // DataBindingUtil must return the generated Impl class for each layout, which shows the
        // mapper knows every UI's layouts.
        assertEquals(
            listOf(ActivityUiSwitcherBindingImpl::class.java, FragmentAuthErrorSimpleBindingImpl::class.java,
                ViewFutureMovieBindingImpl::class.java, FragmentEllasMovieDetailsBindingImpl::class.java),
            bindings.map { it.javaClass }
        )
    }
}
