/*
 * Holds four Strings; only 设备 has a setter as well as a getter, so 风险类型, 事件 and 影响 can only be
 * filled by reflection or deserialization.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u98ceu9669u8bc6u522bBean implements Serializable {
    private String 设备;
    private String 风险类型;
    private String 事件;
    private String 影响;

    public void set设备(String 设备) {
        this.设备 = 设备;
    }

    public String get设备() {
        return 设备;
    }

    public String get风险类型() {
        return 风险类型;
    }

    public String get事件() {
        return 事件;
    }

    public String get影响() {
        return 影响;
    }
}
