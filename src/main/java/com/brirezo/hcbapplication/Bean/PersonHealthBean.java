/*
 * Write-only record of one person's check result, with id, name, department, date and result
 * filled through setters.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;
import java.util.Date;

public class PersonHealthBean implements Serializable {
    private String 工号;
    private String 姓名;
    private String 部门;
    private Date 日期;
    private String 结果;

    public void set工号(String 工号) {
        this.工号 = 工号;
    }

    public void set姓名(String 姓名) {
        this.姓名 = 姓名;
    }

    public void set部门(String 部门) {
        this.部门 = 部门;
    }

    /**
     * Stores the caller's Date object itself, so later changes to that object also change this
     * record.
     */
    public void set日期(Date 日期) {
        this.日期 = 日期;
    }

    public void set结果(String 结果) {
        this.结果 = 结果;
    }
}
