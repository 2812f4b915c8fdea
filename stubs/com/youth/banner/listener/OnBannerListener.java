// Stand-in for Banner 1.x by youth (com.youth.banner.listener.OnBannerListener), written from the
// app's banner header: told which banner page was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
