/*
 * Read-only row covering a wide set of readings, such as 流量, COD, 硝氮, 浊度, 烟尘, SO2, NOX and 电导,
 * together with a 采样时间. Any field given no value stays null.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u73afu4fddu5904u7406u5404u7c7bBean implements Serializable {
    private String 流量;
    /**
     * COD and Cod are separate fields with separate getters, and PH and pH work the same way. A
     * value filled into one spelling is not visible through the other, so callers may need to
     * check both.
     */
    private String COD;
    private String Cod;
    private String 硝氮;
    private String 氨氮;
    private String PH;
    private String pH;
    private String 浊度;
    private String 烟尘;
    private String SO2;
    private String NOX;
    private String O2;
    private String 电导;
    private String P;
    private String H;
    private String L;
    private String Cl;
    private String Al;
    private String 采样时间;

    public String get流量() {
        return 流量;
    }

    public String getCOD() {
        return COD;
    }

    public String getCod() {
        return Cod;
    }

    public String get硝氮() {
        return 硝氮;
    }

    public String get氨氮() {
        return 氨氮;
    }

    public String getPH() {
        return PH;
    }

    public String getpH() {
        return pH;
    }

    public String get浊度() {
        return 浊度;
    }

    public String get烟尘() {
        return 烟尘;
    }

    public String getSO2() {
        return SO2;
    }

    public String getNOX() {
        return NOX;
    }

    public String getO2() {
        return O2;
    }

    public String get电导() {
        return 电导;
    }

    public String getP() {
        return P;
    }

    public String getH() {
        return H;
    }

    public String getL() {
        return L;
    }

    public String getCl() {
        return Cl;
    }

    public String getAl() {
        return Al;
    }

    public String get采样时间() {
        return 采样时间;
    }
}
