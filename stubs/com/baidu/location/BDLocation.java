// Stand-in for the Baidu location SDK's BDLocation (the SDK is not served here): one fix. A test builds the fix a
// device would deliver with the constructor and hands it to LocationClient.supply.
package com.baidu.location;

public class BDLocation {
    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String city;

    /** locType as the SDK codes it (e.g. 61 GPS fix, 161 network fix, 167 failure). */
    public BDLocation(int locType, double latitude, double longitude, String addrStr, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }
}
