/*
 * Read-only row of a 姓名 and a 日期, the date kept as a String rather than a Date.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u90e8u95e8u5f53u73edu4ebau6570u8be6u60c5Bean implements Serializable {
    private String 姓名;
    private String 日期;

    public String get姓名() {
        return 姓名;
    }

    public String get日期() {
        return 日期;
    }
}
