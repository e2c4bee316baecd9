package com.belvofen.webtv.client.repository

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import com.belvofen.webtv.client.launcher.util.ApkInstaller
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.ApplicationEntity
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.simple.util.toLiveData
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.net.Inet4Address
import java.net.NetworkInterface
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

/**
 * What the app knows about the device it runs on: identity sent to the backend, network state,
 * screen size, and the apps installed next to it (read from the PackageManager and kept in the
 * app database's applications table).
 *
 * Callers read several members both as properties and through their getters (uuid and getUuid(),
 * isLauncher and isLauncher()), so those members are declared in both forms.
 */
class DeviceRepository private constructor(context: Context) : ApiRepository(context) {

    private val packageManager: PackageManager = context.packageManager
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val appsDao by lazy { AppDatabase.getInstance(context).appsDao }

    // ------------------------------------------------------------------ identity

    @SuppressLint("HardwareIds")
    val uuid: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        ?.takeIf { it.isNotBlank() }
        ?: context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).let { prefs ->
            prefs.getString(KEY_UUID, null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString(KEY_UUID, it).apply()
            }
        }

    @JvmName("uuid")
    fun getUuid() = uuid

    /**
     * A television UI is a set-top box when this app is its home screen, otherwise a TV.
     */
    val deviceType: DeviceType
        get() {
            val configuration = context.resources.configuration
            return when {
                configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION ->
                    if (isLauncher) DeviceType.STB else DeviceType.TV
                configuration.smallestScreenWidthDp >= 600 -> DeviceType.TABLET
                else -> DeviceType.MOBILE
            }
        }

    val platform: String = PLATFORM

    @Suppress("DEPRECATION")
    @SuppressLint("HardwareIds")
    val serial: String = Build.SERIAL ?: Build.UNKNOWN

    val ethernetMac: String get() = macOf("eth0")

    @JvmName("ethernetMac")
    fun getEthernetMac() = ethernetMac

    val wifiMac: String get() = macOf("wlan0")

    @JvmName("wifiMac")
    fun getWifiMac() = wifiMac

    /**
     * The wired address when the device has one, else the Wi-Fi address.
     */
    val mac: String get() = ethernetMac.ifBlank { wifiMac }

    val version: String = VERSION

    /**
     * SHA-256 of the first signing certificate, in lower-case hex; blank when the package has none.
     */
    @Suppress("DEPRECATION")
    val signatureHash: String by lazy {
        val signatures = runCatching {
            packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        }.getOrNull()
        signatures?.firstOrNull()
            ?.let { MessageDigest.getInstance("SHA-256").digest(it.toByteArray()) }
            ?.joinToString("") { "%02x".format(it) }
            ?: ""
    }

    @JvmName("signatureHash")
    fun getSignatureHash() = signatureHash

    fun getUserAgent(): String =
        "${context.packageName}/$VERSION (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"

    // ------------------------------------------------------------------ lifecycle

    /**
     * Drops every cached response and opens the app again from its start (the launcher activity
     * of this package), in a new task.
     */
    fun restart() {
        InMemoryCacheManager.invalidate()
        val intent = packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /**
     * Opens the system settings screen, in a new task since it is started from the application
     * context.
     */
    fun openDeviceSettings() {
        context.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Fills the applications table from the PackageManager the first time; afterwards
     * AppBroadcastReceiver keeps it in step with installs and removals.
     */
    fun initAppsDb(): Completable = appsDao.count()
        .flatMapCompletable { count ->
            if (count > 0) Completable.complete()
            else Completable.fromAction {
                appsDao.replaceAll(*getApps(context).map { ApplicationEntity(it.packageName) }.toTypedArray())
            }
        }
        .subscribeOn(Schedulers.io())

    // ------------------------------------------------------------------ home screen and network

    val isDefaultHomeScreen: Boolean
        get() = packageManager
            .resolveActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY)
            ?.activityInfo?.packageName == context.packageName

    @JvmName("isDefaultHomeScreenNow")
    fun isDefaultHomeScreen() = isDefaultHomeScreen

    /**
     * Emits now and again on every connectivity broadcast.
     */
    private val connectivityChanges: Observable<Unit> = Observable.create<Unit> { emitter ->
        emitter.onNext(Unit)
        val receiver = object : android.content.BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                emitter.onNext(Unit)
            }
        }
        @Suppress("DEPRECATION")
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }.replay(1).refCount()

    val isNetworkAvailable: Observable<Boolean> = connectivityChanges
        .map {
            @Suppress("DEPRECATION")
            connectivityManager.activeNetworkInfo?.isConnected == true
        }
        .distinctUntilChanged()

    @JvmName("isNetworkAvailableObservable")
    fun isNetworkAvailable() = isNetworkAvailable

    val connectionType: Observable<NetworkType> = connectivityChanges
        .map {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            when {
                capabilities == null -> NetworkType.NONE
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> NetworkType.VPN
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> NetworkType.BLUETOOTH
                else -> NetworkType.CONNECTED
            }
        }
        .distinctUntilChanged()

    @JvmName("connectionType")
    fun getConnectionType() = connectionType

    private val linkProperties = connectivityChanges
        .map { Nullable(connectivityManager.getLinkProperties(connectivityManager.activeNetwork)) }

    private val ipv4Address = linkProperties.map { link ->
        Nullable(link.value?.linkAddresses?.firstOrNull { it.address is Inet4Address })
    }

    val localIpAddress: Observable<String> = ipv4Address.map { it.value?.address?.hostAddress ?: "" }

    @JvmName("localIpAddress")
    fun getLocalIpAddress() = localIpAddress

    /**
     * The IPv4 prefix length written as a mask, e.g. 24 gives 255.255.255.0.
     */
    val netmask: Observable<String> = ipv4Address.map { address ->
        address.value?.prefixLength?.let { prefix ->
            val mask = if (prefix == 0) 0L else (0xFFFFFFFFL shl (32 - prefix)) and 0xFFFFFFFFL
            (3 downTo 0).joinToString(".") { ((mask shr (it * 8)) and 0xFF).toString() }
        } ?: ""
    }

    @JvmName("netmask")
    fun getNetmask() = netmask

    val gateway: Observable<String> = linkProperties.map { link ->
        link.value?.routes?.firstOrNull { it.isDefaultRoute && it.gateway is Inet4Address }?.gateway?.hostAddress ?: ""
    }

    @JvmName("gateway")
    fun getGateway() = gateway

    val dns1: Observable<String> = linkProperties.map { it.value?.dnsServers?.getOrNull(0)?.hostAddress ?: "" }

    @JvmName("dns1")
    fun getDns1() = dns1

    val dns2: Observable<String> = linkProperties.map { it.value?.dnsServers?.getOrNull(1)?.hostAddress ?: "" }

    @JvmName("dns2")
    fun getDns2() = dns2

    enum class NetworkType {
        ETHERNET, BLUETOOTH, VPN, CONNECTED, NONE
    }

    // ------------------------------------------------------------------ apps

    fun supportGetApplicationInfo(pm: PackageManager, packageName: String, flags: Int): ApplicationInfo? = try {
        pm.getApplicationInfo(packageName, flags)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /**
     * Apps a user can open from a launcher, without the stores and without this app.
     */
    fun getApps(context: Context): List<ApplicationInfo> {
        val pm = context.packageManager
        return listOf(Intent.CATEGORY_LEANBACK_LAUNCHER, Intent.CATEGORY_LAUNCHER)
            .flatMap { pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(it), 0) }
            .map(PackageNameSelector)
            .distinct()
            .filter(NotStoreOrSelfFilter(this))
            .mapNotNull(ApplicationInfoLookup(this, pm))
    }

    /**
     * The launchable apps now, and again whenever a package is added, removed or changed.
     */
    private val appsOnDevice: Observable<List<ApplicationInfo>> = Observable.create<List<ApplicationInfo>> { emitter ->
        emitter.onNext(getApps(context))
        val receiver = InstalledAppsReceiver(emitter, this, context)
        context.registerReceiver(receiver, IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addAction(Intent.ACTION_PACKAGE_CHANGED)
            addDataScheme("package")
        })
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }.replay(1).refCount()

    /**
     * The apps kept in the applications table that are still installed, sorted by label when
     * [sorted] is set.
     */
    fun getInstalledApps(sorted: Boolean): Observable<List<ApplicationInfo>> = appsDao.getInstalledApps()
        .toObservable()
        .observeOn(Schedulers.io())
        .map { packages ->
            packages
                .filter(NotStoreOrSelfFilter(this))
                .mapNotNull(ApplicationInfoLookup(this, packageManager))
                .let { apps -> if (sorted) apps.sortedBy { it.loadLabel(packageManager).toString().lowercase(Locale.getDefault()) } else apps }
        }

    val favoriteApps: Observable<List<ApplicationInfo>> = appsDao.getFavoriteApps()
        .toObservable()
        .observeOn(Schedulers.io())
        .map { packages -> packages.mapNotNull(ApplicationInfoLookup(this, packageManager)) }

    val installedStores: Observable<List<ApplicationInfo>> = appsOnDevice
        .map { STORES_PACKAGE_NAMES.mapNotNull(ApplicationInfoLookup(this, packageManager)) }

    fun isAppFavorite(packageName: String): Observable<Boolean> = appsDao.getFavoriteApps()
        .toObservable()
        .map { packageName in it }

    fun toggleAppFavorite(packageName: String): Completable = Completable
        .fromAction {
            val isFavorite = appsDao.getSingle(packageName)?.isFavorite ?: false
            appsDao.insert(ApplicationEntity(packageName, !isFavorite))
        }
        .subscribeOn(Schedulers.io())

    /**
     * The launchable apps as [App]s, each knowing whether it is a favorite.
     */
    fun getAppsOnDevice(): Observable<List<App>> = Observables
        .combineLatest(appsOnDevice, appsDao.getFavoriteApps().toObservable())
        .map { (apps, favorites) ->
            apps.map { info ->
                App(
                    context = context,
                    packageName = info.packageName,
                    appName = info.loadLabel(packageManager),
                    isFavorite = info.packageName in favorites
                )
            }
        }

    /**
     * The backend's applications (U5) with their icons under the content URL; the ones not yet
     * installed download from their url when started.
     */
    fun getRecommendedApps(): Observable<List<App>> = publicApi
        .firstOrError()
        .flatMap { it.getApplications() }
        .zipWith(config.firstOrError(), IconPathsZipper)
        .map { applications ->
            applications.map { application ->
                App(
                    context = context,
                    packageName = application.packageName,
                    appName = application.title,
                    downloadUrl = application.url,
                    iconUrl = application.icons.firstOrNull()?.path
                )
            }
        }
        .toObservable()

    /**
     * One app as the launcher and app lists show it. It may be installed, or only known from the
     * backend with a download URL.
     */
    class App(
        private val context: Context,
        val packageName: String,
        val appName: CharSequence,
        val downloadUrl: String? = null,
        val iconUrl: String? = null,
        val isFavorite: Boolean = false
    ) {
        private val repository get() = getInstance(context)

        fun exists() = repository.supportGetApplicationInfo(context.packageManager, packageName, 0) != null

        // Bindings ask for these on every rebind, so each app hands out one LiveData of each.
        private val installed: LiveData<Boolean> by lazy {
            repository.appsOnDevice
                .map { apps -> IsInstalledFilter(this).invoke(apps) }
                .toLiveData()
        }
        private var loading: LiveData<Boolean>? = null

        fun isInstalled(): LiveData<Boolean> = installed

        fun isLoading(context: Context): LiveData<Boolean> = loading
            ?: ApkInstaller.getTask(context).map { IsLoadingFilter(this).invoke(it) }.also { loading = it }

        /**
         * Opens the app when it is installed; otherwise downloads and installs it when the backend
         * gave a URL.
         */
        fun start() {
            val pm = context.packageManager
            val intent = pm.getLeanbackLaunchIntentForPackage(packageName) ?: pm.getLaunchIntentForPackage(packageName)
            if (intent != null) {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } else if (downloadUrl != null) {
                ApkInstaller.downloadAndInstall(context, this)
            }
        }

        fun toggleFavorite() {
            repository.toggleAppFavorite(packageName).subscribe()
        }

        private fun localIcon(): Drawable? {
            val pm = context.packageManager
            val info = repository.supportGetApplicationInfo(pm, packageName, 0) ?: return null
            return info.loadBanner(pm) ?: info.loadIcon(pm)
        }

        fun loadIcon(view: ImageView) {
            val icon = localIcon()
            if (icon != null) view.setImageDrawable(icon)
            else if (!iconUrl.isNullOrBlank()) Picasso.get().load(iconUrl).into(view)
            else view.setImageDrawable(null)
        }

        fun loadIcon(target: Target) {
            val icon = localIcon()
            if (icon != null) target.onBitmapLoaded(icon.toBitmap(config = Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.DISK)
            else if (!iconUrl.isNullOrBlank()) Picasso.get().load(iconUrl).into(target)
            else target.onBitmapFailed(null, null)
        }
    }

    private class Nullable<T>(val value: T?)

    private fun macOf(name: String): String = runCatching {
        NetworkInterface.getByName(name)?.hardwareAddress
            ?.joinToString(":") { "%02x".format(it) }
    }.getOrNull() ?: ""

    companion object : AndroidSingleton<DeviceRepository>() {
        private const val PREFERENCES = "DeviceRepository"
        private const val KEY_UUID = "uuid"
        private const val PLATFORM = "android"
        private const val VERSION = "1.3.27"

        /**
         * App stores: kept out of the app lists and offered as their own entries.
         */
        @JvmField
        val STORES_PACKAGE_NAMES = listOf(
            "com.android.vending",
            "com.amazon.venezia"
        )

        @get:JvmName("screenWidthValue")
        var screenWidth: Int = 0
            private set

        @get:JvmName("screenHeightValue")
        var screenHeight: Int = 0
            private set

        @JvmStatic
        fun getScreenWidth() = screenWidth

        @JvmStatic
        fun getScreenHeight() = screenHeight

        /**
         * Whether this app is a home screen: its launcher activity is enabled for the HOME
         * intent.
         */
        @get:JvmName("isLauncherValue")
        var isLauncher: Boolean = false
            private set

        @JvmStatic
        fun isLauncher() = isLauncher

        override fun onCreateInstance(context: Context): DeviceRepository {
            context.resources.displayMetrics.let {
                screenWidth = it.widthPixels
                screenHeight = it.heightPixels
            }
            isLauncher = context.packageManager
                .queryIntentActivities(
                    Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(context.packageName),
                    0
                )
                .isNotEmpty()
            return DeviceRepository(context)
        }
    }
}
