// Stand-in for Google Mobile Ads (not served by the registry): why no ad was loaded.
package com.google.android.gms.ads;

/**
 * Unlike the library's, carries no code or message.
 */
public class LoadAdError {
}
