package app.credentials

/** A credential option that the Play Services provider serves. */
open class PlayServicesCredentialOption
