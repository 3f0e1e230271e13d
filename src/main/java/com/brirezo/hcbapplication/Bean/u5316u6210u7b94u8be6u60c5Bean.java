package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u5316u6210u7b94u8be6u60c5Bean implements Serializable {
    private String 化成批号;
    private String VF;
    private String 判定等级;
    private String 比容偏差;
    private String 长度;
    private String E取样时间;
    private String SLCap;
    private String SCCap;
    private String SRCap;
    private String LCS;
    private String TRS;
    private String VTS;
    private String 抗弯强度S;
    private String ELCap;
    private String ECCap;
    private String ERCap;
    private String LCE;
    private String TRE;
    private String VTE;
    private String 抗弯强度E;

    public String get化成批号() {
        return 化成批号;
    }

    public String getVF() {
        return VF;
    }

    public String get判定等级() {
        return 判定等级;
    }

    public String get比容偏差() {
        return 比容偏差;
    }

    public String get长度() {
        return 长度;
    }

    public String getE取样时间() {
        return E取样时间;
    }

    public String getSLCap() {
        return SLCap;
    }

    public String getSCCap() {
        return SCCap;
    }

    public String getSRCap() {
        return SRCap;
    }

    public String getLCS() {
        return LCS;
    }

    public String getTRS() {
        return TRS;
    }

    public String getVTS() {
        return VTS;
    }

    public String get抗弯强度S() {
        return 抗弯强度S;
    }

    public String getELCap() {
        return ELCap;
    }

    public String getECCap() {
        return ECCap;
    }

    public String getERCap() {
        return ERCap;
    }

    public String getLCE() {
        return LCE;
    }

    public String getTRE() {
        return TRE;
    }

    public String getVTE() {
        return VTE;
    }

    public String get抗弯强度E() {
        return 抗弯强度E;
    }
}
