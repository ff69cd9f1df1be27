// Stand-in for the youth banner library's click listener.
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * @param position index of the clicked page in the image list
     */
    void OnBannerClick(int position);
}
