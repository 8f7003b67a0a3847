/*
 * Holds the integer keys used for a request's extension values.
 */
package com.galdador.downloadcenter.util;

public class Constants {

	/**
	 * Ids are distinct positive ints, usable as SparseArray keys.
	 */
	public static class ExtendKey {

		public static final int CONTENT_LENGTH;

		public static final int CONTENT_LOCATION;

		public static final int CONTENT_TYPE;

		public static final int ETAG;

		public static final int LOCATION;

		public static final int NETWORK_USE_TIME;

		public static final int RECEIVED_SIZE;

		public static final int RENAME_ERROR;

		public static final int RESPONSE_CODE;

		public static final int SPACE_INFO;

		public static final int START_TIME;

		public static final int START_TIME_THREAD;

		public static final int TEMP_FILE_NOT_EXIST;

		public static final int TEMP_FILE_SIZE;

		public static final int THREAD_USE_TIME;

		public static final int URL;
		/**
		 * Counter used only while the static block assigns ids; it ends at 17 after the final
		 * increment.
		 */
		private static int BASE_ID = 0;

		static {
			// Each key takes the next id in this order, so NETWORK_USE_TIME is 1 and SPACE_INFO is
			// 16; reordering these lines changes the ids of the keys that move.
			NETWORK_USE_TIME = ++BASE_ID;
			THREAD_USE_TIME = ++BASE_ID;
			RESPONSE_CODE = ++BASE_ID;
			ETAG = ++BASE_ID;
			LOCATION = ++BASE_ID;
			CONTENT_LENGTH = ++BASE_ID;
			CONTENT_TYPE = ++BASE_ID;
			CONTENT_LOCATION = ++BASE_ID;
			RECEIVED_SIZE = ++BASE_ID;
			RENAME_ERROR = ++BASE_ID;
			TEMP_FILE_SIZE = ++BASE_ID;
			TEMP_FILE_NOT_EXIST = ++BASE_ID;
			START_TIME = ++BASE_ID;
			START_TIME_THREAD = ++BASE_ID;
			URL = ++BASE_ID;
			SPACE_INFO = ++BASE_ID;
			BASE_ID++;
		}
	}
}
