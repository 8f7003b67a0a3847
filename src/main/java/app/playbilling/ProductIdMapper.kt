/*
 * Function that returns the id of a query product entry, for use wherever a mapper from product to
 * id is needed.
 */
package app.playbilling

import com.android.billingclient.api.QueryProductDetailsParams.Product as k_2

/**
 * Maps a product entry to its product id.
 */
class ProductIdMapper(val type: Int) : Function1<k_2, String> {
    companion object {
        val ID_MAPPER = ProductIdMapper(0)
        val ID_MAPPER_ALT = ProductIdMapper(1)
    }

    override fun invoke(product: k_2): String {
        // Both branches return productId, so type 0 and 1 give the same result.
        return if (type == 0) {
            product.productId
        } else {
            product.productId
        }
    }
}
