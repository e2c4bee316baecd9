/*
 * Builds the launcher screen from a data-binding layout that calls back into the activity's public
 * methods, and feeds that screen from three LiveData sources. The view model's promo list is
 * copied into promos, and then the pager adapter is refreshed. Each PromoFragment reports its end
 * through onItemFinished, which moves the pager on. The APK installer's current task drives the
 * download panel, and its errors become toasts.
 */
package com.belvofen.webtv.client.launcher

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.ActivitySystemLauncherBinding
import com.belvofen.webtv.client.launcher.presenters.PromoFragment
import com.belvofen.webtv.client.launcher.util.ApkInstaller
import com.belvofen.webtv.client.repository.DeviceRepository.App
import com.belvofen.webtv.client.simple.util.toast

/**
 * The home screen when the app is the device's launcher: clock, promo clips, the app that opens
 * the TV client, five app slots, the full apps list and the system settings.
 */
class SystemLauncherActivity : AppCompatActivity(), PromoFragment.ItemFinishedListener {

    val model: LauncherViewModel by viewModels()

    private lateinit var binding: ActivitySystemLauncherBinding
    private var promos: List<Promo> = emptyList()

    private val promosAdapter by lazy {
        // Only the page on screen is resumed, so the other promo fragments stay at most started.
        // getItem reads promos at call time, so new pages always come from the latest list.
        object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = promos.size
            override fun getItem(position: Int): Fragment = PromoFragment.create(promos[position])
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_system_launcher)
        binding.lifecycleOwner = this
        binding.activity = this
        binding.promos.adapter = promosAdapter
        model.promos.observe(this) {
            promos = it
            promosAdapter.notifyDataSetChanged()
        }
        // A null task hides the panel and resets the progress to 0, not indeterminate.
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

    /**
     * The next promo follows when one ends, the first again after the last.
     */
    override fun onItemFinished() {
        val count = promosAdapter.count
        // The check keeps % away from a zero count. With 3 promos, item 2 wraps to (2 + 1) % 3 =
        // 0.
        if (count > 0) binding.promos.currentItem = (binding.promos.currentItem + 1) % count
    }

    /**
     * Opens the TV client in the UI chosen for it.
     */
    fun startMain() {
        packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
    }

    /**
     * Also generates a no-argument options(), so binding expressions and Java callers can ask for
     * options without passing an app.
     */
    @JvmOverloads
    fun options(app: App? = null) {
        AppsListActivity.AppPresenter(this).options(this, app)
    }

    fun appsList() {
        startActivity(Intent(this, AppsListActivity::class.java))
    }

    fun openSettings() {
        startActivity(Intent(Settings.ACTION_SETTINGS))
    }
}
