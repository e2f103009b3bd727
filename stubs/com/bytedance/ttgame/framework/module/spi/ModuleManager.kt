// Stand-in for the host SDK's module registry: finds a module's services and lifecycles in
// META-INF/services, keeps one instance of each service and releases the modules.
package com.bytedance.ttgame.framework.module.spi

import com.bytedance.ttgame.framework.module.network.IRetrofitService
import com.bytedance.ttgame.framework.module.network.RetrofitService
import java.util.ServiceLoader

interface ModuleLifecycle {
    fun onRelease(subModuleContext: ModuleContext)
}

class ModuleContext

object ModuleManager {
    private val services = HashMap<Class<*>, Any?>(mapOf(IRetrofitService::class.java to RetrofitService()))

    fun <T> getService(clazz: Class<T>): T? =
        clazz.cast(services.getOrPut(clazz) { ServiceLoader.load(clazz, clazz.classLoader).firstOrNull() })

    /** The host's release step: each module's lifecycle is told. */
    fun release() {
        ServiceLoader.load(ModuleLifecycle::class.java, ModuleLifecycle::class.java.classLoader)
            .forEach { it.onRelease(ModuleContext()) }
    }
}
