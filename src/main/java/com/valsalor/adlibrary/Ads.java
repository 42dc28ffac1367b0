/*
 * Wraps the legacy Google ads SDK for one activity and one ad unit. setAds builds a smart banner,
 * attaches it to a container and loads a request marked with test devices. The interstitial path
 * runs in order: prepareInterstitialAds, then an optional listener, then showInterstitialAd once
 * the ad reports ready.
 */
package com.valsalor.adlibrary;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class Ads {

	private InterstitialAd interstitialAd;
	/**
	 * Device identifiers registered, together with the emulator, as test devices on every banner
	 * request; the interstitial request registers none.
	 */
	private final String SAMSUNG_CAPTIVATE = "B2BA19653908C6629702BCEB4D9175EE";
	private final String MOTO_G = "C581F10255353CC03A29DD3D05BB5B5F";
	private Activity context;
	private String adUnit;
	
	public Ads(Activity c, String unit){
		context = c;
		adUnit = unit;
	}		
	
	/**
	 * layoutId is a view ID in the activity's layout. If no view has it, layout is null and
	 * addView throws.
	 */
	public AdView setAds(int layoutId){
		AdView adView = new AdView(context, AdSize.SMART_BANNER, adUnit);
		ViewGroup layout = context.findViewById(layoutId);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);		
		adRequest.addTestDevice(SAMSUNG_CAPTIVATE);
		adRequest.addTestDevice(MOTO_G);		
		adView.loadAd(adRequest);
		
		return adView;
	}
	
	/**
	 * Same banner setup as the id overload, for callers that already hold the container.
	 */
	public AdView setAds(ViewGroup layout){
		AdView adView = new AdView(context, AdSize.SMART_BANNER, adUnit);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);		
		adRequest.addTestDevice(SAMSUNG_CAPTIVATE);
		adRequest.addTestDevice(MOTO_G);		
		adView.loadAd(adRequest);
		
		return adView;
	}
	
	public void prepareInterstitialAds(){
		interstitialAd = new InterstitialAd(context, adUnit);
		AdRequest request = new AdRequest();
        interstitialAd.loadAd(request);	
	}
	
	/**
	 * Dereferences interstitialAd directly, so prepareInterstitialAds has to run first.
	 */
	public void setAdListenerInterstitial(AdListener adListener){
		interstitialAd.setAdListener(adListener);
	}
	
	/**
	 * Returns true only when an ad was shown; before preparation, or while the ad is still
	 * loading, it does nothing and returns false.
	 */
	public boolean showInterstitialAd(){
		boolean retval = false;
		if (interstitialAd != null && interstitialAd.isReady()){
			interstitialAd.show();
			retval = true;
		}
		return retval;
	}
	
	
}
