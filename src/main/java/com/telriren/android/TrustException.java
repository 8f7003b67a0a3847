package com.telriren.android;

public final class TrustException extends Exception {

	public TrustException(String message) {
		super(message);
	}

	public TrustException(Throwable cause) {
		// The cause's message becomes this message; a null cause throws NullPointerException.
		super(cause.getMessage(), cause);
	}

}
