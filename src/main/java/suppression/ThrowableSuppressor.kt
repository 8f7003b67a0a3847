package suppression

import android.os.Build
import app.throwable.ThrowableSuppressor as BaseThrowableSuppressor

open class ThrowableSuppressor : BaseThrowableSuppressor {
    constructor() : super(0)

    constructor(unused: Int) : super(0)

    final override fun suppress(cause: Throwable, exception: Throwable) {
        // Only a known SDK level below KitKat takes the base path; a null sdkInt falls through to
        // addSuppressed.
        if (SdkVersion.sdkInt?.let { it < Build.VERSION_CODES.KITKAT } == true) {
            super.suppress(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }
}
