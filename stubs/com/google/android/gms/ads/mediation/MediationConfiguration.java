// Stand-in for Google Mobile Ads (not served by the registry): a mediation network's settings.
package com.google.android.gms.ads.mediation;

/**
 * Unlike the library's, holds no format or server parameters.
 */
public class MediationConfiguration {
}
