/*
 * Base for handlers that turn a tap on a frame's text into an action. Subclasses implement
 * onTouchEvent and call dealWithRouter, which passes the URL to the callback set by
 * setDealWithRouterAction or does nothing if none is set.
 */
package com.tencent.qgame.animplayer.span

import com.tencent.qgame.animplayer.mix.Frame
import com.tencent.qgame.animplayer.mix.Src

abstract class BaseVapMovementMethod {

    private var action: ((content: String) -> Unit)? = null

    /**
     * 父类抽象方法，子类必须重写，用于处理自己的点击事件
     * @param x 用于计算相对于txt坐标系的起点
     */
    abstract fun onTouchEvent(x: Float, y: Float, mFrame: Frame, src: Src): Boolean

    /**
     * 统一处理路由跳转
     */
    fun dealWithRouter(url: String) {
        action?.invoke(url)
    }

    fun setDealWithRouterAction(action: (content: String) -> Unit) {
        this.action = action
    }
}
