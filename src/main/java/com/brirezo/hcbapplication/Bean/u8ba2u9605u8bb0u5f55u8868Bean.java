/*
 * Mixed-access record: 工号, 归属 and 表名 have only setters and ID and 信息 only getters, so no field
 * here can be both written and read back through this class.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u8ba2u9605u8bb0u5f55u8868Bean implements Serializable {
    private String ID;
    private String 工号;
    private String 信息;
    private String 归属;
    private String 表名;

    public String getID() {
        return ID;
    }

    public void set工号(String 工号) {
        this.工号 = 工号;
    }

    public String get信息() {
        return 信息;
    }

    public void set归属(String 归属) {
        this.归属 = 归属;
    }

    public void set表名(String 表名) {
        this.表名 = 表名;
    }
}
