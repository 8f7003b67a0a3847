/*
 * Defines a runtime exception type that keeps the Fragment it concerns.
 */
package app.policy

import androidx.fragment.app.Fragment

abstract class FragmentViolationException constructor(
    fragment: Fragment,
    message: String?
) : RuntimeException(message) {
    val fragment: Fragment

    init {
        this.fragment = fragment
    }
}
