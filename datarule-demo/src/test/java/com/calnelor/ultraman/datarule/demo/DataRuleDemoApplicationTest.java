/*
 * Starts the Spring Boot application context and checks that the bean named convertWrapper
 * converts a one-rule mapping, copying source key a to target key b.
 */
package com.calnelor.ultraman.datarule.demo;

import com.pelrirex.ultraman.api.management.convertor.executor.ConvertWrapper;
import com.pelrirex.ultraman.api.management.convertor.pojo.DirectRule;
import com.pelrirex.ultraman.api.management.convertor.pojo.enums.FieldType;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest
class DataRuleDemoApplicationTest {

    /**
     * The qualifier selects the bean by name, so the context fails to start if no ConvertWrapper
     * is registered as convertWrapper.
     */
    @Autowired
    @Qualifier("convertWrapper")
    private ConvertWrapper convertWrapper;

    @Test
    void contextConvertsByTheConvertorBean() {
        DirectRule rule = DirectRule.Builder.anInstance().withSource("a").withTarget("b").withType(FieldType.STRING).build();

        assertThat(convertWrapper.wrapped(List.of(rule), Map.of("a", "x"))).isEqualTo(Map.of("b", "x"));
    }
}
