/*
 * Compiles an ExpressionRule with Aviator or Groovy, chosen by its rule type. The cache key is the
 * MD5 of the expression text, so a repeated expression reuses its compiled form. The static block
 * configures the shared Aviator instance once, when the class loads. It sets an LRU cache of 10240
 * entries and parses every floating literal as BigDecimal under DECIMAL128.
 */
package com.pelrirex.ultraman.api.management.convertor.utils;

import com.googlecode.aviator.AviatorEvaluator;
import com.googlecode.aviator.Expression;
import com.googlecode.aviator.Options;
import com.pelrirex.ultraman.api.management.convertor.groovy.GroovyEvaluatorInstance;
import com.pelrirex.ultraman.api.management.convertor.pojo.ExpressionRule;

import java.math.MathContext;

public class ExpressionCompileUtil {

    private static final int CAPACITY = 10 * 1024;

    static {
        AviatorEvaluator.getInstance().useLRUExpressionCache(CAPACITY);
        AviatorEvaluator.getInstance().setOption(Options.ALWAYS_PARSE_FLOATING_POINT_NUMBER_INTO_DECIMAL, true);
        AviatorEvaluator.getInstance().setOption(Options.MATH_CONTEXT, MathContext.DECIMAL128);
    }

    public static Expression compile(ExpressionRule rule) {
        // The key depends only on the text, not the rule type, so identical text under either
        // engine yields the same key.
        String cacheKey = MD5Util.crypt(rule.getExpression());
        Expression compiledExpression;
        switch (rule.getRuleType()) {
            case AVIATOR_RULE:
                // The true flag makes Aviator return the already cached expression for this key
                // instead of compiling again.
                compiledExpression = AviatorEvaluator.getInstance().compile(cacheKey, rule.getExpression(), true);
                break;
            case GROOVY_RULE:
                compiledExpression = GroovyEvaluatorInstance.getInstance().compile(cacheKey, rule.getExpression());
                break;
            default:
                throw new UnsupportedOperationException("Unsupported rule type!");
        }

        return compiledExpression;
    }
}
