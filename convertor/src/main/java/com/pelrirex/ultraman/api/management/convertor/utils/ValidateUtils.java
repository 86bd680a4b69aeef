/*
 * Normalizes a value taken by a DirectRule according to the rule's JsonFormat, turning maps and
 * lists into JSON text or JSON strings into lists or maps.
 */
package com.pelrirex.ultraman.api.management.convertor.utils;

import com.pelrirex.ultraman.api.management.convertor.pojo.DirectRule;
import com.pelrirex.ultraman.api.management.convertor.pojo.Rule;
import com.pelrirex.ultraman.api.management.convertor.pojo.enums.FieldType;
import com.pelrirex.ultraman.api.management.convertor.pojo.enums.JsonFormat;

import java.util.List;
import java.util.Map;

public class ValidateUtils {

    public static boolean validation(Object result, Rule rule) {
        //  todo 校验规则

        return true;
    }

    /**
     * Only String input is parsed. An array rule yields a list of the rule type's class, and a
     * MAP-typed rule yields a map. Every other value is returned unchanged.
     */
    public static Object deserialize(Object v, DirectRule rule) {
        if (v instanceof String) {
            if (rule.isArray()) {
                return JsonUtils.json2ObjectList((String) v, rule.getType().getClazz());
            } else if (rule.getType().getClazz().equals(FieldType.MAP.getClazz())) {
                return JsonUtils.json2Object((String) v, rule.getType().getClazz());
            }
        }
        return v;
    }

    public static Object format(Object v, DirectRule rule) {
        JsonFormat jsonFormat = rule.getFormat();

        switch (jsonFormat) {
            case SERIALIZE:
                //  暂时只支持Map及List对象的转换
                if (canSerialize(v)) {
                    return JsonUtils.object2Json(v);
                }
                //  其余值按反序列化处理
                break;
            case DESERIALIZE:
                break;
            default:
                // KEEP_SOURCE returns the value untouched.
                return v;
        }
        return deserialize(v, rule);
    }

    private static boolean canSerialize(Object v) {
        return v instanceof Map || v instanceof List;
    }
}
