/*
 * Pairs a location name with an address, a poiId and a selection flag. The constructor sets all
 * four at once, and each can be changed later through its setter.
 */
package com.dorrero.main.model.dynamic;

import androidx.annotation.Keep;

@Keep
public class LocationBean {

    private String address;
    private String location;
    private String poiId;
    private boolean isSelected;

    /**
     * Takes location before address, the reverse of the field order, so swapping those two
     * arguments swaps the stored values without any error.
     */
    public LocationBean(String location, String address, String poiId, boolean isSelected) {
        this.location = location;
        this.address = address;
        this.poiId = poiId;
        this.isSelected = isSelected;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public String getPoiId() {
        return poiId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
