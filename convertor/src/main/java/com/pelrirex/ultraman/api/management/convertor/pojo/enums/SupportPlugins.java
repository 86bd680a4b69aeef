/*
 * Pairs each rule class with the convertor that handles it: DirectRule with DirectConvertor and
 * ExpressionRule with ExpressionConvertor.
 */
package com.pelrirex.ultraman.api.management.convertor.pojo.enums;

import com.pelrirex.ultraman.api.management.convertor.plugins.DirectConvertor;
import com.pelrirex.ultraman.api.management.convertor.plugins.ExpressionConvertor;
import com.pelrirex.ultraman.api.management.convertor.plugins.FieldConvertor;
import com.pelrirex.ultraman.api.management.convertor.pojo.DirectRule;
import com.pelrirex.ultraman.api.management.convertor.pojo.ExpressionRule;

public enum SupportPlugins {

    REF_PROPERTY(DirectRule.class, new DirectConvertor()),

    ARRAY_PROPERTY(ExpressionRule.class, new ExpressionConvertor());

    private Class<?> type;

    private FieldConvertor plugin;

    /**
     * Each constant builds its convertor once when the enum loads, so every caller of getPlugin on
     * that constant shares one instance.
     */
    SupportPlugins(Class<?> clazz, FieldConvertor plugin) {
        this.type = clazz;
        this.plugin = plugin;
    }

    public Class<?> getType() {
        return this.type;
    }

    public FieldConvertor getPlugin() {
        return this.plugin;
    }
}
