// Stand-in for the host SDK's app log: the device id of this install.
package com.bytedance.ttgame.framework.module.applog

import java.util.UUID

class AppLogContext private constructor() {
    val serverDeviceId = UUID.randomUUID().toString()

    companion object {
        private val instance = AppLogContext()

        @JvmStatic
        fun getInstance() = instance
    }
}
