/*
 * Ad unit identifiers kept as string constants for the Ads constructor; the soundboard's three
 * screens all pass AVICII_SOUNDBOARD, so their banners and interstitials share one unit.
 */
package com.valsalor.adlibrary;

public final class AdUnits {
	public static final String APC_4TH_JULY_SONGS = "YOUR_AD_UNIT_ID_SONGS";
	public static final String APC_4TH_JULY_VIDEOS = "YOUR_AD_UNIT_ID_VIDEOS";
	public static final String APC_4TH_JULY_PLAYBACK = "YOUR_AD_UNIT_ID_PLAYBACK";
	public static final String NELSONMANDELA_QUOTES = "ca-app-pub-XXXXXXXXXXXXXXXX/QUOTES_AD_UNIT";	
	public static final String AVICII_SOUNDBOARD = "ca-app-pub-XXXXXXXXXXXXXXXX/SOUNDBOARD_AD_UNIT";	
}
