/*
 * Stand-in for the payment screen of the Fortumo SDK, which is not served by any registry here.
 * No billing service is reached, so every payment is answered as failed: makePayment never ends
 * in onPaymentSuccess. Only a test's own call can reach that callback.
 */
package com.fortumo.android;

import android.app.Activity;

public class PaymentActivity extends Activity {

	protected void makePayment(PaymentRequest request) {
		onPaymentFailed(new PaymentResponse());
	}

	protected void onPaymentCanceled(PaymentResponse response) {
	}

	protected void onPaymentFailed(PaymentResponse response) {
	}

	protected void onPaymentPending(PaymentResponse response) {
	}

	protected void onPaymentSuccess(PaymentResponse response) {
	}
}
