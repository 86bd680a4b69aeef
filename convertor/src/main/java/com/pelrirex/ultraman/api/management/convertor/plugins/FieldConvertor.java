/*
 * Contract for one rule kind: writes target values from source variables and returns false on
 * failure.
 */
package com.pelrirex.ultraman.api.management.convertor.plugins;

import com.pelrirex.ultraman.api.management.convertor.pojo.Rule;

import java.util.Map;

public interface FieldConvertor<R extends Rule> {

    boolean convert(Map<String, Object> sfVariables, Map<String, Object> tfVariables, R rule);

}
