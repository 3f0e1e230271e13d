/*
 * Starts a one-time Baidu location fix as soon as a LocationHelper is built. The constructor
 * creates a LocationClient on the application context, gives it a cached option set, registers the
 * inner listener and starts it. The listener stores the address in PubConst and records an app
 * visit when an address is present. It then logs the fix and stops the client, so scanning ends
 * after the first result that is not a failure.
 */
package com.brirezo.hcbapplication.umeng;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brirezo.hcbapplication.netsdk.NetSDKApplication;
import com.brirezo.hcbapplication.utils.PubConst;

public class LocationHelper {
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    LocationClientOption mOption;

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;
            if (location.getLocType() == 167) {// 167 表示定位失败
                return;
            }
            // This is assigned even when the address is null, so a fix without an address clears
            // any earlier value.
            PubConst.address = location.getAddrStr();

            if (location.getAddrStr()!=null) {
                PubConst.saveAppVisit(NetSDKApplication.getInstance(), "主界面", "登录", "");
            }

            System.out.println("百度定位成功" + location.getAddrStr() + "lat" +
                    location.getLatitude() + "lon" +
                    location.getLongitude() + "城市" + location.getCity());
            // Stopping here ends the 3-second periodic scan set in the options after one usable
            // result.
            if (mLocationClient != null) {
                mLocationClient.stop();
            }
        }
    }

    public LocationHelper() throws Exception{
        initLocation();
    }

    public LocationClientOption getDefaultLocationClientOption(){
        // The option object is built once and reused, so the purpose set in initLocation changes
        // this shared instance.
        if (mOption == null){
            mOption = new LocationClientOption();
            mOption.setCoorType("bd09ll");
            mOption.setScanSpan(3 * 1000);
            mOption.setIsNeedAddress(true);
            mOption.setIsNeedLocationDescribe(true);
            mOption.setNeedDeviceDirect(false);
            mOption.setLocationNotify(false);
            mOption.setIgnoreKillProcess(true);
            mOption.setIsNeedLocationDescribe(true);// 位置一句话
            mOption.setIsNeedLocationPoiList(true);// poi数据
            mOption.SetIgnoreCacheException(false);// 设置是否收集Crash信息，默认收集
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            mOption.setIsNeedAltitude(false);// 设置定位结果是否包含海拔信息
            // 设置优先返回的定位结果为准确定位还是最新定位
            mOption.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC);
        }

        return mOption;
    }

    void initLocation() throws Exception {

        // Consent is declared before the client is constructed, and the LocationClient constructor
        // can throw, which is why this method and the constructor declare Exception.
        LocationClient.setAgreePrivacy(true);
        mLocationClient = new LocationClient(NetSDKApplication.getInstance());
        mLocationClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = getDefaultLocationClientOption();
        // 设置定位场景
        option.setLocationPurpose(LocationClientOption.BDLocationPurpose.SignIn);
        mLocationClient.setLocOption(option);
        mLocationClient.start();

    }
}
