/*
 * Evaluates a rule's expression against the source variables and writes the result to the target
 * map. When the rule has a tfCode, the result is validated and added under that field. When it has
 * none, a Map result is merged whole into the target. Any exception during evaluation is rethrown
 * as a ConvertorException that carries the rule and the original message.
 */
package com.pelrirex.ultraman.api.management.convertor.plugins;

import com.pelrirex.ultraman.api.management.convertor.exception.ConvertorException;
import com.pelrirex.ultraman.api.management.convertor.helper.ExpressionHelper;
import com.pelrirex.ultraman.api.management.convertor.pojo.ExpressionRule;
import com.pelrirex.ultraman.api.management.convertor.utils.RuleUtils;
import com.pelrirex.ultraman.api.management.convertor.utils.ValidateUtils;

import java.util.Map;

public class ExpressionConvertor implements FieldConvertor<ExpressionRule> {

    @Override
    public boolean convert(Map<String, Object> sfVariables, Map<String, Object> tfVariables, ExpressionRule rule) {
        Object result = null;
        try {
            result = ExpressionHelper.execute(rule, sfVariables);
        } catch (Exception e) {
            throw new ConvertorException(String.format("execute expression error, rule [%s], message : [%s]", rule.toString(), e.getMessage()));
        }

        if (null != result) {
            if (null != rule.getTfCode()) {
                if (ValidateUtils.validation(result, rule)) {
                    if (RuleUtils.addTarget(rule, result, tfVariables)) {
                        return true;
                    }
                }
            } else if (result instanceof Map) {
                // putAll overwrites target keys already set by earlier rules.
                tfVariables.putAll((Map<String, Object>) result);
                return true;
            }
        }

        // Reached on a null result, failed validation, a non-map result with no tfCode, or a
        // failed add.
        return !rule.isRequired();
    }
}
