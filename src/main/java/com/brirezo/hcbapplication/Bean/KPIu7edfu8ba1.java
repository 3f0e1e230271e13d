/*
 * Pairs a 周期 label with its 结果. There are no setters, so a new instance reads back null for both.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class KPIu7edfu8ba1 implements Serializable {
    private String 周期;
    /**
     * This is a boxed Double, so a missing result is null, and unboxing it to a double throws.
     */
    private Double 结果;

    public String get周期() {
        return 周期;
    }

    public Double get结果() {
        return 结果;
    }
}
