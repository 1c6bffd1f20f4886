/*
 * Stand-in for the payment result of the Fortumo SDK, which is not served by any registry here.
 * The app's callbacks receive it and read nothing from it.
 */
package com.fortumo.android;

public class PaymentResponse {
}
