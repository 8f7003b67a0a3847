/*
 * Builds a request option from an id, a type and a bundle. The second constructor fixes the type
 * to the public key credential type and checks the JSON without storing it.
 */
package app.credentials

import android.os.Bundle
import org.json.JSONObject
import xd.g_2

class PublicKeyRequestOption : g_2 {
    constructor(
        id: String,
        type: String,
        candidateQueryData: Bundle
    ) : super(
        id,
        type,
        candidateQueryData
    )

    constructor(
        candidateQueryData: Bundle,
        id: String,
        requestJson: String
    ) : super(
        id,
        "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL",
        candidateQueryData
    ) {
        // An empty string and unparsable JSON both end in the same IllegalArgumentException.
        try {
            require(requestJson.isNotEmpty())
            JSONObject(requestJson)
        } catch (e: Exception) {
            throw IllegalArgumentException("requestJson must not be empty, and must be a valid JSON")
        }
    }
}
