/*
 * Read-only pair of two Strings, ID and 考核对象, each exposed by a getter.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u90e8u95e8Bean implements Serializable {
    private String ID;
    private String 考核对象;

    public String getID() {
        return ID;
    }

    public String get考核对象() {
        return 考核对象;
    }
}
