// Stand-in for the VAP library's file source interface (com.tencent.qgame.animplayer.file.IFileContainer): random reads of the config and a data source for MediaExtractor.
package com.tencent.qgame.animplayer.file

import android.media.MediaExtractor

interface IFileContainer {
    fun setDataSource(extractor: MediaExtractor)
    fun startRandomRead()
    fun read(buffer: ByteArray, offset: Int, length: Int): Int
    fun skip(count: Long)
    fun closeRandomRead()
    fun close()
}
