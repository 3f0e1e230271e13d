/*
 * Read-only record of one 监控名称 with its 负责人, a 内网 and a 外网 address each split into an ip string
 * and a port string, plus 账号 and 密码; ports are text, so numeric use needs parsing.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u89c6u9891u76d1u63a7_u90e8u95e8Bean implements Serializable {
    private String 监控名称;
    private String 负责人;
    private String 内网ip;
    private String 内网port;
    private String 外网ip;
    private String 外网port;
    private String 账号;
    private String 密码;

    public String get监控名称() {
        return 监控名称;
    }

    public String get负责人() {
        return 负责人;
    }

    public String get内网ip() {
        return 内网ip;
    }

    public String get内网port() {
        return 内网port;
    }

    public String get外网ip() {
        return 外网ip;
    }

    public String get外网port() {
        return 外网port;
    }

    public String get账号() {
        return 账号;
    }

    public String get密码() {
        return 密码;
    }
}
