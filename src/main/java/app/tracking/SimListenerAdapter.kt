package app.tracking

import download.FileCallback
import io.sentry.m3_2
import io.sentry.t0_2
import java.io.File

/**
 * A callback chosen by kind: 28 registers a downloaded rule file of a model spec (target) on the
 * model registry (arg); 19 puts a transaction (target) on a scope that has none; 24 clears the
 * scope's transaction when it is the gesture listener's (target) active one.
 */
class SimListenerAdapter(val target: Any?, val kind: Int, val arg: Any?) : FileCallback, m3_2 {
    override fun onFileReady(file: File) {
        if (kind == 28) {
            (arg as model.ModelRegistry).addRules((target as model.ModelSpec).useCase, file)
        }
    }

    override fun l(scope: t0_2) {
        when (kind) {
            19 -> if (scope.transaction == null) scope.transaction = target
            24 -> if (scope.transaction === (target as io.sentry.android.core.internal.gestures.f).activeTransaction) scope.transaction = null
        }
    }
}
