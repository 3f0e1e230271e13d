package com.brirezo.hcbapplication.Bean;

/**
 * 板框石膏: the same readings as 堆场石膏Bean.
 */
public class u677fu6846u77f3u818fBean extends u5806u573au77f3u818fBean {
}
