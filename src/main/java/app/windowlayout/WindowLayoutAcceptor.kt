/*
 * Adapts a LayoutInfoHolder to a Kotlin function type, so each WindowLayoutInfo passed to invoke
 * goes to the holder's accept.
 */
package app.windowlayout

import androidx.window.extensions.layout.WindowLayoutInfo

class WindowLayoutAcceptor(private val holder: LayoutInfoHolder) :
    Function1<WindowLayoutInfo, Unit> {
    override fun invoke(info: WindowLayoutInfo) {
        this.holder.accept(info)
    }

}
