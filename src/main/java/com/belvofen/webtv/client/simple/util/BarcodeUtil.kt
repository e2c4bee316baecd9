/*
 * Encodes text as a QR code with ZXing and draws the resulting module matrix into a
 * black-and-white ARGB bitmap. makeQRCode catches encoding failures, logs them and returns null,
 * so callers must handle a missing bitmap.
 */
package com.belvofen.webtv.client.simple.util

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

import java.util.EnumMap

object BarcodeUtil {
    fun makeQRCode(text: String, width: Int, height: Int): Bitmap? {
        try {
            val qrCodeWriter = QRCodeWriter()
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            // A margin of zero removes the quiet-zone border, so the modules reach the bitmap's
            // edges.
            hints[EncodeHintType.MARGIN] = 0
            // The writer scales modules to at least width by height, and the bitmap takes the
            // matrix's own size.
            val bitMatrix = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE, width, height, hints)
            return createBitmap(bitMatrix)
        } catch (e: WriterException) {
            Log.e("BarcodeUtil", "makeQRCode", e)
        }

        return null
    }

    private fun createBitmap(matrix: BitMatrix): Bitmap {
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Row-major layout puts pixel (x, y) at y * width + x, which matches the stride of
                // width given to setPixels.
                pixels[y * width + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
            }
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

        return bitmap
    }
}
