/*
 * Builds a LINE login configuration from plain URL strings, parsing each one into a Uri before
 * handing it to the builder.
 */
package com.linecorp.linesdk.auth

import android.net.Uri

object LineAuthenticationConfigFactory {
    fun createConfig(channelId: String, openIdDocumentUrl: String,
                     apiServerBaseUrl: String, webLoginPageUrl: String,
                     disableLineAppAuthentication: Boolean): LineAuthenticationConfig {
        val builder = LineAuthenticationConfig.Builder(channelId)
                .openidDiscoveryDocumentUrl(Uri.parse(openIdDocumentUrl))
                .apiBaseUrl(Uri.parse(apiServerBaseUrl))
                .webLoginPageUrl(Uri.parse(webLoginPageUrl))
        // App-to-app login is switched off only when this is requested; otherwise the builder's
        // own default applies.
        if (disableLineAppAuthentication) {
            builder.disableLineAppAuthentication()
        }
        return builder.build()
    }
}
