/*
 * Stand-in for the ad request of the Google AdMob SDK, which is not served by any registry here.
 * It carries nothing: no ad is ever fetched.
 */
package com.google.ads;

public class AdRequest {
}
