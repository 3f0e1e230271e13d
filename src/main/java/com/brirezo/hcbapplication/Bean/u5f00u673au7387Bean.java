/*
 * Read-only pair of a 机台类型 and its 开机率, with the rate kept as a String.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u5f00u673au7387Bean implements Serializable {
    private String 机台类型;
    private String 开机率;

    public String get机台类型() {
        return 机台类型;
    }

    public String get开机率() {
        return 开机率;
    }
}
