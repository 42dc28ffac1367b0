// Stand-in for the ad SDK, which no registry here serves: the type that Ads hands on, nothing more.
package com.google.ads;

public interface AdListener {
}
