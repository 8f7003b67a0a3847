package app.actions

/** Holds the handler a component posts its work to; kind tells the owners apart. */
class ActionListener(val kind: Int) {
    var handler: Any? = null
}
