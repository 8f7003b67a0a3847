package app.googlelogin

/**
 * Keeps the one GoogleSignInHelper that the plugin creates, so MainActivity can hand it the
 * sign-in activity result.
 */
object GoogleLoginHolder {
    @JvmStatic
    var instance: GoogleSignInHelper? = null
}
