/*
 * Stand-in for the banner size of the Google AdMob SDK, which is not served by any registry here.
 * It only carries the banner's size for the AdView stand-in.
 */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
