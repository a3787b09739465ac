// Stand-in for Banner 1.4.x (com.youth.banner, youth5201314), not served by any registry: only the members this app calls.
package com.youth.banner.listener;

/** Told which page (0-based index into the images list) was clicked. */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
