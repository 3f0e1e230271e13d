// Stand-in for the Baidu location SDK's LocationClientOption (the SDK is not served here). With no GPS there is
// nothing to tune: the settings are accepted and have no effect.
package com.baidu.location;

public class LocationClientOption {
    /**
     * This enum holds only Hight_Accuracy, while the SDK's LocationMode also has Battery_Saving
     * and Device_Sensors.
     */
    public enum LocationMode { Hight_Accuracy }

    public enum FirstLocType { ACCURACY_IN_FIRST_LOC }

    public enum BDLocationPurpose { SignIn }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setNeedDeviceDirect(boolean need) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setIsNeedAltitude(boolean need) {
    }

    public void setFirstLocType(FirstLocType type) {
    }

    public void setLocationPurpose(BDLocationPurpose purpose) {
    }
}
