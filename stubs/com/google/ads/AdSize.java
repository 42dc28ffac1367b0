// Stand-in for the ad SDK, which no registry here serves: the one banner size that Ads asks for.
package com.google.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
