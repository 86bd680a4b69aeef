package com.pelrirex.ultraman.api.management.convertor.groovy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Groovy counterpart of Aviator's evaluator instance: keeps one GroovyExpression per cache key.
 */
public class GroovyEvaluatorInstance {

    private static final GroovyEvaluatorInstance INSTANCE = new GroovyEvaluatorInstance();

    private final Map<String, GroovyExpression> expressionCache = new ConcurrentHashMap<>();

    private GroovyEvaluatorInstance() {
    }

    public static GroovyEvaluatorInstance getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the expression kept under cacheKey, creating it on first use so the same text is
     * parsed once.
     */
    public GroovyExpression compile(String cacheKey, String expression) {
        return expressionCache.computeIfAbsent(cacheKey, k -> new GroovyExpression(expression));
    }
}
