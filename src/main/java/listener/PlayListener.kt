package listener

import player.AnimatePlayerCallback

/** The listener a platform view gives its video view: an AnimatePlayerCallback it implements in full. */
abstract class PlayListener : AnimatePlayerCallback
