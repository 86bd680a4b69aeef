/*
 * Selects how ValidateUtils.format treats a value: serialize, deserialize or pass through
 * unchanged.
 */
package com.pelrirex.ultraman.api.management.convertor.pojo.enums;

public enum JsonFormat {

    SERIALIZE,              // 转换为Json字符串

    DESERIALIZE,            // 转换为对象

    KEEP_SOURCE,            // 保持原样
}
