/*
 * Classifies a link by its host only. Scheme and path are ignored, so any URL whose host is a
 * listed domain or one of its subdomains maps to that site.
 */
package app.notices;

import android.net.Uri;

import media.DownloadType;

public final class UrlUtils {
    /** The site of a link, by its host; OTHER when the app does not know it. */
    public static DownloadType detectType(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) return DownloadType.OTHER;
        host = host.toLowerCase();
        if (host.startsWith("www.")) host = host.substring(4);
        if (host.startsWith("m.")) host = host.substring(2);
        if (is(host, "youtube.com") || is(host, "youtu.be")) return DownloadType.YOUTUBE;
        if (is(host, "tiktok.com")) return DownloadType.TIKTOK;
        if (is(host, "facebook.com") || is(host, "fb.watch")) return DownloadType.FACEBOOK;
        if (is(host, "twitter.com") || is(host, "x.com")) return DownloadType.TWITTER;
        if (is(host, "instagram.com")) return DownloadType.INSTAGRAM;
        if (is(host, "vimeo.com")) return DownloadType.VIMEO;
        if (is(host, "dailymotion.com") || is(host, "dai.ly")) return DownloadType.DAILYMOTION;
        if (host.startsWith("pinterest.") || host.contains(".pinterest.") || is(host, "pin.it")) return DownloadType.PINTEREST;
        return DownloadType.OTHER;
    }

    private static boolean is(String host, String domain) {
        // Requiring a dot before the domain keeps lookalikes out: for domain a.com, the host
        // b.a.com matches but ba.com does not.
        return host.equals(domain) || host.endsWith("." + domain);
    }
}
