/*
 * Holds custom message payload text; reading it before it is assigned throws.
 */
package com.ralnetra.frog_zim_plugin.zim_plugin.bean.elem

class CustomMessageElem {
    lateinit var data: String

}
