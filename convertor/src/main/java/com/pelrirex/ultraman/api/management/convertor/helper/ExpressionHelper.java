package com.pelrirex.ultraman.api.management.convertor.helper;

import com.pelrirex.ultraman.api.management.convertor.pojo.ExpressionRule;
import com.pelrirex.ultraman.api.management.convertor.utils.ExpressionCompileUtil;

import java.util.Map;

public class ExpressionHelper {

    /**
     * Compiles the rule's expression, or takes it from the cache, and executes it on sfVariables.
     */
    public static Object execute(ExpressionRule rule, Map<String, Object> sfVariables) {
        return ExpressionCompileUtil.compile(rule).execute(sfVariables);
    }
}
