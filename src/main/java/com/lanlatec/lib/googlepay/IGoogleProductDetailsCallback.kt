/*
 * Delivers either product details or an error code with a message that may be null.
 */
package com.lanlatec.lib.googlepay

interface IGoogleProductDetailsCallback {
    fun onValue(products: List<GoogleProductDetails>)
    fun onFailed(errorCode: Int, errorMessage: String?)
}
