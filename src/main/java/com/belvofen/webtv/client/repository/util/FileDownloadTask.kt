/*
 * Downloads a URL to a file on a background thread, reporting progress and optionally checking an
 * MD5 digest. The chainable setters store the callbacks, the target and the checksum, and they
 * must be called before execute because doInBackground reads them. doInBackground returns either
 * the File or the Throwable that ended the download. onPostExecute then passes that value to
 * onComplete or onError, and ignores cancellation.
 */
package com.belvofen.webtv.client.repository.util

import android.os.AsyncTask
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException

class FileDownloadTask(private val url: String) :
    AsyncTask<Unit, FileDownloadTask.DownloadInfo, Any?>() {

    private var onProgress: (DownloadInfo) -> Unit = {}
    private var onComplete: (File) -> Unit = {}
    private var onError: (Throwable) -> Unit = {}
    private var filePath = ""
    private var fileName = ""
    private var bufferSize = 4096
    private var desiredMd5: String? = null

    fun checkMd5(md5: String): FileDownloadTask {
        this.desiredMd5 = md5
        return this
    }

    fun onProgress(onProgress: (DownloadInfo) -> Unit): FileDownloadTask {
        this.onProgress = onProgress
        return this
    }

    fun onComplete(onComplete: (File) -> Unit): FileDownloadTask {
        this.onComplete = onComplete
        return this
    }

    fun onError(onError: (Throwable) -> Unit): FileDownloadTask {
        this.onError = onError
        return this
    }

    fun saveAs(directory: File, name: String): FileDownloadTask {
        filePath = directory.absolutePath
        this.fileName = name
        return this
    }

    /**
     * Only the first value of each batch is forwarded, and publishProgress below always passes
     * exactly one.
     */
    override fun onProgressUpdate(vararg values: DownloadInfo) {
        values.firstOrNull()
            ?.let { onProgress.invoke(it) }
    }

    override fun doInBackground(vararg params: Unit): Any? {
        var input: InputStream? = null
        var output: OutputStream? = null
        var connection: HttpURLConnection? = null

        // Any failure, including the non-200 check and cancellation, becomes the result value
        // instead of propagating, so the finally block still closes the streams and onPostExecute
        // receives the error.
        val result = try {
            val file = File(filePath, fileName)

            connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            connection.connect()
            val responseCode = connection.responseCode
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw ApiException(
                    body = connection.responseMessage,
                    code = responseCode
                )
            }

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            val fileLength = connection.contentLength.toLong()

            // download the file and save it
            input = connection.inputStream
            output = FileOutputStream(file)

            var total = 0L
            val data = ByteArray(bufferSize)
            var count: Int
            while ((input.read(data).also { count = it }) != -1) {
                // Cancellation is checked only after each read returns, so a read that is blocked
                // delays it.
                if (isCancelled) {
                    throw CancellationException()
                }
                total += count.toLong()
                output.write(data, 0, count)
                // For example, a 10,000-byte file whose reads fill the 4096-byte buffer publishes
                // 4096, then 8192, then 10,000 bytes.
                publishProgress(DownloadInfo(fileLength, total))
            }

            file
        } catch (e: Throwable) {
            e
        } finally {
            input?.close()
            output?.close()
            connection?.disconnect()
        }

        // The checksum is compared without regard to case, and only for a successful download; a
        // mismatch replaces the File with FileCorruptedException, while the written file stays on
        // disk.
        desiredMd5?.takeIf { result is File }
            ?.let {
                val actualMd5 = (result as File).md5.toLowerCase()
                val desiredMd5 = it.toLowerCase()
                return if (actualMd5 != desiredMd5) {
                    FileCorruptedException()
                } else {
                    result
                }
            }

        return result
    }

    override fun onPostExecute(result: Any?) {
        // A File goes to onComplete, a CancellationException reaches neither callback, and any
        // other Throwable goes to onError.
        when (result) {
            is File -> onComplete.invoke(result)
            is CancellationException -> {
            }
            is Throwable -> onError.invoke(result)
        }
    }

    class FileCorruptedException : IOException()

    data class DownloadInfo(
        val totalBytes: Long,
        val downloadedBytes: Long
    ) {

        /**
         * For example, 2048 of 4096 bytes gives 0.5; when no bytes have been downloaded, the
         * result is 0.0 and no division is done.
         */
        val progress: Double = if (downloadedBytes > 0) downloadedBytes.toDouble() / totalBytes else 0.0
    }
}
