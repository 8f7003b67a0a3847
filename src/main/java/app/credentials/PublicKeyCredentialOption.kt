/*
 * Passes a candidate query bundle and a type string to the superclass. For kind 2 the type is
 * fixed to the public key credential type, and the request JSON is checked and then stored in the
 * bundle.
 */
package app.credentials

import android.os.Bundle
import org.json.JSONObject
import we.a_2

class PublicKeyCredentialOption : a_2 {

    // Kind 2 builds a public key credential option from JSON; any other kind takes requestJson as the type.
    constructor(isPublicKeyCredential: Int, requestJson: String, candidateQueryData: Bundle) : super(
        candidateQueryData,
        if (isPublicKeyCredential == 2) "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL" else requestJson
    ) {
        // An empty string and text that JSONObject rejects both surface as the same
        // IllegalArgumentException. The bundle is written only after both checks pass.
        if (isPublicKeyCredential == 2) {
            try {
                require(!requestJson.length.equals(0))
                JSONObject(requestJson)
                candidateQueryData.putString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON", requestJson)
            } catch (e: Exception) {
                throw IllegalArgumentException("requestJson must not be empty, and must be a valid JSON")
            }
        } else {
            require(requestJson.isNotEmpty()) { "type should not be empty" }
        }
    }

    /**
     * Passes the bundle and string straight to the superclass, with no checks.
     */
    constructor(candidateQueryData: Bundle, requestJson: String) : super(
        candidateQueryData,
        requestJson
    )
}
