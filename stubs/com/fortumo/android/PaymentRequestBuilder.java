/*
 * Stand-in for the request builder of the Fortumo SDK, which is not served by any registry here.
 */
package com.fortumo.android;

public class PaymentRequestBuilder {
	private boolean consumable;
	private String displayString;

	public void setConsumable(boolean consumable) {
		this.consumable = consumable;
	}

	public void setDisplayString(String displayString) {
		this.displayString = displayString;
	}

	public PaymentRequest build() {
		return new PaymentRequest(consumable, displayString);
	}
}
