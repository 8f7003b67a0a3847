package app.playservices

/** A credential request and the options it asks for. */
class CredentialFetchRequest(val credentialOptions: List<Any>)
