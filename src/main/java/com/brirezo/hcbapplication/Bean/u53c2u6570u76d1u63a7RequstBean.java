/*
 * Write-only query object. A caller fills the user, department, 工艺, login name and department, the
 * chosen 检测方式s and 设备s, and the 值类型. There are no getters to read any of them back.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u53c2u6570u76d1u63a7RequstBean implements Serializable {
    private String 使用人;
    private String 使用部门;
    private String 工艺;
    private String[] 检测方式s;
    private String 登录姓名;
    private String 登录部门;
    private String[] 设备s;
    private String 值类型;

    public void set使用人(String 使用人) {
        this.使用人 = 使用人;
    }

    public void set使用部门(String 使用部门) {
        this.使用部门 = 使用部门;
    }

    public void set工艺(String 工艺) {
        this.工艺 = 工艺;
    }

    /**
     * Keeps the caller's array, not a copy, so editing that array after this call changes the
     * request.
     */
    public void set检测方式s(String[] 检测方式s) {
        this.检测方式s = 检测方式s;
    }

    public void set登录姓名(String 登录姓名) {
        this.登录姓名 = 登录姓名;
    }

    public void set登录部门(String 登录部门) {
        this.登录部门 = 登录部门;
    }

    /**
     * 设备s is likewise stored by reference, and a null or empty array is kept exactly as passed.
     */
    public void set设备s(String[] 设备s) {
        this.设备s = 设备s;
    }

    public void set值类型(String 值类型) {
        this.值类型 = 值类型;
    }
}
