/*
 * ClickableSpan drawn in the paint's link color without underline; clicks come through the
 * no-argument onClick, since the View-based override does nothing.
 */
package com.tencent.qgame.animplayer.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 自定义的ClickableSpan, 自动设置了文字颜色和取消下划线, 只处理了点击事件
 */
abstract class VapClickableSpan : ClickableSpan() {

    abstract fun onClick()

    override fun onClick(widget: View) {}

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
