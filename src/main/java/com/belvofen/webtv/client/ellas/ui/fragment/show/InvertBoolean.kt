/*
 * A stateless function that negates its argument, so true gives false.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

object InvertBoolean:(Boolean) -> Boolean{
    override fun invoke(value: Boolean): Boolean {
        return !value
    }
}
