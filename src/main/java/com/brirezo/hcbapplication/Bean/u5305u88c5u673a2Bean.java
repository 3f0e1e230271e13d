/*
 * Read-only lab result holding MgO, pH, 铵, 钙, 粒度 and 水溶性 values with the 取样时间, all kept as
 * Strings.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u5305u88c5u673a2Bean implements Serializable {
    private String MgO;
    private String pH;
    private String 铵;
    private String 钙;
    private String 粒度;
    private String 水溶性;
    private String 取样时间;

    public String getMgO() {
        return MgO;
    }

    /**
     * The getter is spelled getpH to match the field pH, so callers must use this exact spelling.
     */
    public String getpH() {
        return pH;
    }

    public String get铵() {
        return 铵;
    }

    public String get钙() {
        return 钙;
    }

    public String get粒度() {
        return 粒度;
    }

    public String get水溶性() {
        return 水溶性;
    }

    public String get取样时间() {
        return 取样时间;
    }
}
