/*
 * Walks nested Map trees along "##"-separated paths. found reads a source value, following one map
 * level per segment. addTarget writes a value into a result tree, creating intermediate HashMaps
 * as needed.
 */
package com.pelrirex.ultraman.api.management.convertor.utils;

import com.pelrirex.ultraman.api.management.convertor.pojo.DirectRule;
import com.pelrirex.ultraman.api.management.convertor.pojo.Rule;
import com.pelrirex.ultraman.api.management.convertor.pojo.constant.Symbol;
import com.pelrirex.ultraman.api.management.convertor.pojo.enums.Operation;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class RuleUtils {

    /**
     * 字符拼接，将规则操作符放到树对象的叶子节点
     */
    public static String[] splitJoint(String unSplitterCodes, Operation operation) {
        // split takes a regex, and "##" has no special characters, so it splits literally; "a##b"
        // gives ["a", "b"].
        String[] codes = unSplitterCodes.split(Symbol.TREE_NODE_SPLITTER);

        int length = codes.length;
        if (length > 0 && null != operation) {
            String last = codes[length - 1];
            // With EQUAL, ["a", "b"] becomes ["a", "b::EQUAL"], so only the leaf key carries the
            // operator.
            codes[length - 1] = String.format("%s%s%s", last, Symbol.OPERATION_KEY_LINKER, operation.name());
        }

        return codes;
    }

    /**
     * 查找sfCode对应的字段
     */
    public static Optional<Object> found(DirectRule directRule, Map<String, Object> pools) {
        if (null == directRule.getSfCode()) {
            return Optional.empty();
        }

        // Because the operator is appended, the leaf key in the pool must carry the same suffix,
        // for example b::EQUAL.
        String[] splitterCodes = splitJoint(directRule.getSfCode(), directRule.getOp());

        Object v = pools.get(splitterCodes[0]);
        if (null == v) {
            return Optional.empty();
        }

        for (int i = 1; i < splitterCodes.length; i++) {
            // Reaching a non-Map before the path ends means the path cannot continue, so the
            // result is empty.
            if (!(v instanceof Map)) {
                return Optional.empty();
            }

            v = ((Map) v).get(splitterCodes[i]);
            if (null == v) {
                return Optional.empty();
            }
        }

        return Optional.ofNullable(v);
    }

    public static boolean addTarget(Rule rule, Object value, Map<String, Object> result) {
        // A null operator adds no suffix, so target paths stay plain: "x##y" with value 5 on an
        // empty result gives {x={y=5}}.
        String[] splitterCodes = splitJoint(rule.getTfCode(), null);

        Map<String, Object> cur = result;
        for (int i = 0; i < splitterCodes.length; i++) {
            if (i != splitterCodes.length - 1) {
                // putIfAbsent returns the previous value, so null means a new map was just
                // inserted and must be fetched.
                Object v = cur.putIfAbsent(splitterCodes[i], new HashMap<String, Object>());
                if (null == v) {
                    v = cur.get(splitterCodes[i]);
                }

                // An existing non-Map value blocks the path; any maps created earlier in this call
                // stay in result.
                if (!(v instanceof Map)) {
                    //  下一层级非Map
                    return false;
                }
                cur = (Map) v;
            } else {
                // The leaf is overwritten if it already exists.
                cur.put(splitterCodes[i], value);
            }
        }

        return true;
    }
}
