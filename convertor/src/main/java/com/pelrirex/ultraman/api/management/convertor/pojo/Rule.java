/*
 * Common state for all conversion rules: target field code, field type, required flag, default
 * value and array flag, all read by the convertors.
 */
package com.pelrirex.ultraman.api.management.convertor.pojo;

import com.pelrirex.ultraman.api.management.convertor.pojo.enums.FieldType;

public abstract class Rule {

    protected String tfCode;

    protected FieldType type;

    protected boolean required;

    /**
     * Used by convertors when the source holds no value for the rule.
     */
    protected Object defaultValue;

    protected boolean array;

    /**
     * Leaves every field at its Java default: null or false.
     */
    protected Rule() {
    }

    /**
     * Shorthand for a non-array rule with no default value.
     */
    protected Rule(String tfCode, FieldType type, boolean required) {
        this.tfCode = tfCode;
        this.type = type;
        this.required = required;
        this.defaultValue = null;
        this.array = false;
    }

    protected Rule(String tfCode, FieldType type, Object defaultValue, boolean array, boolean required) {
        this.tfCode = tfCode;
        this.type = type;
        this.required = required;
        this.defaultValue = defaultValue;
        this.array = array;
    }

    public String getTfCode() {
        return tfCode;
    }

    public FieldType getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public boolean isArray() {
        return array;
    }
}
