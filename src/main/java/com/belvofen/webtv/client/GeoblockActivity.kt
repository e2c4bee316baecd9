/*
 * Shows a blocking error screen with a message and a numeric code taken from intent extras, plus a
 * retry button. show starts it as the only activity of a fresh task.
 */
package com.belvofen.webtv.client

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.simple.util.ifNullOrBlank
import com.google.android.material.button.MaterialButton

class GeoblockActivity : AppCompatActivity(R.layout.activity_geoblock) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<MaterialButton>(R.id.retry).setOnClickListener {
            // Retry is left entirely to DeviceRepository's restart; this screen does nothing else
            // on tap.
            DeviceRepository.getInstance(this).restart()
        }
        // A null or blank message goes to ifNullOrBlank with the geoblocking_error string as the
        // fallback.
        findViewById<SubpixelTextView>(R.id.message).text = intent.getStringExtra("message")
            .ifNullOrBlank(getString(R.string.geoblocking_error))
        findViewById<SubpixelTextView>(R.id.code).text =
            getString(R.string.error_code_x, intent.getIntExtra("code", -1))
    }

    companion object {
        fun show(context: Context, message: String?, code: Int) {
            context.startActivity(
                Intent(context, GeoblockActivity::class.java).apply {
                    putExtra("message", message)
                    putExtra("code", code)
                    // NEW_TASK allows starting from a non-activity context. Together with
                    // CLEAR_TASK it wipes the existing task, so Back cannot return past this
                    // screen.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            )
        }
    }
}
