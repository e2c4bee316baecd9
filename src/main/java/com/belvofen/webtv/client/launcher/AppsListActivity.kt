/*
 * Shows the launcher's apps in user order, plus a banner for APK downloads. onCreate binds the
 * layout and attaches an AppPresenter to the apps view. It then observes three sources: the view
 * model's ordered apps, the current install task and install error messages. AppPresenter binds
 * each App into its row and opens an options dialog on long press, offering app details settings
 * and close.
 */
package com.belvofen.webtv.client.launcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ActivityAppsListBinding
import com.belvofen.webtv.client.databinding.ViewLauncherAppPresenterBinding
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.launcher.util.ApkInstaller
import com.belvofen.webtv.client.repository.DeviceRepository.App
import com.belvofen.webtv.client.simple.util.DataBindingItemPresenter
import com.belvofen.webtv.client.simple.util.ItemManager
import com.belvofen.webtv.client.simple.util.init
import com.belvofen.webtv.client.simple.util.toast

class AppsListActivity : AppCompatActivity() {
    /**
     * Resolved lazily on first access in onCreate; ViewModelProvider returns the instance kept for
     * this activity across configuration changes.
     */
    val model: LauncherViewModel by lazy { ViewModelProvider(this).get(LauncherViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityAppsListBinding>(this, R.layout.activity_apps_list).apply {
            lifecycleOwner = this@AppsListActivity
        }
        val manager: ItemManager<App> = binding.apps.init(AppPresenter(this))
        model.appsUserOrdered.observe(this) {
            manager.items = it
        }
        // A null task hides the download area and resets the progress bar to 0 and not
        // indeterminate.
        ApkInstaller.getTask(this).observe(this) { task ->
            binding.download.isVisible = task != null
            binding.downloadingLabel.text = getString(R.string.downloading_x, task?.info?.title)
            binding.progress.isIndeterminate = task?.isIndeterminate ?: false
            binding.progress.progress = task?.progressPercent ?: 0
        }
        ApkInstaller.getErrorMessage(this).observe(this) { error ->
            error?.let { toast(it) }
        }
    }

    class AppPresenter(private val owner: LifecycleOwner) : DataBindingItemPresenter<App, ViewLauncherAppPresenterBinding> {
        override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewLauncherAppPresenterBinding {
            return ViewLauncherAppPresenterBinding.inflate(inflater, parent, false).apply {
                lifecycleOwner = owner
            }
        }

        override fun onBindViewBinding(viewBinding: ViewLauncherAppPresenterBinding, item: App, position: Int, totalCount: Int) {
            viewBinding.item = item
            viewBinding.root.setOnLongClickListener {
                val context = viewBinding.root.context
                options(context, item)
                true
            }
            // Applies the bound item now instead of on the next frame, so recycled rows never
            // briefly show old data.
            viewBinding.executePendingBindings()
        }

        /**
         * JvmOverloads adds a one-argument variant for Java callers; with no app, the info option
         * opens this launcher's own package.
         */
        @JvmOverloads
        fun options(context: Context, app: App? = null) {
            // The info option is dropped only when an app is given and exists() returns false; a
            // null app keeps it.
            listOfNotNull(
                if (app?.exists() == false) null else OptionsDialog.Option(titleRes = R.string.app_info, action = { appInfo(context, app?.packageName ?: context.packageName) }),
                OptionsDialog.Option(titleRes = R.string.close, action = {}),
            ).let {
                OptionsDialog(context, *it.toTypedArray()).show()
            }
        }

        private fun appInfo(context: Context, packageName: String) {
            context.startActivity(Intent().apply {
                action = ACTION_APPLICATION_DETAILS_SETTINGS
                // The package URI tells the system details screen which app to open.
                data = Uri.fromParts("package", packageName, null)
            })
        }
    }
}
