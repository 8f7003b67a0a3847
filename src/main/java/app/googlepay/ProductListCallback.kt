package app.googlepay

import io.flutter.plugin.common.MethodChannel

/** Carries the Flutter result a product-list request answers. */
class ProductListCallback(val result: MethodChannel.Result)
