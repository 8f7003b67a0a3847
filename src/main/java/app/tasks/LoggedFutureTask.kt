package app.tasks

import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

/** A FutureTask whose failure TaskDispatcher (kind 19) logs after it ran. */
class LoggedFutureTask(callable: Callable<Any?>) : FutureTask<Any?>(callable)
