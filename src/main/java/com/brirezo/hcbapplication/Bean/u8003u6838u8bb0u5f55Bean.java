/*
 * Write-only record: every field has a setter and none a getter, so values set here leave the
 * object only through serialization or reflection. Dates are java.util.Date objects and both
 * scores are boxed Float, so 考核分 and 考核金额 may be null, while 是否点赞 is a primitive.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;
import java.util.Date;

public class u8003u6838u8bb0u5f55Bean implements Serializable {
    private String 部门;
    private String 姓名;
    private String 员工编号;
    /**
     * Date setters store the reference they are given, so a later change to that same Date object
     * also shows here.
     */
    private Date 发生日期;
    private String 信息来源;
    private String 事件内容;
    private String 处理依据;
    /**
     * Boxed Float: null until set, unlike a primitive float, which would start at 0.
     */
    private Float 考核分;
    private Float 考核金额;
    private String 备注;
    private String 考核人;
    private Date 输入日期;
    private String 审核人;
    private Date 审核日期;
    private String 类别;
    private String 状态;
    private String 复核人;
    private Date 复核日期;
    /**
     * Primitive boolean, so it reads false until set and can never be null.
     */
    private boolean 是否点赞;

    public void set部门(String 部门) {
        this.部门 = 部门;
    }

    public void set姓名(String 姓名) {
        this.姓名 = 姓名;
    }

    public void set员工编号(String 员工编号) {
        this.员工编号 = 员工编号;
    }

    public void set发生日期(Date 发生日期) {
        this.发生日期 = 发生日期;
    }

    public void set信息来源(String 信息来源) {
        this.信息来源 = 信息来源;
    }

    public void set事件内容(String 事件内容) {
        this.事件内容 = 事件内容;
    }

    public void set处理依据(String 处理依据) {
        this.处理依据 = 处理依据;
    }

    public void set考核分(Float 考核分) {
        this.考核分 = 考核分;
    }

    public void set考核金额(Float 考核金额) {
        this.考核金额 = 考核金额;
    }

    public void set备注(String 备注) {
        this.备注 = 备注;
    }

    public void set考核人(String 考核人) {
        this.考核人 = 考核人;
    }

    public void set输入日期(Date 输入日期) {
        this.输入日期 = 输入日期;
    }

    public void set审核人(String 审核人) {
        this.审核人 = 审核人;
    }

    public void set审核日期(Date 审核日期) {
        this.审核日期 = 审核日期;
    }

    public void set类别(String 类别) {
        this.类别 = 类别;
    }

    public void set状态(String 状态) {
        this.状态 = 状态;
    }

    public void set复核人(String 复核人) {
        this.复核人 = 复核人;
    }

    public void set复核日期(Date 复核日期) {
        this.复核日期 = 复核日期;
    }

    public void set是否点赞(boolean 是否点赞) {
        this.是否点赞 = 是否点赞;
    }
}
