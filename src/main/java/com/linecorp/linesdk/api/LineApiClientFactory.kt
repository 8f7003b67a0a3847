/*
 * Builds an ApiClient for one channel ID whose API requests go to the given base URL, parsed with
 * Uri.parse.
 */
package com.linecorp.linesdk.api

import android.content.Context
import android.net.Uri
import lineapi.ApiClient

object LineApiClientFactory {
    fun a(
        context: Context,
        channelId: String, apiServerBaseUrl: String
    ): ApiClient {
        return LineApiClientBuilder(context, channelId)
            .apiBaseUri(Uri.parse(apiServerBaseUrl))
            .build()
    }
}
