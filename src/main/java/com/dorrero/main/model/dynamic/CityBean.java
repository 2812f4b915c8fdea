/*
 * Carries a city name, an image reference and a numeric id, plus a checked flag that can change on
 * its own, all through plain getters and setters.
 */
package com.dorrero.main.model.dynamic;

import androidx.annotation.Keep;

@Keep
public class CityBean {
    private String city;
    private String cityImage;
    private int id;
    /**
     * Starts false; nothing sets it except setChecked.
     */
    private boolean checked;

    public String getCity() {
        return city;
    }

    public String getCityImage() {
        return cityImage;
    }

    public int getId() {
        return id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityImage(String cityImage) {
        this.cityImage = cityImage;
    }

    public void setId(int id) {
        this.id = id;
    }
}
