/*
 * Mutable pair of 工号 and 姓名, with full getters and setters.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u7528u6237 implements Serializable {
    private String 工号;
    private String 姓名;

    /**
     * The no-argument constructor leaves both fields null until the setters run. The second
     * constructor sets both at once.
     */
    public u7528u6237() {
    }

    public u7528u6237(String 工号, String 姓名) {
        this.工号 = 工号;
        this.姓名 = 姓名;
    }

    public String get工号() {
        return 工号;
    }

    public void set工号(String 工号) {
        this.工号 = 工号;
    }

    public String get姓名() {
        return 姓名;
    }

    public void set姓名(String 姓名) {
        this.姓名 = 姓名;
    }
}
