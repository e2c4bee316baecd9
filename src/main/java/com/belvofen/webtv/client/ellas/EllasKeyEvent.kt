/*
 * Holds integer key codes 300 to 308, one per named shortcut such as info, record, movies or TV
 * guide.
 */
package com.belvofen.webtv.client.ellas

object EllasKeyEvent {
    const val KEY_CODE_MY_LIST = 308
    const val KEY_CODE_INFO = 300
    const val KEY_CODE_REC = 301
    const val KEY_CODE_TELEVISION = 302
    const val KEY_CODE_SERIES = 303
    const val KEY_CODE_MOVIES = 304
    const val KEY_CODE_CHANNELS = 305
    const val KEY_CODE_TV_GUIDE = 306
    const val KEY_CODE_RECORDINGS = 307
}
