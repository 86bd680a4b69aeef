/*
 * Identifies which engine compiles an expression rule, and gives each engine a numeric id.
 */
package com.pelrirex.ultraman.api.management.convertor.pojo.enums;

import java.util.Arrays;

public enum  RuleType {

    AVIATOR_RULE(0, "Aviator规则"),

    GROOVY_RULE(1, "Groovy规则");

    private Integer id;

    private String desc;

    RuleType(Integer id, String desc) {
        this.id = id;
        this.desc = desc;
    }

    public Integer value() {
        return this.id;
    }

    /**
     * Matches by id with equals, so an unknown or null id finds nothing and throws
     * RuntimeException.
     */
    public static RuleType fromValue(Integer id) {
        return Arrays.stream(RuleType.values()).filter(item -> item.value().equals(id)).findFirst().
                orElseThrow(() -> new RuntimeException("不存在的规则类型！"));
    }
}
