/*
 * Describes a message download: the message ID, two type codes and the target save path.
 */
package com.ralnetra.frog_zim_plugin.zim_plugin.bean.elem

class DownloadInfo {
    var msgID: String? = null
    var imageType: Int = 0
    var msgElemType: Int = 0
    var wantSavedPath: String? = null
}
