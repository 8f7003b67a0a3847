package unnamed

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec

class WakelockMessenger(@JvmField val messenger: BinaryMessenger) {

	companion object {
		/**
		 * Built on first access: a plain StandardMessageCodec.
		 */
		@JvmField
		val codec: Lazy<Any?> = lazy { StandardMessageCodec() }
	}
}
