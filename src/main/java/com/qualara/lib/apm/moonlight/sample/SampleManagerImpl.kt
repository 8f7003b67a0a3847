package com.qualara.lib.apm.moonlight.sample

/** Counts the samples taken (TaskDispatcher kind 8 takes one). */
class SampleManagerImpl {
    @Volatile
    var samples = 0

    companion object {
        @JvmStatic
        fun a(manager: SampleManagerImpl) {
            manager.samples++
        }
    }
}
