/*
 * Hit-tests text that scrolls across the source over a frame range. Before the usual line, offset
 * and span lookup, the touch X is pushed forward by how far the text has moved at the current
 * frame, so the tap resolves to the character now under the finger.
 */
package com.tencent.qgame.animplayer.span

import android.text.Spannable
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.URLSpan

import com.tencent.qgame.animplayer.mix.Frame
import com.tencent.qgame.animplayer.mix.Src
import com.tencent.qgame.animplayer.util.ALog

/**
 * 处理点击事件,有速度灵活的自定义的LinkMovementMethod
 */
class VapScrollLinkMoveMethod : BaseVapMovementMethod() {

    companion object {
        @JvmField
        val INSTANCE = VapScrollLinkMoveMethod()
    }

    override fun onTouchEvent(touchX: Float, touchY: Float, mFrame: Frame, src: Src): Boolean {
        var x = touchX
        var y = touchY
        // Frame width scaled to the source height, rounded by adding 0.5; a 100x50 frame with
        // src.h 40 gives 80.
        val width = (0.5f + mFrame.frame.w * src.h * 1f / mFrame.frame.h).toInt()
        val startFrameIndex = src.txtExp?.startFrameIndex ?: -1
        val endFrameIndex = src.txtExp?.endFrameIndex ?: -1
        val currentFrameIndex = src.txtExp?.currentFrameIndex ?: -1
        // Outside a valid, non-empty frame range nothing is moving, so the tap is not handled;
        // this also keeps the divisor below positive.
        if (startFrameIndex < 0 || startFrameIndex >= endFrameIndex || currentFrameIndex < startFrameIndex || currentFrameIndex > endFrameIndex) {
            return false
        }

        // 速度比例 现在移动了百分之多少
        val speedRatio = (currentFrameIndex - startFrameIndex) * 1f / (endFrameIndex - startFrameIndex)

        // 移动的开始坐标
        val txtRawX = src.txtExp?.rawX ?: 0f
        // For example src.w 300 and rawX 20 give a start of 280.
        val startX = src.w - txtRawX

        // 动画要移动的宽度
        var moveWidth = startX + width * 0.25f
        // With startX 280 and width 80, moveWidth is 300; the halving branch applies only when
        // that sum is still below rawX.
        if (moveWidth < txtRawX) {
            // 算上txt的宽度,最多只移动moveWidth的一半
            moveWidth = startX + (txtRawX - startX) / 2
        }

        // 计算要移动的距离
        val baseCompensateWidth = moveWidth * speedRatio

        src.txtExp?.let {
            x -= it.rawX
            y -= it.rawY
        }

        // Adds the distance already travelled; halfway through the range with moveWidth 300, x
        // grows by 150.
        x += baseCompensateWidth

        val txt = src.txt
        val layout = src.txtExp?.layout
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
                    ALog.e("ssss", "$span---$offset")
                    if (span != null) {
                        if (span is URLSpan) {
                            val url = span.url
                            if (!TextUtils.isEmpty(url)) { dealWithRouter(url) }
                        } else if (span is VapClickableSpan) {
                            span.onClick()
                        }
                        // Any non-null span consumes the tap, whatever its type or url.
                        return true
                    }
                }
            }
        }
        return false
    }
}
