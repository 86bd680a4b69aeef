package com.calnelor.ultraman.datarule.demo.common;

/**
 * 常量
 */
public interface CommonConstants {
    /**
     * 成功
     */
    Integer SUCCESS = 1;

    /**
     * 失败
     */
    Integer FAIL = -1;
}
