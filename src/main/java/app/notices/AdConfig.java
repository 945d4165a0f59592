/*
 * Gson fills these fields by name, so renaming one breaks parsing of that value, which then keeps
 * its Java default: 0, false or null.
 */
package app.notices;

/**
 * The config server's answer; the field names are the JSON names.
 */
public class AdConfig {
    /** 3 opens the notices screen with back disabled. */
    public int is_noti;
    public boolean new_noti;
    /** Version codes: below min_build an update is forced, below current_build it is offered. */
    public int min_build;
    public int current_build;
    public boolean is_ads;
    /** 1 shows the YouTube tab. */
    public int is_accept;
    public int is_premium;
    public String id_banne_ad_home;
    public int delay_show_reward;
    public String id_open_ad;
}
