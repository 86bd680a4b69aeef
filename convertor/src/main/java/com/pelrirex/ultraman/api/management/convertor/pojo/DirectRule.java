/*
 * Describes how one source field is mapped to a target field, and is assembled through the nested
 * fluent Builder. Callers chain with* calls on a Builder and then call build(), which copies each
 * value into a fresh DirectRule and fills in defaults for unset flags, format and internals. The
 * inherited Rule fields (tfCode, type, required, defaultValue, array) are set directly by build().
 * After that the rule exposes only getters.
 */
package com.pelrirex.ultraman.api.management.convertor.pojo;

import com.pelrirex.ultraman.api.management.convertor.pojo.enums.FieldType;
import com.pelrirex.ultraman.api.management.convertor.pojo.enums.JsonFormat;
import com.pelrirex.ultraman.api.management.convertor.pojo.enums.Operation;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/**
 * Copies a source field (sfCode) to a target field. Array values can have each element converted
 * by nested internal rules.
 */
public class DirectRule extends Rule {

    private String sfCode;

    /**
     * Unlike format, op gets no default, so it stays null when withOp is never called.
     */
    private Operation op;

    private JsonFormat format;

    private List<DirectRule> internals;

    /**
     * Instances are created only through Builder.
     */
    private DirectRule() {
    }

    public String getSfCode() {
        return sfCode;
    }

    public Operation getOp() {
        return op;
    }

    public JsonFormat getFormat() {
        return format;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this rule and any
     * other rule built from the same list.
     */
    public List<DirectRule> getInternals() {
        return internals;
    }

    @Override
    public String toString() {
        // The inherited Rule fields are included too, and the internals print through each nested
        // rule's own toString.
        return new StringJoiner(", ", DirectRule.class.getSimpleName() + "[", "]")
                .add("sfCode='" + sfCode + "'")
                .add("op=" + op)
                .add("format=" + format)
                .add("internals=" + internals)
                .add("tfCode='" + tfCode + "'")
                .add("type=" + type)
                .add("required=" + required)
                .add("defaultValue=" + defaultValue)
                .add("array=" + array)
                .toString();
    }

    public static final class Builder {
        private String sfCode;
        private String tfCode;
        private FieldType type;
        /**
         * Boxed so that build() can tell an unset flag from an explicit false.
         */
        private Boolean required;
        private Object defaultValue;
        private Boolean array;
        private JsonFormat format;
        private Operation op;
        private List<DirectRule> internals;

        private Builder() {
        }

        /**
         * A builder can be reused: calling build() twice gives two separate rules that share one
         * internals list.
         */
        public static Builder anInstance() {
            return new Builder();
        }

        public Builder withSource(String source) {
            this.sfCode = source;
            return this;
        }

        public Builder withTarget(String target) {
            this.tfCode = target;
            return this;
        }

        public Builder withType(FieldType fieldType) {
            this.type = fieldType;
            return this;
        }

        /**
         * The primitive parameter means a called setter can never leave the flag null, so
         * withRequired(false) and never calling it both build false.
         */
        public Builder withRequired(boolean required) {
            this.required = required;
            return this;
        }

        public Builder withDefaultValue(Object defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Builder withArray(boolean array) {
            this.array = array;
            return this;
        }

        public Builder withFormat(JsonFormat format) {
            this.format = format;
            return this;
        }

        public Builder withOp(Operation op) {
            this.op = op;
            return this;
        }

        public Builder withInternals(List<DirectRule> internals) {
            this.internals = internals;
            return this;
        }

        /**
         * No field is checked here, so a missing sfCode, tfCode or type passes through as null.
         */
        public DirectRule build() {
            DirectRule directRule = new DirectRule();
            directRule.sfCode = this.sfCode;
            directRule.tfCode = this.tfCode;
            directRule.type = this.type;
            // Unset required and array flags become false.
            directRule.required = null != this.required && this.required;
            directRule.defaultValue = this.defaultValue;
            directRule.array = null != this.array && this.array;
            // When no format is given, it defaults to KEEP_SOURCE.
            directRule.format = null == this.format ? JsonFormat.KEEP_SOURCE : this.format;
            directRule.op = this.op;
            // The caller's list is stored directly, not copied; an unset list becomes empty.
            directRule.internals = null == this.internals ? new ArrayList<>() : this.internals;
            return directRule;
        }
    }
}
