/*
 * Mutable holder for a latitude and longitude pair, set through the constructor or the setters;
 * the getters and the public fields read the same two values.
 */
package com.jy.jysdk;

/**
 *  定位信息
 */
public class JYLocation {
    /**
     * Both fields are public, so callers can change them without going through the setters.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;

    /**
     *
     * @param latitude 纬度
     * @param longitude 经度
     */
    public JYLocation(double latitude,double longitude){
        this.latitude  = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
