/*
 * Read-only pair of a 取样时间 and a 结果, both kept as Strings.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u69fdu6db2u68c0u6d4bBean implements Serializable {
    private String 取样时间;
    private String 结果;

    public String get取样时间() {
        return 取样时间;
    }

    public String get结果() {
        return 结果;
    }
}
