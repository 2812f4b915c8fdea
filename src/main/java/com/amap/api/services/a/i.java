/*
 * Weather forecast request that builds its query string from the query's city and parses the
 * response through w1_2.K into a LocalWeatherForecast, keeping the last result in j.
 */
package com.amap.api.services.a;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalWeatherForecast;

public class i extends k_2 {
    private LocalWeatherForecast j = new LocalWeatherForecast();
    public i(Context context, com.amap.api.services.weather.a_2 query) {
        super(context, query);
    }

    @Override
    public String g() {
        return super.g();
    }
    @Override
    public Object j(String data) throws AMapException {
        return y(data);
    }
    /**
     * When w1_2.T(city) is false the result is
     * output=json&city=<u(city)>&extensions=all&key=<q_2.i(g)>; otherwise the city part is left
     * out.
     */
    @Override
    public String w() {
        StringBuffer sb = new StringBuffer();
        sb.append("output=json");
        String city = ((com.amap.api.services.weather.a_2) d).c();
        if (!w1_2.T(city)) {
            String cityParam = u(city);
            sb.append("&city=").append(cityParam);
        }
        sb.append("&extensions=all");
        sb.append("&key=" + q_2.i(g));
        return sb.toString();
    }

    public LocalWeatherForecast y(String data) throws AMapException {
        j = w1_2.K(data);
        return j;
    }
}
