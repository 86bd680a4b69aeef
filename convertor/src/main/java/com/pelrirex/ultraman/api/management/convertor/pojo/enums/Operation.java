/*
 * Comparison operators; RuleUtils.splitJoint appends an operator's name to the last path segment
 * after "::".
 */
package com.pelrirex.ultraman.api.management.convertor.pojo.enums;

public enum Operation {

    EQUAL,

    NOT_EQUAL,

    LIKE,

    IN,

    NOT_IN,

    LT,

    LE,

    GT,

    GE
}
