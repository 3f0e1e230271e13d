/*
 * Read-only row giving one 产品 with its 库存 and its monthly and daily in and out figures.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u4ed3u5e93u7ba1u7406u8be6u60c5Bean implements Serializable {
    private String 产品;
    /**
     * All quantities are Strings. Any sum, comparison or sort needs the caller to parse them first
     * and to handle null or empty text.
     */
    private String 库存;
    private String 月入库;
    private String 月出库;
    private String 日入库;
    private String 日出库;

    public String get产品() {
        return 产品;
    }

    public String get库存() {
        return 库存;
    }

    public String get月入库() {
        return 月入库;
    }

    public String get月出库() {
        return 月出库;
    }

    public String get日入库() {
        return 日入库;
    }

    public String get日出库() {
        return 日出库;
    }
}
