/*
 * Downloads an APK from a URL passed in the worker's input data into app-private storage and then
 * installs it. It first tries a silent install through ApplicationManager and falls back to the
 * system installer screen if that throws. An OkHttp interceptor wraps each response body so that
 * every read publishes the total and downloaded byte counts, together with the app info JSON, as
 * work progress. Companion functions enqueue the work under a single unique name. They also expose
 * LiveData for the current unfinished task and for a failed run's error message, both read from
 * that same unique work.
 */
package com.belvofen.webtv.client.launcher.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.ApiRepository.Companion.NoAuthClient
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer
import org.json.JSONObject

class ApkInstaller(
    private val context: Context,
    private val params: WorkerParameters
) : CoroutineWorker(
    context,
    params
) {

    /**
     * Replaces the response body with a ProgressResponseBody so that reads made through this
     * client report progress. A response with no body keeps a null body.
     */
    private val interceptor: Interceptor = Interceptor { chain ->
        val request = chain.request()
        val response = chain.proceed(request)
        response.newBuilder()
            .body(response.body?.let { ProgressResponseBody(it) })
            .build()
    }
    /**
     * Derives a new client from NoAuthClient's instance. The interceptor is added only to this
     * copy; the instance it came from is not changed.
     */
    private val client: OkHttpClient = NoAuthClient.getInstance(context).newBuilder()
        .addInterceptor(interceptor)
        .build()

    override suspend fun doWork(): Result {
        // The file name is fixed, so each run reuses one path. Any leftover file from an earlier
        // run is deleted before downloading.
        val apkFile = File(context.filesDir, "app.apk")
        if (apkFile.exists()) apkFile.delete()
        try {
            // Publishes -1/-1 before the request, so observers already see the app info with
            // indeterminate progress (Task.isIndeterminate, since totalBytes <= 0).
            setProgressAsync(data(-1, -1))
            // With no URL the work ends as a success and nothing is downloaded.
            val apkUrl = params.inputData.getString(KEY_APK_URL)
                ?: return Result.success()
            val request = Request.Builder()
                .url(apkUrl)
                .build()
            // The blocking execute runs on the IO dispatcher, and the Firebase wrapper records the
            // call for performance monitoring.
            val response: Response = withContext(Dispatchers.IO) {
                FirebasePerfOkHttpClient.execute(client.newCall(request))
            }
            // A non-2xx response is closed and thrown. The catch below turns it into a failure
            // carrying a readable message.
            if (!response.isSuccessful) {
                response.close()
                throw IOException("HTTP ${response.code}")
            }
            // A null body skips the install entirely and still returns success.
            val responseBody: ResponseBody? = response.body
            if (responseBody != null) {
                val output = FileOutputStream(apkFile)
                // bytes() reads the whole body into memory through ProgressResponseBody, which
                // posts progress while the data arrives. The bytes are then written to the file in
                // one go.
                output.write(responseBody.bytes())
                output.close()
                // Any exception from the silent path switches to the user installer.
                val errorCode = try {
                    installApkAsSystem(apkFile).second
                } catch (e: Throwable) {
                    // Silent install is not available, hand the package to the system installer UI
                    installApkAsUser(apkFile)
                    // The fallback counts as success as soon as the installer activity is
                    // launched. Its outcome is not awaited.
                    PackageInstaller.STATUS_SUCCESS
                }
                // A non-success status from the silent install becomes a failure with that status
                // in the message.
                if (errorCode != PackageInstaller.STATUS_SUCCESS) throw IOException("Install failed: $errorCode")
            }
            return Result.success()
        } catch (e: Throwable) {
            // The file is removed only on failure. After a fallback launch, the installer still
            // reads it through the FileProvider URI.
            apkFile.delete()
            return Result.failure(
                Data.Builder()
                    .putString(KEY_ERROR_MESSAGE, e.findMessage(context))
                    .build()
            )
        }
    }

    /**
     * Suspends until ApplicationManager's callback delivers the package name and status code, then
     * resumes with them as a pair. doWork uses only the status.
     */
    private suspend fun installApkAsSystem(apkFile: File): Pair<String, Int> =
        suspendCoroutine { continuation ->
            val manager = ApplicationManager(context)
            manager.setOnInstalledPackaged { packageName, errorCode ->
                continuation.resume(packageName to errorCode)
            }
            manager.installPackage(apkFile)
        }

    private fun installApkAsUser(apkFile: File) {
        // Exposes the private file as a content URI so the installer, running in another process,
        // can read it once the read grant is added.
        val uri: Uri = FileProvider.getUriForFile(
            context,
            context.getString(R.string.fileprovider_authority),
            apkFile
        )
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        // NEW_TASK is required because the activity is started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
        context.startActivity(intent)
    }

    private inner class ProgressResponseBody(
        private val responseBody: ResponseBody
    ) :
        ResponseBody() {
        /**
         * Cached so that repeated source() calls return the same buffered, counting source instead
         * of wrapping the body again.
         */
        private var bufferedSource: BufferedSource? = null
        override fun contentLength(): Long {
            return responseBody.contentLength()
        }

        override fun contentType(): MediaType? {
            return responseBody.contentType()
        }

        override fun source(): BufferedSource {
            if (bufferedSource == null) {
                // Wraps the original source with the counting extension below, then buffers it.
                bufferedSource = responseBody.source().source().buffer()
            }
            return bufferedSource!!
        }

        private fun Source.source(): Source {
            return object : ForwardingSource(this) {
                var totalBytesRead = 0L
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    // -1 marks end of stream and adds nothing, but an update is still posted with
                    // the final total.
                    totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                    // Posts on every read. contentLength is -1 when unknown, which Task shows as
                    // indeterminate.
                    setProgressAsync(data(responseBody.contentLength(), totalBytesRead))
                    return bytesRead
                }
            }
        }
    }

    /**
     * Copies the app info from the input into every progress update, so getTask can rebuild
     * ItemInfo from progress alone.
     */
    private fun data(total: Long, downloaded: Long): Data {
        return Data.Builder()
            .putLong(KEY_BYTES_TOTAL, total)
            .putLong(KEY_BYTES_READ, downloaded)
            .putString(KEY_APP_INFO, params.inputData.getString(KEY_APP_INFO))
            .build()
    }

    data class Task(
        val readBytes: Long,
        val totalBytes: Long,
        val info: ItemInfo
    ) {

        data class ItemInfo(val title: String, val packageName: String) {
            /**
             * getString throws JSONException if either key is missing.
             */
            constructor(json: JSONObject) : this(
                title = json.getString("title"),
                packageName = json.getString("packageName")
            )

            fun toJson(): JSONObject {
                return JSONObject()
                    .put("title", title)
                    .put("packageName", packageName)
            }
        }

        /**
         * For example, 250000 of 1000000 bytes gives 0.25 and progressPercent 25. A total of 0 or
         * -1 gives 0 and marks the task indeterminate.
         */
        val progress: Float = if (totalBytes > 0)
            readBytes.toFloat() / totalBytes.toFloat()
        else 0f
        val progressPercent: Int = (progress * 100).toInt()
        val isIndeterminate: Boolean = (totalBytes <= 0)
    }

    companion object {
        /**
         * Also used as the unique work name that every companion function shares.
         */
        private const val TAG = "ApkInstaller"
        private const val KEY_APK_URL = "app_url"
        private const val KEY_APP_INFO = "app_info"
        private const val KEY_BYTES_TOTAL = "bytes_total"
        private const val KEY_BYTES_READ = "bytes_read"
        private const val KEY_ERROR_MESSAGE = "ERROR_MESSAGE"

        @JvmStatic
        fun getTask(context: Context): LiveData<Task?> {
            // Takes the first unfinished work. The result is null if there is none, or if its
            // progress holds no app info yet. Missing byte counts default to -1.
            return getWorkInfo(context).map { workInfos ->
                val workInfo = workInfos
                    .firstOrNull { workInfo -> workInfo.state.isFinished.not() }
                    ?: return@map null
                val json = workInfo.progress.getString(KEY_APP_INFO)
                    ?: return@map null
                Task(
                    readBytes = workInfo.progress.getLong(KEY_BYTES_READ, -1L),
                    totalBytes = workInfo.progress.getLong(KEY_BYTES_TOTAL, -1L),
                    info = Task.ItemInfo(JSONObject(json))
                )
            }
        }

        private fun getWorkInfo(context: Context): LiveData<List<WorkInfo>> {
            return WorkManager
                .getInstance(context)
                .getWorkInfosForUniqueWorkLiveData(TAG)
        }

        fun getErrorMessage(context: Context): LiveData<String?> {
            // Reads the message from the first FAILED entry. Otherwise the result is null.
            return getWorkInfo(context).map { workInfos ->
                workInfos
                    .firstOrNull { workInfo -> workInfo.state == WorkInfo.State.FAILED }
                    ?.outputData
                    ?.getString(KEY_ERROR_MESSAGE)
            }
        }

        @JvmStatic
        fun downloadAndInstall(
            context: Context,
            app: DeviceRepository.App
        ) {
            // The elvis return inside the builder means an app without a download URL enqueues
            // nothing.
            val inputData = Data.Builder()
                .putString(
                    KEY_APP_INFO, Task.ItemInfo(
                        title = app.appName.toString(),
                        packageName = app.packageName
                    ).toJson().toString()
                )
                .putString(KEY_APK_URL, app.downloadUrl ?: return)
                .build()
            // The work waits until a network connection is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = OneTimeWorkRequest.Builder(ApkInstaller::class.java)
                .setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build()
            // REPLACE cancels any pending or running work under the same name, so only the newest
            // download proceeds.
            WorkManager.getInstance(context)
                .beginUniqueWork(TAG, ExistingWorkPolicy.REPLACE, workRequest)
                .enqueue()
        }

    }
}
