package ad;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

import logging.Logger;

/**
 * Banner ad callbacks of the community page: a banner that gets no ad stays empty; the reason is
 * logged.
 */
public class BannerAdListener implements UnifiedBannerADListener {
    @Override
    public void onNoAD(AdError error) {
        Logger.log("BannerAdListener", "no banner ad: " + (error == null ? "" : error.errorMsg));
    }
}
