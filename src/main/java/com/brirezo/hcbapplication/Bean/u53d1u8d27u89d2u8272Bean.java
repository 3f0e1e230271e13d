/*
 * Holds a single 用户ID String, which can be read but is never set here.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u53d1u8d27u89d2u8272Bean implements Serializable {
    private String 用户ID;

    public String get用户ID() {
        return 用户ID;
    }
}
