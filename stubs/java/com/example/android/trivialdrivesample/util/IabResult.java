/*
 * Part of the stand-in for the in-app billing helper (the billing service is not rebuilt here).
 */
package com.example.android.trivialdrivesample.util;

public class IabResult {
	public static final int OK = 0;
	public static final int NOT_PAID = 1;

	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response: " + response + ")";
	}
}
