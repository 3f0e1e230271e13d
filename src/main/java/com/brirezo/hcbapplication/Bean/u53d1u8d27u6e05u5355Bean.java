/*
 * Read-only detail line with 赋能批号, 订单比容, 面积, 规格, 金额 and two reserved String fields.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u53d1u8d27u6e05u5355Bean implements Serializable {
    private String 赋能批号;
    private String 订单比容;
    private String 面积;
    private String 规格;
    /**
     * 金额 is text, not a numeric type, so summing across lines needs parsing and a null check
     * first.
     */
    private String 金额;
    private String 预留字段1;
    private String 预留字段2;

    public String get赋能批号() {
        return 赋能批号;
    }

    public String get订单比容() {
        return 订单比容;
    }

    public String get面积() {
        return 面积;
    }

    public String get规格() {
        return 规格;
    }

    public String get金额() {
        return 金额;
    }

    public String get预留字段1() {
        return 预留字段1;
    }

    public String get预留字段2() {
        return 预留字段2;
    }
}
