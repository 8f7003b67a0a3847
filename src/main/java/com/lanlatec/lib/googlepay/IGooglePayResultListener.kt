/*
 * Receives the outcome of a purchase: the finished products on success, a cancellation, or a code
 * and message for each kind of failure.
 */
package com.lanlatec.lib.googlepay

interface IGooglePayResultListener {
    fun onPayFinished(products: List<GoogleProductDetails>)
    fun onPayFail(errorCode: Int, errorMessage: String)
    fun onError(errorCode: Int, errorMessage: String)
    fun onConnectFail(errorCode: Int, errorMessage: String)
    fun onConsumeFail(errorCode: Int, errorMessage: String)
    fun onCancel()
}
