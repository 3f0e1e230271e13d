/*
 * Read-only shipment header with ids, customer, order number, date and box, roll and total counts,
 * plus one mutable select flag.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;
import java.util.Date;

public class u53d1u8d27u5355Bean implements Serializable {
    private String 发货单ID;
    private String 客户;
    private String 客户ID;
    private String 订单号;
    private Date 发货日期;
    /**
     * 箱数, 卷数 and 总数量 are Strings, so each must be parsed before any comparison or sum across them.
     */
    private String 箱数;
    private String 卷数;
    private String 总数量;
    /**
     * This is a primitive boolean, so every instance starts with select false. It is the only
     * field a caller can change on this type.
     */
    private boolean select;

    public String get发货单ID() {
        return 发货单ID;
    }

    public String get客户() {
        return 客户;
    }

    public String get客户ID() {
        return 客户ID;
    }

    public String get订单号() {
        return 订单号;
    }

    public Date get发货日期() {
        return 发货日期;
    }

    public String get箱数() {
        return 箱数;
    }

    public String get卷数() {
        return 卷数;
    }

    public String get总数量() {
        return 总数量;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
