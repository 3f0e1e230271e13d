/*
 * Account profile. Id, name, department, job, dates, 权限, the 从属 fields and 外网 are read-only here.
 * Only 工号 and 密码 can be replaced, and three flags, 记住密码, 登录状态 and 同意协议, can be set.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u7528u6237Bean implements Serializable {
    private String 工号;
    private String 密码;
    private String 姓名;
    private String 部门;
    private String 职务;
    private String 工种;
    /**
     * 出生日期 and 进厂日期 are Strings, not Dates, so any date arithmetic needs parsing first.
     */
    private String 出生日期;
    private String 进厂日期;
    /**
     * This is a boxed Integer, so a missing 权限 is null, and comparing it with an int without a
     * null check throws.
     */
    private Integer 权限;
    private String 从属;
    private String 从属工号;
    /**
     * 外网 is a boxed Boolean and can be null, unlike the primitive flags below. Using get外网()
     * directly as an if condition throws when it is null.
     */
    private Boolean 外网;
    /**
     * These three are primitive booleans, so a new instance starts with all of them false until
     * set explicitly.
     */
    private boolean 记住密码;
    private boolean 登录状态;
    private boolean 同意协议;

    public String get工号() {
        return 工号;
    }

    public void set工号(String 工号) {
        this.工号 = 工号;
    }

    public String get密码() {
        return 密码;
    }

    public void set密码(String 密码) {
        this.密码 = 密码;
    }

    public String get姓名() {
        return 姓名;
    }

    public String get部门() {
        return 部门;
    }

    public String get职务() {
        return 职务;
    }

    public String get工种() {
        return 工种;
    }

    public String get出生日期() {
        return 出生日期;
    }

    public String get进厂日期() {
        return 进厂日期;
    }

    public Integer get权限() {
        return 权限;
    }

    public String get从属() {
        return 从属;
    }

    public String get从属工号() {
        return 从属工号;
    }

    public Boolean get外网() {
        return 外网;
    }

    public boolean is记住密码() {
        return 记住密码;
    }

    public void set记住密码(boolean 记住密码) {
        this.记住密码 = 记住密码;
    }

    public boolean is登录状态() {
        return 登录状态;
    }

    public void set登录状态(boolean 登录状态) {
        this.登录状态 = 登录状态;
    }

    public boolean is同意协议() {
        return 同意协议;
    }

    public void set同意协议(boolean 同意协议) {
        this.同意协议 = 同意协议;
    }
}
