/*
 * Read-only plan entry with 计划编号, 主题, 讲师, 目的 and 内容, all as Strings.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u57f9u8badu8ba1u5212Bean implements Serializable {
    /**
     * 计划编号 is a String here but an Integer in u57f9u8badu8bb0u5f55Bean, so copying it across
     * requires parsing.
     */
    private String 计划编号;
    private String 主题;
    private String 讲师;
    private String 目的;
    private String 内容;

    public String get计划编号() {
        return 计划编号;
    }

    public String get主题() {
        return 主题;
    }

    public String get讲师() {
        return 讲师;
    }

    public String get目的() {
        return 目的;
    }

    public String get内容() {
        return 内容;
    }
}
