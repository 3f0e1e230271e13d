/*
 * Read-only pair of a 日 label and its 结果, both kept as Strings.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u65e5u7ed3u679cBean implements Serializable {
    private String 日;
    private String 结果;

    public String get日() {
        return 日;
    }

    public String get结果() {
        return 结果;
    }
}
