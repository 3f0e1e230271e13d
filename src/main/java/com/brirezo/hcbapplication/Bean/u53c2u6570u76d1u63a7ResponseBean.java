/*
 * Read-only row naming a 工序 and a 槽罐ID, plus one 参数 with its 参数别名 and 结果.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u53c2u6570u76d1u63a7ResponseBean implements Serializable {
    private String 工序;
    private String 槽罐ID;
    /**
     * 参数 and 参数别名 are independent Strings; neither is filled from the other here.
     */
    private String 参数;
    private String 参数别名;
    private String 结果;

    public String get工序() {
        return 工序;
    }

    public String get槽罐ID() {
        return 槽罐ID;
    }

    public String get参数() {
        return 参数;
    }

    public String get参数别名() {
        return 参数别名;
    }

    public String get结果() {
        return 结果;
    }
}
