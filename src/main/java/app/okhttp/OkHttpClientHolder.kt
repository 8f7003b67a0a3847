package app.okhttp

import app.http2.HttpFunction
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient

/** The shared OkHttp client of the short link, and the functions whose calls are in flight. */
object OkHttpClientHolder {
    private val client = OkHttpClient()

    @JvmField
    val calls = CopyOnWriteArrayList<HttpFunction>()

    @JvmStatic
    fun client(): OkHttpClient = client
}
