/*
 * Extends the base product info with product type, title, currency code, price in micros, order id
 * and an optional offer token, all mutable.
 */
package com.lanlatec.lib.googlepay

import com.dalvenix.core.util.DontProguardClass

@DontProguardClass
open class GoogleProductDetails(name: String, productId: String, formattedPrice: String, desc: String, var productType: String, var title: String, var priceCurrencyCode: String, var priceAmountMicros: Long, var orderId: String, var offerToken: String = "") : GoogleProductInfo(name, productId, formattedPrice, desc){
    /**
     * Lets Java callers omit the offer token, which is then the empty string.
     */
    constructor(name: String, productId: String, formattedPrice: String, desc: String, productType: String, title: String, priceCurrencyCode: String, priceAmountMicros: Long, orderId: String) : this(name, productId, formattedPrice, desc, productType, title, priceCurrencyCode, priceAmountMicros, orderId, "")
}
