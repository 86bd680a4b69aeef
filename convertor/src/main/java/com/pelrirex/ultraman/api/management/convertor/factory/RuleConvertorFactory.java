/*
 * Builds a static map from rule class to convertor once, at class load, from every SupportPlugins
 * constant, and answers lookups from it.
 */
package com.pelrirex.ultraman.api.management.convertor.factory;

import com.pelrirex.ultraman.api.management.convertor.plugins.FieldConvertor;
import com.pelrirex.ultraman.api.management.convertor.pojo.enums.SupportPlugins;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class RuleConvertorFactory {

    private static final Map<Class, FieldConvertor> pluginsMap;

    static {
        pluginsMap = new HashMap<>();
        // If two constants share a type, the later one in declaration order replaces the earlier.
        Arrays.stream(SupportPlugins.values()).forEach(v -> pluginsMap.put(v.getType(), v.getPlugin()));
    }

    public static <T> FieldConvertor getPlugin(Class<T> tClass) {
        // Matches the exact class only and returns null for unregistered classes.
        return pluginsMap.get(tClass);
    }
}
