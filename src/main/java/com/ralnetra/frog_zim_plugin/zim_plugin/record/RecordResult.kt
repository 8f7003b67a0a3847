/*
 * Holds a recording's file path, its duration and whether it exceeded the maximum.
 */
package com.ralnetra.frog_zim_plugin.zim_plugin.record

class RecordResult() {
    lateinit var recordPath : String
    var recordDuration : Int = 0
    var exceedMaxDuration : Boolean = false
}
