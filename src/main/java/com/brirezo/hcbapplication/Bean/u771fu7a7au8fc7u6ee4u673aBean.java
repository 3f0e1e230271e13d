/*
 * Read-only holder of three Strings, 附水, pH and 取样时间; readings stay as text, so any arithmetic
 * needs parsing first.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u771fu7a7au8fc7u6ee4u673aBean implements Serializable {
    private String 附水;
    private String pH;
    private String 取样时间;

    public String get附水() {
        return 附水;
    }

    public String getpH() {
        return pH;
    }

    public String get取样时间() {
        return 取样时间;
    }
}
