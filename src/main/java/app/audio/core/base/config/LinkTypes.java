/*
 * Holds the banner link-type value that ActivityOrderCallbacks.navigate compares against.
 */
package app.audio.core.base.config;

/**
 * Link types of the home banners (the ad's type): 3 opens the link in the browser.
 */
public class LinkTypes {
    public static final int TYPE_LINK = 3;
}
