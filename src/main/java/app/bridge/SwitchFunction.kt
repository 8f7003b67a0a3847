package app.bridge

/** A one-argument callback a task result is handed to. */
class SwitchFunction(private val block: (Any?) -> Any?) {
    fun invoke(value: Any?): Any? = block(value)
}
