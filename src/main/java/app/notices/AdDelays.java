/*
 * Both waits are one second. As static final primitives they are compile-time constants, so
 * callers inline them.
 */
package app.notices;

/** How long the "Show Ads" / "Restore" spinner stays before the call, in ms. */
public final class AdDelays {
    public static final long AD_DELAY = 1000;
    public static final long AD_RESULT_DELAY = 1000;
}
