/*
 * Declares a callback manager contract with a factory whose `create` always returns a new
 * `CallbackManagerImpl`.
 */
package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

interface CallbackManager {
    data class ActivityResultParameters(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    )

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    companion object Factory {
        @JvmStatic
        fun create(): CallbackManager {
            return CallbackManagerImpl()
        }
    }
}
