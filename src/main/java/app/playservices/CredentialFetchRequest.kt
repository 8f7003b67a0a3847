package app.playservices

/** A credential request: the options the caller asks for, in order. */
class CredentialFetchRequest(val credentialOptions: List<Any?>)
