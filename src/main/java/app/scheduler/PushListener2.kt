package app.scheduler

/** Handles the server pushes whose inner command id it is registered under in MarsClient.pushHandlers. */
interface PushListener2 {
    fun onPush(cmdId: Int, subCmdId: Int, body: ByteArray?, opt: Map<String, String>?)
}
