/*
 * Read-only holder for update metadata: version strings, size, change notes, download location and
 * a force flag.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class NewVersionBean implements Serializable {
    private String 版本号;
    private String 版本名称;
    private String 版本大小;
    private String 更新内容;
    private String 下载地址;
    /**
     * This is a primitive int, so an unset flag reads as 0, never null. Every other field is a
     * String and may be null.
     */
    private int 是否强制更新;

    public String get版本号() {
        return 版本号;
    }

    public String get版本名称() {
        return 版本名称;
    }

    public String get版本大小() {
        return 版本大小;
    }

    public String get更新内容() {
        return 更新内容;
    }

    public String get下载地址() {
        return 下载地址;
    }

    public int get是否强制更新() {
        return 是否强制更新;
    }
}
