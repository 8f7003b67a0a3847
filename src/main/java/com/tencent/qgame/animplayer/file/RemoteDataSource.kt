/*
 * Streams a remote file forward only, through one buffered HTTP GET connection that is opened
 * lazily. The connection and stream are created on the first readAt or skip, so connection
 * failures surface there as IOException. close releases both and resets them to null, so a later
 * read opens a fresh connection from the start of the file.
 */
package com.tencent.qgame.animplayer.file

import com.tencent.qgame.animplayer.util.ALog
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

private const val TAG = "RemoteDataSource"

class RemoteDataSource constructor(val path: String) {

    private var stream: BufferedInputStream? = null
    private var httpURLConnection: HttpURLConnection? = null

    @Throws(IOException::class)
    private fun getConnection(): HttpURLConnection {
        if (httpURLConnection == null) {
            httpURLConnection = URL(path).openConnection() as HttpURLConnection
            httpURLConnection?.let {
                it.requestMethod = "GET"
                it.setRequestProperty("Content-Type", "application/octet-stream")
                it.doInput = true // 允许输入流，即允许下载
                // Requests the whole resource from byte zero; no argument changes this range, so
                // reads always run sequentially from the file start.
                it.setRequestProperty("RANGE", "bytes=0-")
                it.setRequestProperty("Connection", "Keep-Alive")// 维持长连接
                it.setRequestProperty("Charset", "UTF-8")
                it.setRequestProperty("Accept-Encoding", "gzip");
                it.connect()// 连接
            }
        }
        return httpURLConnection as HttpURLConnection
    }

    private fun getStream(): BufferedInputStream {
        if (stream == null) {
            stream = BufferedInputStream(getConnection().inputStream)
        }
        return stream as BufferedInputStream
    }

    fun close() {
        try {
            stream?.close()
            stream = null
            httpURLConnection?.disconnect()
            httpURLConnection = null
        } catch (e: Exception) {
            ALog.e(TAG, e.message ?: "null")
        }
    }

    fun readAt(buffer: ByteArray?, offset: Int, length: Int): Int {
        // offset indexes into buffer, not the remote file; returns -1 at end of data.
        return getStream().read(buffer, offset, length)
    }

    fun skip(count: Long) {
        getStream().skip(count)
    }
}
