package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u677fu6846u77f3u818fBean implements Serializable {
    private String Al;
    private String Cl;
    private String SO3;
    private String 附水;
    private String pH;
    private String 取样时间;

    public String getAl() {
        return Al;
    }

    public String getCl() {
        return Cl;
    }

    public String getSO3() {
        return SO3;
    }

    public String get附水() {
        return 附水;
    }

    public String getpH() {
        return pH;
    }

    public String get取样时间() {
        return 取样时间;
    }
}
