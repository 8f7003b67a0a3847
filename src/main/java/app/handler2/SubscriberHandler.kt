// From the merged app.handler2.ActionHandler (src/unbuilt), kind 4: the hub file keeps no branch of its own for it.
package app.handler2

/** The handler TaskDispatcher kind 27 registers on an event channel for a subscriber (target). */
class SubscriberHandler(val kind: Int, val target: Any?)
