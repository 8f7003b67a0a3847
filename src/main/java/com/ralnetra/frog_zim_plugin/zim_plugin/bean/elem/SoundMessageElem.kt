/*
 * Holds a sound message's optional path and its duration, which starts at zero.
 */
package com.ralnetra.frog_zim_plugin.zim_plugin.bean.elem

class SoundMessageElem {
    var path: String? = null
    var duration: Int? = 0

}
