// Stand-in for the ad SDK, which no registry here serves: a request that keeps its test device ids.
package com.google.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	private final Set<String> testDevices = new LinkedHashSet<String>();

	public AdRequest addTestDevice(String testDevice) {
		testDevices.add(testDevice);
		return this;
	}
}
