/*
 * Encodes text with zxing and sets the result on the view as an ARGB_8888 bitmap, with a
 * one-module margin.
 */
package com.belvofen.webtv.client.modern.util

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Shows [text] as a black-on-white QR code (zxing), drawn at the view's size or 512 px before
 * layout.
 */
fun ImageView.setQRCode(text: String) {
    // Before layout the width is 0, so a fixed 512 px is used; zxing may return a larger matrix
    // when the code needs more modules.
    val size = width.takeIf { it > 0 } ?: 512
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
    // Pixels are row-major: with a 512-wide matrix, index 1030 is x = 6, y = 2.
    val pixels = IntArray(matrix.width * matrix.height) { i ->
        if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
    }
    setImageBitmap(Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888))
}
