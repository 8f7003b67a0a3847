package app.ui

import analytics.DialogCanceller
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.google.android.material.datepicker.v_2
import com.google.android.material.textfield.u_2
import com.linecorp.linesdk.widget.LoginButton
import gameapp.GameAppProxy as GameApp
import gameproxy.LoadingRetryListener
import loading.LoadingView
import tech.sud.gip.logger.SudLogger
import tech.sud.logger.LogUtils

/**
 * One listener serves several widgets: kind picks the branch, and target must be the type that
 * branch casts to, or the click throws ClassCastException. Any kind outside 0 to 5 falls through
 * to the LoginButton branch.
 */
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val loadingView = target as LoadingView
                val listener = loadingView.listener as LoadingRetryListener
                LogUtils.file("ProxySudFSTAPPImpl", "onLoadingRetry")
                SudLogger.d(GameApp.TAG, "onLoadingRetry")
                val gameApp = listener.gameApp
                // Progress and state are reset before startLoading, so the retry begins from a
                // clean state instead of carrying over the failed attempt.
                gameApp.progressTracker.reset()
                gameApp.resetState()
                gameApp.startLoading(gameApp.loadRequest)
                // INVISIBLE hides the retry controls but keeps their layout space.
                loadingView.retryLayout.setVisibility(View.INVISIBLE)
            }
            1 -> {
                val picker = target as v_2
                picker.Q.isEnabled = picker.l().E()
                picker.O.toggle()
                // D only ever alternates between 0 and 1.
                picker.D = if (picker.D == 1) 0 else 1
                picker.p(picker.O)
                picker.o()
            }
            2 -> {
                val endIcon = target as com.google.android.material.textfield.c_2
                val editText = endIcon.i
                if (editText != null) {
                    val text = editText.text
                    if (text != null) {
                        text.clear()
                    }
                    // p() runs only when an edit text is attached, even if its text was null and
                    // nothing was cleared.
                    endIcon.p()
                }
            }
            3 -> {
                (target as com.google.android.material.textfield.j_2).t()
            }
            4 -> {
                val toggle = target as u_2
                val field = toggle.f
                if (field != null) {
                    // The cursor is read before the transformation method changes, because
                    // swapping the method can move the selection.
                    val selectionEnd = field.selectionEnd
                    val current = toggle.f
                    // Switches between hidden and plain text, keeping the cursor position
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        toggle.f.transformationMethod = null
                    } else {
                        toggle.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when there is no selection, so the cursor is restored
                    // only for real positions.
                    if (selectionEnd >= 0) {
                        toggle.f.setSelection(selectionEnd)
                    }
                    toggle.p()
                }
            }
            5 -> {
                (target as DialogCanceller).cancel()
            }
            else -> {
                LoginButton.d(target as LoginButton, view)
            }
        }
    }
}
