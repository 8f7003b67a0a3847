package app.credentials

/** A credential option that Play Services answers. */
open class PlayServicesCredentialOption
