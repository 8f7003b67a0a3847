/*
 * Wraps one deferred credential callback step as a no-argument function whose branch is chosen by
 * kind. Kinds 0 and 1 forward to helper methods on CredentialProviderPlayServicesImpl. Kinds 2 and
 * 3 post a DispatchRunnable with code 23 or 24 to the executor, and every other kind posts a
 * CallbackRunnable carrying an ErrorResult.
 */
package app.playservices

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import app.dispatch.DispatchRunnable
import app.tasks.CallbackRunnable
import java.util.concurrent.Executor
import kotlin.jvm.internal.a0_2

class ExecutorFunction0 : () -> Any? {
    private val executor: Executor
    private val payload: Any?
    private val callback: ResultCallback
    private val kind: Int

    /**
     * This constructor fixes kind to 1, so invoke hands the stored exception, which may be null,
     * to the kind 1 branch.
     */
    constructor(exception: Exception?, executor: Executor,  callback: ResultCallback) {
        this.kind = 1
        this.callback = callback
        this.executor = executor
        this.payload = exception
    }


    constructor(executor: Executor, callback: ResultCallback,  payload: Any?, kind: Int) {
        this.kind = kind
        this.executor = executor
        this.callback = callback
        this.payload = payload
    }

    /**
     * Each branch casts payload to the type its kind expects, so a payload that does not match the
     * kind given at construction throws ClassCastException; for example, kind 3 needs a
     * CredentialResult.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> return CredentialProviderPlayServicesImpl.`$r8$lambda$_y5WH3MEXM44F4UiflADvlnUoCA`(
                executor,
                callback, payload as a0_2
            )

            1 -> CredentialProviderPlayServicesImpl.`$r8$lambda$I96JcpYfaG8OJdM_2J7UmFIJHiE`(
                payload as Exception?, executor,
                callback
            )

            2 -> executor.execute(DispatchRunnable(callback, 23, payload))
            3 -> executor.execute(DispatchRunnable(callback, 24, payload as CredentialResult))

            else -> {

                executor.execute(CallbackRunnable(callback, payload as ErrorResult, 1))
            }
        }

    }
}
