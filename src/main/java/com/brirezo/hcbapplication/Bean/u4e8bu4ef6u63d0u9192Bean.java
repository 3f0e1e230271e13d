/*
 * Write-only record naming a receiver by 接收人 and 接收人工号, with an ID and a receive time.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;
import java.util.Date;

public class u4e8bu4ef6u63d0u9192Bean implements Serializable {
    /**
     * This is a boxed Integer, so the ID can stay null when none is assigned.
     */
    private Integer ID;
    private String 接收人;
    private String 接收人工号;
    private Date 接收时间;

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public void set接收人(String 接收人) {
        this.接收人 = 接收人;
    }

    public void set接收人工号(String 接收人工号) {
        this.接收人工号 = 接收人工号;
    }

    public void set接收时间(Date 接收时间) {
        this.接收时间 = 接收时间;
    }
}
