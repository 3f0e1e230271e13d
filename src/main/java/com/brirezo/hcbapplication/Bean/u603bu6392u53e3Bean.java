/*
 * Read-only set of 流量, COD, 氨氮, PH and 六价铬 values, all kept as Strings.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u603bu6392u53e3Bean implements Serializable {
    private String 流量;
    private String COD;
    private String 氨氮;
    private String PH;
    private String 六价铬;

    public String get流量() {
        return 流量;
    }

    public String getCOD() {
        return COD;
    }

    public String get氨氮() {
        return 氨氮;
    }

    public String getPH() {
        return PH;
    }

    public String get六价铬() {
        return 六价铬;
    }

    /**
     * 六价铬 is the only settable field, so a caller can replace that one value while the others keep
     * what was delivered.
     */
    public void set六价铬(String 六价铬) {
        this.六价铬 = 六价铬;
    }
}
