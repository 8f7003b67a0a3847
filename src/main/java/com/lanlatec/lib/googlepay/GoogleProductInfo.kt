/*
 * Mutable base record of a product's name, id, display price and description.
 */
package com.lanlatec.lib.googlepay

import com.dalvenix.core.util.DontProguardClass

@DontProguardClass
open class GoogleProductInfo(var name: String, var id: String, var price: String, var desc: String)
