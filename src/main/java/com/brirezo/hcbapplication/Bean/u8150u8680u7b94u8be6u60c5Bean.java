package com.brirezo.hcbapplication.Bean;

/**
 * 腐蚀箔详情: a machine's batches, with the fields of 最新腐蚀箔Bean (机号 stays empty).
 */
public class u8150u8680u7b94u8be6u60c5Bean extends u6700u65b0u8150u8680u7b94Bean {
}
