/*
 * Applies each rule in list order and collects every output into one fresh HashMap. Each rule's
 * convertor is chosen by the rule's exact class. A rule with no registered convertor, or one whose
 * convertor returns false, stops the whole run with a ConvertorException, so the caller never gets
 * a partial map.
 */
package com.pelrirex.ultraman.api.management.convertor.executor;

import com.pelrirex.ultraman.api.management.convertor.exception.ConvertorException;
import com.pelrirex.ultraman.api.management.convertor.factory.RuleConvertorFactory;
import com.pelrirex.ultraman.api.management.convertor.plugins.FieldConvertor;
import com.pelrirex.ultraman.api.management.convertor.pojo.Rule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultConvertWrapper implements ConvertWrapper {


    @Override
    public Map<String, Object> wrapped(List<Rule> rules, Map<String, Object> sfVariables) {
        Map<String, Object> resultMap = new HashMap<>();

        for (Rule rule : rules) {
            // The lookup uses getClass(), so a rule subclass not registered in the factory gets
            // null and fails here.
            FieldConvertor fieldConvertor = RuleConvertorFactory.getPlugin(rule.getClass());
            if (null == fieldConvertor) {
                throw new ConvertorException(String.format("un-support rule class [%s].", rule.getClass().getSimpleName()));
            }

            // Every convertor receives the same resultMap, which accumulates across iterations.
            if (!fieldConvertor.convert(sfVariables, resultMap, rule)) {
                throw new ConvertorException(String.format("use convertor [%s] to convert tfCode [%s] failed, details [%s]",
                        fieldConvertor.getClass().getSimpleName(), rule.getTfCode(), rule));
            }
        }

        return resultMap;
    }
}
