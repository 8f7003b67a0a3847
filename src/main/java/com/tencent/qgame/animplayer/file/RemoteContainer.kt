/*
 * Adapts a remote path to IFileContainer: reads and skips go through a RemoteDataSource that lives
 * only between startRandomRead and closeRandomRead, while MediaExtractor receives the path itself.
 */
package com.tencent.qgame.animplayer.file

import android.media.MediaExtractor

class RemoteContainer(val path: String): IFileContainer {

    private var configDataSource: RemoteDataSource? = null

    override fun close() {

    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // Yields -1, the end-of-stream value, before startRandomRead or after closeRandomRead.
        return configDataSource?.readAt(buffer, offset, length) ?: -1
    }

    override fun skip(count: Long) {
        configDataSource?.skip(count)
    }

    override fun startRandomRead() {
        configDataSource = RemoteDataSource(path)
    }

    override fun closeRandomRead() {
        configDataSource?.close()
        configDataSource = null
    }

    /**
     * for MediaExtractor
     */
    override fun setDataSource(extractor: MediaExtractor) {
        extractor.setDataSource(path)
    }
}
