/*
 * Wraps one shared Jackson ObjectMapper to convert objects to and from JSON text. On failure it
 * logs a warning and throws ConvertorException with code -1. A null or empty input returns null
 * instead of throwing, and String values pass through without being parsed.
 */
package com.pelrirex.ultraman.api.management.convertor.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.pelrirex.ultraman.api.management.convertor.exception.ConvertorException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class JsonUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(JsonUtils.class);

    /**
     * Unknown or ignored properties are skipped, floats are read as BigDecimal and integers as
     * Long, and BigDecimal is written plain, so 1E+3 comes out as 1000.
     */
    private static ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
            .configure(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS, true)
            .configure(DeserializationFeature.USE_LONG_FOR_INTS, true)
            .configure(DeserializationFeature.FAIL_ON_NULL_CREATOR_PROPERTIES, false)
            .configure(SerializationFeature.WRITE_BIGDECIMAL_AS_PLAIN, true);

    /**
     * obj To json
     */
    public static <T> String object2Json(T obj) {
        if (obj == null) {
            return null;
        }

        try {
            // A String is returned as is, so abc stays abc rather than becoming the quoted JSON
            // "abc".
            return obj instanceof String ? (String) obj : objectMapper.writeValueAsString(obj);
        } catch (Exception e) {
            LOGGER.warn("obj To json is error", e);
            throw new ConvertorException(-1, "obj to json failed, error : " + e.getMessage());
        }
    }

    /**
     * json To obj
     *
     * @param json  need parse josn string
     * @param clazz parse target class
     * @return instance of clazz
     */
    @SuppressWarnings("unchecked")
    public static <T> T json2Object(String json, Class<T> clazz) {
        // isEmpty is true only for null or "", so a blank string such as " " still reaches Jackson
        // and fails there.
        if (StringUtils.isEmpty(json) || clazz == null) {
            return null;
        }
        try {
            // Asking for String returns the raw text without parsing it.
            return clazz.equals(String.class) ? (T) json : objectMapper.readValue(json, clazz);
        } catch (Exception e) {
            LOGGER.warn("json To obj is error", e);
            throw new ConvertorException(-1, "json To obj is failed, error : " + e.getMessage());
        }
    }

    /**
     * json To obj
     */
    public static <T> List<T> json2ObjectList(String json, Class<T> clazz) {
        if (StringUtils.isEmpty(json) || clazz == null) {
            return null;
        }
        try {
            // Builds the type List<clazz> so each element becomes a clazz instance rather than a
            // generic map.
            return objectMapper.readValue(json,
                    objectMapper.getTypeFactory().constructParametricType(List.class, clazz));
        } catch (Exception e) {
            LOGGER.warn("json To obj is error", e);
            throw new ConvertorException(-1, "json To obj is failed, error : " + e.getMessage());
        }
    }
}
