/*
 * Read-only description of one entry, 名称, 使用部门, 产品 and 使用人, all Strings set only through
 * reflection or deserialization.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u8bbeu5907u6863u6848Bean implements Serializable {
    private String 名称;
    private String 使用部门;
    private String 产品;
    private String 使用人;

    public String get名称() {
        return 名称;
    }

    public String get使用部门() {
        return 使用部门;
    }

    public String get产品() {
        return 产品;
    }

    public String get使用人() {
        return 使用人;
    }
}
