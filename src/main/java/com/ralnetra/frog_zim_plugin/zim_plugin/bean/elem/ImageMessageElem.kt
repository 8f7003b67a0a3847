/*
 * Holds an image message's path; reading it before it is assigned throws.
 */
package com.ralnetra.frog_zim_plugin.zim_plugin.bean.elem

class ImageMessageElem {
    lateinit var path: String

}
