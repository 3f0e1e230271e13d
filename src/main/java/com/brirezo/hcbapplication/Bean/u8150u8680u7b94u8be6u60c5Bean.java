package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u8150u8680u7b94u8be6u60c5Bean implements Serializable {
    private String 腐蚀批号;

    public String get腐蚀批号() {
        return 腐蚀批号;
    }
}
