/*
 * Builds one direct copy rule and two expression rules, runs them through DefaultConvertWrapper
 * over a small nested source map and prints the resulting target map.
 */
package com.pelrirex.ultraman.api.management.convertor;

import com.pelrirex.ultraman.api.management.convertor.executor.DefaultConvertWrapper;
import com.pelrirex.ultraman.api.management.convertor.pojo.DirectRule;
import com.pelrirex.ultraman.api.management.convertor.pojo.ExpressionRule;
import com.pelrirex.ultraman.api.management.convertor.pojo.Rule;
import com.pelrirex.ultraman.api.management.convertor.pojo.enums.FieldType;
import com.pelrirex.ultraman.api.management.convertor.pojo.enums.RuleType;

import java.util.List;
import java.util.Map;

/**
 * The README's example: a direct copy, an Aviator and a Groovy rule applied to a small source map.
 */
public class ConvertorExample {

    public static void main(String[] args) {
        // The values are Long, so the Aviator rule's price * count works on integers: 2 * 3 gives
        // 6 for the LONG field total.
        Map<String, Object> source = Map.of("user", Map.of("name", "ann"), "price", 2L, "count", 3L);
        // The direct rule reaches name through the nested user map, with ## between path segments,
        // while the Groovy rule reaches the same value as user.name.
        List<Rule> rules = List.of(
                DirectRule.Builder.anInstance().withSource("user##name").withTarget("name").withType(FieldType.STRING).build(),
                new ExpressionRule("total", FieldType.LONG, true, "price * count", RuleType.AVIATOR_RULE),
                new ExpressionRule("greeting", FieldType.STRING, true, "'hello ' + user.name", RuleType.GROOVY_RULE));
        System.out.println(new DefaultConvertWrapper().wrapped(rules, source));
    }
}
