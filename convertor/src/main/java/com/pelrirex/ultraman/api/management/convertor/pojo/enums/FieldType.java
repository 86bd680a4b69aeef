package com.pelrirex.ultraman.api.management.convertor.pojo.enums;

import java.math.BigDecimal;
import java.util.Map;

/**
 * The value type of a field; getClazz() is the Java class that a JSON value is read into.
 */
public enum FieldType {

    STRING(String.class),

    LONG(Long.class),

    DECIMAL(BigDecimal.class),

    BOOLEAN(Boolean.class),

    MAP(Map.class);

    private Class<?> clazz;

    FieldType(Class<?> clazz) {
        this.clazz = clazz;
    }

    public Class<?> getClazz() {
        return this.clazz;
    }
}
