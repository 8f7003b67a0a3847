package app.flags2

import io.sentry.m3_2
import io.sentry.t0_2
import io.sentry.v3_2

/** Runs the callback on the current scope (configureScope). */
fun J(callback: m3_2) {
    v3_2.b().l(callback)
}

/** The current scope's session, or null. */
fun A(): t0_2.Session? = v3_2.b().scope.session
