/*
 * Write-only attendance record. Setters fill the category, plan, person, sign-in time and content,
 * plus who entered the record and when.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;
import java.util.Date;

public class u57f9u8badu8bb0u5f55Bean implements Serializable {
    private String 类别;
    /**
     * This is a boxed Integer, so a String plan number must be converted first. Integer.parseInt
     * throws on empty or non-numeric text.
     */
    private Integer 计划编号;
    private String 主题;
    private String 部门;
    private String 姓名;
    private String 工号;
    private Date 签到时间;
    private String 内容;
    private String 输入者;
    private Date 输入日期;

    public void set类别(String 类别) {
        this.类别 = 类别;
    }

    public void set计划编号(Integer 计划编号) {
        this.计划编号 = 计划编号;
    }

    public void set主题(String 主题) {
        this.主题 = 主题;
    }

    public void set部门(String 部门) {
        this.部门 = 部门;
    }

    public void set姓名(String 姓名) {
        this.姓名 = 姓名;
    }

    public void set工号(String 工号) {
        this.工号 = 工号;
    }

    /**
     * Stores the caller's Date object itself, so later changes to it alter the record. 输入日期
     * behaves the same way.
     */
    public void set签到时间(Date 签到时间) {
        this.签到时间 = 签到时间;
    }

    public void set内容(String 内容) {
        this.内容 = 内容;
    }

    public void set输入者(String 输入者) {
        this.输入者 = 输入者;
    }

    public void set输入日期(Date 输入日期) {
        this.输入日期 = 输入日期;
    }
}
