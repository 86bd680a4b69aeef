/*
 * Contract for building a new target map from source variables by applying an ordered list of
 * rules.
 */
package com.pelrirex.ultraman.api.management.convertor.executor;

import com.pelrirex.ultraman.api.management.convertor.pojo.Rule;

import java.util.List;
import java.util.Map;

public interface ConvertWrapper {

    Map<String, Object> wrapped(List<Rule> rules, Map<String, Object> sfVariables);
}
