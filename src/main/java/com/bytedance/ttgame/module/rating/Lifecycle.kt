/*
 * Module lifecycle hook for rating: on release it looks up the registered IRatingService and calls
 * onRelease on it as a RatingService.
 */
package com.bytedance.ttgame.module.rating

import com.bytedance.ttgame.framework.module.spi.ModuleContext
import com.bytedance.ttgame.framework.module.spi.ModuleLifecycle
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.module.rating.api.IRatingService

class Lifecycle : ModuleLifecycle {

    companion object {

        /**
         * Static slot exposed to Java; nothing in this class assigns it.
         */
        @JvmField
        var moduleContext: ModuleContext? = null
    }

    /**
     * A null or differently typed registered service makes the cast throw.
     */
    override fun onRelease(subModuleContext: ModuleContext) {
        (ModuleManager.getService(IRatingService::class.java) as RatingService).onRelease()
    }
}
