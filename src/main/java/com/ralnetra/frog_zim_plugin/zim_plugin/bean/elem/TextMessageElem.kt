/*
 * Holds a text message's text; it must be assigned before it is read.
 */
package com.ralnetra.frog_zim_plugin.zim_plugin.bean.elem

class TextMessageElem {
    lateinit var text: String

}
