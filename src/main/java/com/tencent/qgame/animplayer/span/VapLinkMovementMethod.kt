/*
 * Resolves a tap on a source's static text into a click. The touch point is moved into text
 * coordinates, checked against the hit line's bounds and turned into a character offset, and the
 * first ClickableSpan there is triggered.
 */
package com.tencent.qgame.animplayer.span

import android.text.Spannable
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.URLSpan

import com.tencent.qgame.animplayer.mix.Frame
import com.tencent.qgame.animplayer.mix.Src

/**
 * 处理点击事件的 自定义的LinkMovementMethod
 */
class VapLinkMovementMethod : BaseVapMovementMethod() {

    /**
     * Shared instance; the router callback lives on the instance, so setting it here affects every
     * caller using INSTANCE.
     */
    companion object {
        @JvmField
        val INSTANCE = VapLinkMovementMethod()
    }

    override fun onTouchEvent(touchX: Float, touchY: Float, mFrame: Frame, src: Src): Boolean {
        var x = touchX
        var y = touchY
        var result = false
        src.txtExp?.let {
            x -= it.rawX
            y -= it.rawY
        }

        val txt = src.txt
        val layout = src.txtExp?.layout
        // Without non-empty Spannable text and a built layout there are no spans to hit, so the
        // tap is reported unhandled.
        if (!TextUtils.isEmpty(txt) && txt is Spannable && layout != null) {
            val line = layout.getLineForVertical(y.toInt())
            val lineLeft = layout.getLineLeft(line)
            val lineWidth = layout.getLineWidth(line)
            if (x >= lineLeft && x <= lineLeft + lineWidth && y >= layout.topPadding && y <= layout.topPadding + layout.height) {
                val x1 = x
                val y1 = y + layout.topPadding
                val offset = layout.getOffsetForHorizontal(line, x1)
                val linkSpans = txt.getSpans(offset, offset, ClickableSpan::class.java)
                if (linkSpans.isNotEmpty()) {
                    val span = linkSpans[0]
                    if (span != null) {
                        if (span is URLSpan) {
                            val url = span.url
                            if (!TextUtils.isEmpty(url)) { dealWithRouter(url) }
                        } else if (span is VapClickableSpan) {
                            span.onClick()
                        }
                        // Any non-null span consumes the tap, even a URLSpan with an empty url or
                        // some other ClickableSpan type.
                        result = true
                    }
                }

            }
        }

        return result
    }
}
