/*
 * Adds one String, 判定等级, to the inherited read-only readings, readable only through its own
 * getter.
 */
package com.brirezo.hcbapplication.Bean;

/**
 * 化成箔详情: a machine's batches, with the fields of 最新化成箔Bean (机号 stays empty) and the batch's 判定等级.
 */
public class u5316u6210u7b94u8be6u60c5Bean extends u6700u65b0u5316u6210u7b94Bean {
    private String 判定等级;

    public String get判定等级() {
        return 判定等级;
    }
}
