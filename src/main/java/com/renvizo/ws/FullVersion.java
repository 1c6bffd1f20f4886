/*
 * Payment screen built on the payment library's PaymentActivity. Its one button sends a consumable
 * purchase request, and the library then calls back exactly one of the four on* handlers. Cancel
 * only shows a toast and closes the screen. Failed and pending results both store "yes", and
 * success stores "no". Each of these three writes the value through DBAdapter.versionDetails and
 * also copies it into the static Home.reserved.
 */
package com.renvizo.ws;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.fortumo.android.PaymentActivity;
import com.fortumo.android.PaymentRequestBuilder;
import com.fortumo.android.PaymentResponse;
import com.renvizo.db.DBAdapter;

public class FullVersion extends PaymentActivity {
	public static DBAdapter dbAdapter = null;
	public static VersionBean newversionBean = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.payment);
		Button payButton = (Button) findViewById(R.id.payprovider);
		payButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PaymentRequestBuilder builder = new PaymentRequestBuilder();
				builder.setConsumable(true);
				builder.setDisplayString("You are about to buy KidsZoo");
				// makePayment hands the request to PaymentActivity, which runs the payment flow
				// and reports the result through the callbacks below.
				makePayment(builder.build());
			}
		});
	}

	@Override
	protected void onPaymentCanceled(PaymentResponse pr) {

		Toast.makeText(this, "Payment canceled by user", Toast.LENGTH_SHORT)
				.show();
		finish();
	}

	@Override
	protected void onPaymentFailed(PaymentResponse pr) {

		Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show();
		try {
			// Each callback opens its own adapter into the shared static field. If any step
			// throws, the catch only prints the message, so close and finish are skipped and the
			// screen stays open.
			dbAdapter = new DBAdapter(getBaseContext());
			dbAdapter.open();
			String reserved = "yes";
			dbAdapter.versionDetails(reserved);
			// Keeps the in-memory copy in Home.reserved equal to the value just written to the
			// database.
			Home.reserved = reserved;
			if (dbAdapter != null) {
				dbAdapter.close();
			}
			finish();

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}

	}

	@Override
	protected void onPaymentPending(PaymentResponse pr) {

		Toast.makeText(this, "Payment not confirmed", Toast.LENGTH_SHORT)
				.show();
		try {
			dbAdapter = new DBAdapter(getBaseContext());
			dbAdapter.open();
			String reserved = "yes";
			dbAdapter.versionDetails(reserved);
			Home.reserved = reserved;
			if (dbAdapter != null) {
				dbAdapter.close();
			}
			finish();

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}

	}

	@Override
	protected void onPaymentSuccess(PaymentResponse pr) {

		Toast.makeText(this, "Payment received", Toast.LENGTH_SHORT).show();

		try {
			dbAdapter = new DBAdapter(getBaseContext());
			dbAdapter.open();
			// Only a successful payment stores "no". The failed and pending paths both store
			// "yes".
			String reserved = "no";
			dbAdapter.versionDetails(reserved);
			Home.reserved = reserved;
			if (dbAdapter != null) {
				dbAdapter.close();
			}
			finish();

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}

	}
}
