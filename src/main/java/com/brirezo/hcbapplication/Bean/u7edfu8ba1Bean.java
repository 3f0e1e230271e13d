/*
 * Read-only record of four Strings, 姓名, 模块, 功能 and 访问时间; the time is kept as text, not a Date, so
 * nothing here parses it.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u7edfu8ba1Bean implements Serializable {
    private String 姓名;
    private String 模块;
    private String 功能;
    private String 访问时间;

    public String get姓名() {
        return 姓名;
    }

    public String get模块() {
        return 模块;
    }

    public String get功能() {
        return 功能;
    }

    public String get访问时间() {
        return 访问时间;
    }
}
