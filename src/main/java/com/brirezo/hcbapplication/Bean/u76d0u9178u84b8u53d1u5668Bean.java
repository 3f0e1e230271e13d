/*
 * Holds one sampling record as six String values, Al, H, L, PO4, SO4 and 取样时间, each with a getter;
 * with no setters, the fields can be filled only by reflection or deserialization.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u76d0u9178u84b8u53d1u5668Bean implements Serializable {
    private String Al;
    private String H;
    private String L;
    private String PO4;
    private String SO4;
    private String 取样时间;

    public String getAl() {
        return Al;
    }

    public String getH() {
        return H;
    }

    public String getL() {
        return L;
    }

    public String getPO4() {
        return PO4;
    }

    public String getSO4() {
        return SO4;
    }

    public String get取样时间() {
        return 取样时间;
    }
}
