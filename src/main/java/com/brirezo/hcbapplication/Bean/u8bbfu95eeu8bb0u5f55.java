/*
 * Read-only entry pairing a 姓名 with a 访问时间 string and an Ip string; with no setters, values come
 * only from deserialization or reflection.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u8bbfu95eeu8bb0u5f55 implements Serializable {
    private String 姓名;
    private String 访问时间;
    private String Ip;

    public String get姓名() {
        return 姓名;
    }

    public String get访问时间() {
        return 访问时间;
    }

    public String getIp() {
        return Ip;
    }
}
