/*
 * Read-only snapshot of three level readings together with the 采样时间 at which they were taken.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u50a8u7f50u6db2u4f4dBean implements Serializable {
    private String 废酸液位;
    private String 液位罐液位;
    private String 硝酸液位;
    /**
     * The sample time is a String, not a Date, so sorting by it follows character order, not time
     * order.
     */
    private String 采样时间;

    public String get废酸液位() {
        return 废酸液位;
    }

    public String get液位罐液位() {
        return 液位罐液位;
    }

    public String get硝酸液位() {
        return 硝酸液位;
    }

    public String get采样时间() {
        return 采样时间;
    }
}
