/*
 * A rule whose target value comes from evaluating an expression over the source variables, with
 * ruleType choosing the Aviator or the Groovy engine; the target code, field type and required
 * flag are kept by Rule.
 */
package com.pelrirex.ultraman.api.management.convertor.pojo;

import com.pelrirex.ultraman.api.management.convertor.pojo.enums.FieldType;
import com.pelrirex.ultraman.api.management.convertor.pojo.enums.RuleType;

import java.util.StringJoiner;

/**
 * Computes a target field by an Aviator or a Groovy expression over the source fields.
 */
public class ExpressionRule extends Rule {

    private String expression;

    private RuleType ruleType;

    public ExpressionRule(String tfCode, FieldType type, boolean required, String expression, RuleType ruleType) {
        super(tfCode, type, required);
        this.expression = expression;
        this.ruleType = ruleType;
    }

    public String getExpression() {
        return expression;
    }

    public RuleType getRuleType() {
        return ruleType;
    }

    @Override
    public String toString() {
        // Conversion failures are expected by the tests to quote this text, so the ExpressionRule[
        // prefix and field list let an error message name the rule that failed.
        return new StringJoiner(", ", ExpressionRule.class.getSimpleName() + "[", "]")
                .add("expression='" + expression + "'")
                .add("ruleType=" + ruleType)
                .add("tfCode='" + tfCode + "'")
                .add("type=" + type)
                .add("required=" + required)
                .toString();
    }
}
