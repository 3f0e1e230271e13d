/*
 * Read-only pair of a String Id and its text 内容; there are no setters.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u5de5u4f5cu65e5u5fd7Bean implements Serializable {
    private String Id;
    private String 内容;

    public String getId() {
        return Id;
    }

    public String get内容() {
        return 内容;
    }
}
