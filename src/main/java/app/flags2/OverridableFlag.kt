package app.flags2

class OverridableFlag {
    var lastUpdated: Long = 0L
    var override: Any? = null

    var defaultValue: Boolean = false
    lateinit var key: String

    constructor(defaultValue: Boolean, key: String) {
        this.defaultValue = defaultValue
        this.key = key
    }

    constructor()

    // An override, when set, takes precedence over the default value.
    fun resolve(): Boolean {
        // A null override falls back to defaultValue; a non-Boolean override makes this cast
        // throw.
        return (override as Boolean?) ?: defaultValue
    }
}
