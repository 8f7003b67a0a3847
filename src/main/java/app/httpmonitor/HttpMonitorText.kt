package app.httpmonitor

import app.http2.HttpFunction

object HttpMonitorText {
    /** Style 0 is the one-line form (object.function); any other style is the full description. */
    @JvmStatic
    fun describe(style: Int, function: HttpFunction): String =
        if (style == 0) "${function.getObjectName()}.${function.getFuncName()}" else function.toString()
}
