/*
 * Supplies the headers the OSS library attaches to its requests. They are the AppConfig app id,
 * the tag and token captured at initialize, and the current EnvironmentSwitcher environment, read
 * afresh on each call.
 */
package com.example.frog_upload_plugin

import com.qualara.lib.oss.api.OssConfig
import com.dalvenix.core.util.EnvironmentSwitcher
import rpc.BaseFunction.AppConfig

class HeadersProvider(val application: String, val token: String) : OssConfig.OssHeaderProvider {
    override fun getHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        headers["appid"] = AppConfig.appId
        headers["application"] = application
        headers["X-Token"] = token
        val env = EnvironmentSwitcher.getEnvironment()
        headers["env"] = env
        return headers
    }
}
