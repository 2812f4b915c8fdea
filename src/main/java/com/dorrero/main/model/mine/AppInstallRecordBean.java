/*
 * Describes a device and its install context as seven strings (operator, network, brand, OS,
 * platform, territory and device code) with plain accessors and no logic, so any field left unset
 * stays null.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

@Keep
public class AppInstallRecordBean {

    /**
     * operator : string
     * network : string
     * brand : string
     * os : string
     * platform : string
     * territory : string
     * deviceCode : string
     */

    private String operator;
    private String network;
    private String brand;
    private String os;
    private String platform;
    private String territory;
    /**
     * Held as a string like every other field here; nothing in this class checks its format or
     * uniqueness.
     */
    private String deviceCode;

    public String getBrand() {
        return brand;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getNetwork() {
        return network;
    }

    public String getOperator() {
        return operator;
    }

    public String getOs() {
        return os;
    }

    public String getPlatform() {
        return platform;
    }

    public String getTerritory() {
        return territory;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }
}
