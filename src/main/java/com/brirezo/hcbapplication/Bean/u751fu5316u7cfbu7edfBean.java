/*
 * Read-only sample holding COD, P, pH, 氨氮, 硝氮 and 取样时间, all kept as Strings.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u751fu5316u7cfbu7edfBean implements Serializable {
    private String COD;
    private String P;
    /**
     * This field is spelled pH with getter getpH, unlike getPH in u603bu6392u53e3Bean, so shared
     * display code needs the right accessor for each type.
     */
    private String pH;
    private String 氨氮;
    private String 硝氮;
    private String 取样时间;

    public String getCOD() {
        return COD;
    }

    public String getP() {
        return P;
    }

    public String getpH() {
        return pH;
    }

    public String get氨氮() {
        return 氨氮;
    }

    public String get硝氮() {
        return 硝氮;
    }

    public String get取样时间() {
        return 取样时间;
    }
}
