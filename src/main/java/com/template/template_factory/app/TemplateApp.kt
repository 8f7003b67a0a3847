package com.template.template_factory.app

import app.rtc.LiveRoomManager
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.service.ServiceCenter
import com.dalvenix.core.service.ServiceLoader
import com.velvidex.frog_app_utils_plugin.backdesktop.IIxroRioService

class TemplateApp : BaseApp() {

    override fun onRegisterServices() {
        super.onRegisterServices()
        // 接口与服务的映射关系
        val serviceConfig: ServiceLoader = ServiceCenter.instance().serviceLoader
        // Mappings are registered while holding the shared config's lock. Each interface class
        // maps to the fully qualified name of its implementation.
        synchronized(serviceConfig) {
            val serviceMap = HashMap<Class<*>, String>()
            serviceMap[LiveRoomManager::class.java] = "com.qualara.lib.liveimpl.LiveSvr"
            serviceMap[IIxroRioService::class.java] = "com.velvidex.frog_app_utils_plugin.backdesktop.IxroRioService"
            val copyServiceMap = HashMap(serviceMap)
            if (copyServiceMap.isNotEmpty()) {
                for ((key, value) in copyServiceMap) {
                    serviceConfig.registerService(key, value)
                }
            }
        }
    }
}
