/*
 * Stand-in for the payment request of the Fortumo SDK, which is not served by any registry here.
 * It holds what PaymentRequestBuilder was given.
 */
package com.fortumo.android;

public class PaymentRequest {
	final boolean consumable;
	final String displayString;

	PaymentRequest(boolean consumable, String displayString) {
		this.consumable = consumable;
		this.displayString = displayString;
	}
}
