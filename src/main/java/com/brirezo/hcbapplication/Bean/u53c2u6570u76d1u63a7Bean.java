/*
 * Read-only sample row with ID, 取样时间 and 结果; only 备注 can be changed afterwards.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u53c2u6570u76d1u63a7Bean implements Serializable {
    private String ID;
    private String 取样时间;
    private String 结果;
    private String 备注;

    public String getID() {
        return ID;
    }

    public String get取样时间() {
        return 取样时间;
    }

    public String get结果() {
        return 结果;
    }

    public String get备注() {
        return 备注;
    }

    /**
     * This is the only setter, so a caller can annotate a received row without touching its
     * measured values.
     */
    public void set备注(String 备注) {
        this.备注 = 备注;
    }
}
