package com.ds.enovia.xpg.utils;

/** Checked exception of the gateway's event handlers. */
public class xpgException extends Exception {

	public xpgException(String message) {
		super(message);
	}

	public xpgException(String message, Throwable cause) {
		super(message, cause);
	}
}
