/*
 * Holds the two separators that make up a field path such as a##b::EQUAL, which RuleUtils splits
 * and joins.
 */
package com.pelrirex.ultraman.api.management.convertor.pojo.constant;

public class Symbol {

    /**
     * 树节点分隔符
     */
    public static final String TREE_NODE_SPLITTER = "##";

    /**
     * 树节点与操作符之间的连接符
     */
    public static final String OPERATION_KEY_LINKER = "::";
}
