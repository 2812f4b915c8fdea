// Stand-in for the AMap location SDK (com.amap.api.location, not served). There is no positioning
// here: each startLocation reports one fixed place, read from the system property
// "amap.location" as "latitude,longitude,city,cityCode,street,poiName" (for example
// "20.0440,110.1999,海口市,0898,龙昆北路,海口市政府"); without it, that example place is used.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    static final String SETTING = "amap.location";
    static final String DEFAULT_PLACE = "20.0440,110.1999,海口市,0898,龙昆北路,海口市政府";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(fixedPlace());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    static AMapLocation fixedPlace() {
        String[] f = System.getProperty(SETTING, DEFAULT_PLACE).split(",", -1);
        return new AMapLocation(Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim()), f[2], f[3], f[4], f[5]);
    }
}
