/*
 * Copies one source value into a target field. It looks the value up in the source map, falls back
 * to the rule's default, validates it, and writes it after formatting. For array rules that have
 * internal rules, the value is first deserialized and each list element is reshaped through
 * internalConvert. internalConvert recurses for nested array rules and produces either a list of
 * single values or a list of per-element maps. A missing or rejected value fails the conversion
 * only when the rule is required.
 */
package com.pelrirex.ultraman.api.management.convertor.plugins;

import com.pelrirex.ultraman.api.management.convertor.exception.ConvertorException;
import com.pelrirex.ultraman.api.management.convertor.pojo.DirectRule;
import com.pelrirex.ultraman.api.management.convertor.pojo.Rule;
import com.pelrirex.ultraman.api.management.convertor.utils.RuleUtils;
import com.pelrirex.ultraman.api.management.convertor.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DirectConvertor implements FieldConvertor<DirectRule> {

    private Logger logger = LoggerFactory.getLogger(DirectConvertor.class);

    @Override
    public boolean convert(Map<String, Object> sfVariables, Map<String, Object> tfVariables, DirectRule rule) {
        Optional<Object> v = RuleUtils.found(rule, sfVariables);

        Object result = null;
        if (v.isPresent()) {
            result = v.get();
        } else if (null != rule.getDefaultValue()) {
            result = rule.getDefaultValue();
        }

        // A null value or a failed validation skips to the final return, so an optional rule still
        // succeeds and writes nothing.
        if (null != result && ValidateUtils.validation(result, rule)) {
            Object res;
            // Only array rules with internals are deserialized; if deserialization does not yield
            // a List, that value is used as it is.
            if (rule.isArray() && !rule.getInternals().isEmpty()) {
                res = ValidateUtils.deserialize(result, rule);
                if (res instanceof List) {
                    res = internalConvert((List<Object>) res, rule.getInternals());
                }
            } else {
                res = result;
            }
            // Can be null only when deserialize returned null, since internalConvert always
            // returns a list.
            if (null != res) {
                res = ValidateUtils.format(res, rule);
                if (RuleUtils.addTarget(rule, res, tfVariables)) {
                    return true;
                }
            }
        }
        // Reached when the value is absent, invalid or could not be added. Returning true lets an
        // optional rule pass silently; false makes the wrapper throw.
        return !rule.isRequired();
    }

    /**
     * Maps each list element through the internal rules. Non-map elements are dropped, unless any
     * internal rule is required, in which case the whole conversion throws.
     */
    private Object internalConvert(List<Object> elements, List<DirectRule> directRules) {
        List<Object> result = new ArrayList<>();
        boolean hasRequired = directRules.stream().anyMatch(Rule::isRequired);
        for (Object element : elements) {
            if (element instanceof Map) {
                // With exactly one internal rule, each element collapses to a single value. For
                // example, if the rule finds 1 and 2 in two elements, the result is [1, 2]. Null
                // values are left out.
                if (directRules.size() == 1) {
                    DirectRule directRule = directRules.get(0);
                    notNull(directRule.getSfCode(), "sfCode");
                    Object v = RuleUtils.found(directRule, (Map<String, Object>) element)
                            .orElseGet(directRule::getDefaultValue);
                    notNullRequired(v, directRule);
                    if (v instanceof List && directRule.isArray() && !directRule.getInternals().isEmpty()) {
                        v = internalConvert((List<Object>) v, directRule.getInternals());
                    }
                    if (null != v) {
                        result.add(v);
                    }
                } else {
                    // With several internal rules, each element becomes a new map filled through
                    // addTarget, so every rule needs a tfCode. An element where nothing is added
                    // is omitted rather than kept as an empty map.
                    Map<String, Object> internalResult = new HashMap<>();
                    for (DirectRule directRule : directRules) {
                        notNull(directRule.getTfCode(), "tfCode");
                        Object v = RuleUtils.found(directRule, (Map<String, Object>) element)
                                .orElseGet(directRule::getDefaultValue);
                        notNullRequired(v, directRule);
                        if (v instanceof List && directRule.isArray() && !directRule.getInternals().isEmpty()) {
                            v = internalConvert((List<Object>) v, directRule.getInternals());
                        }
                        addTarget(v, directRule, internalResult);
                    }
                    if (!internalResult.isEmpty()) {
                        result.add(internalResult);
                    }
                }
            } else {
                if (hasRequired) {
                    throw new ConvertorException("convert internal value failed, can't parse regula-type, internal object should be as key-value(map) construct.");
                }
            }
        }
        return result;
    }

    /**
     * Treats null and empty strings alike.
     */
    private void notNull(String value, String message) {
        if (null == value || value.isEmpty()) {
            throw new ConvertorException(String.format("%s could not be null to convert.", message));
        }
    }

    private void notNullRequired(Object v, DirectRule directRule) {
        if (null == v && directRule.isRequired()) {
            throw new ConvertorException(String.format("convert internal value failed, value should be presented, sfCode : %s, tfCode : %s", directRule.getSfCode(), directRule.getTfCode()));
        }
    }

    /**
     * A failed write throws only for a required rule; otherwise it is logged, and the element
     * keeps whatever other fields were added.
     */
    private void addTarget(Object v, DirectRule directRule, Map<String, Object> result) {
        if (!RuleUtils.addTarget(directRule, v, result)) {
            String errorMessage = String.format("add target value failed, sfCode : %s, tfCode : %s, value : %s, required is %s.", directRule.getSfCode(), directRule.getTfCode(), String.valueOf(v), directRule.isRequired());
            if (directRule.isRequired()) {
                throw new ConvertorException(errorMessage);
            } else {
                logger.warn(errorMessage);
            }
        }
    }
}
