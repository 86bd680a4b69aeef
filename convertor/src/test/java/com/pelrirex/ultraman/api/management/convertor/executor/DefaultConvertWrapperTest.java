/*
 * Exercises DefaultConvertWrapper through the ConvertWrapper interface: each test passes a rule
 * list and a source map to wrapped and checks the returned target map or the ConvertorException
 * thrown.
 */
package com.pelrirex.ultraman.api.management.convertor.executor;

import com.pelrirex.ultraman.api.management.convertor.exception.ConvertorException;
import com.pelrirex.ultraman.api.management.convertor.pojo.DirectRule;
import com.pelrirex.ultraman.api.management.convertor.pojo.ExpressionRule;
import com.pelrirex.ultraman.api.management.convertor.pojo.Rule;
import com.pelrirex.ultraman.api.management.convertor.pojo.enums.FieldType;
import com.pelrirex.ultraman.api.management.convertor.pojo.enums.JsonFormat;
import com.pelrirex.ultraman.api.management.convertor.pojo.enums.Operation;
import com.pelrirex.ultraman.api.management.convertor.pojo.enums.RuleType;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class DefaultConvertWrapperTest {

    private final ConvertWrapper wrapper = new DefaultConvertWrapper();

    /**
     * Every direct rule starts as a STRING field; tests switch to LONG or MAP with withType where
     * needed.
     */
    private static DirectRule.Builder direct(String source, String target) {
        return DirectRule.Builder.anInstance().withSource(source).withTarget(target).withType(FieldType.STRING);
    }

    @Test
    void directRulesCopyByPathWithOpAndDefault() {
        // The age value is stored under age::EQUAL, and the test relies on the rule built with
        // Operation.EQUAL finding it under that suffixed key.
        Map<String, Object> source = Map.of("user", Map.of("name", "ann", "age::EQUAL", 30L));
        Map<String, Object> result = wrapper.wrapped(List.of(
                direct("user##name", "person##name").build(),
                direct("user##age", "age").withOp(Operation.EQUAL).build(),
                direct("user##city", "city").withDefaultValue("Oslo").build(),
                direct("user##zip", "zip").build()), source);

        // city takes its default Oslo because the source lacks it, while zip, missing and not
        // required, is left out of the result rather than set to null.
        assertThat(result).isEqualTo(Map.of("person", Map.of("name", "ann"), "age", 30L, "city", "Oslo"));
    }

    @Test
    void directRuleErrors() {
        // A required rule whose source field is missing must fail instead of being skipped.
        assertThatThrownBy(() -> wrapper.wrapped(List.of(direct("zip", "zip").withRequired(true).build()), Map.of()))
                .isInstanceOf(ConvertorException.class);
        // An anonymous Rule subclass is not a rule class the wrapper supports, so it must be
        // rejected.
        Rule unsupported = new Rule("x", FieldType.STRING, false) {
        };
        assertThatThrownBy(() -> wrapper.wrapped(List.of(unsupported), Map.of()))
                .isInstanceOf(ConvertorException.class).hasMessageContaining("un-support rule class");
    }

    @Test
    void arraysConvertEachElementByInternalRules() {
        // items holds a JSON array as a string, so the wrapper parses it before applying the
        // internal rules to each element.
        Map<String, Object> source = Map.of("items", "[{\"id\":1,\"name\":\"a\"},{\"id\":2,\"name\":\"b\"}]");
        DirectRule id = direct("id", "code").withType(FieldType.LONG).build();
        DirectRule name = direct("name", "label").build();
        Map<String, Object> result = wrapper.wrapped(List.of(
                direct("items", "ids").withType(FieldType.MAP).withArray(true).withInternals(List.of(id)).build(),
                direct("items", "rows").withType(FieldType.MAP).withArray(true).withInternals(List.of(id, name)).build()),
                source);

        // With one internal rule each element becomes a bare value; with two, each becomes a map
        // keyed by the internal targets.
        assertThat(result.get("ids")).isEqualTo(List.of(1L, 2L));
        assertThat(result.get("rows")).isEqualTo(List.of(Map.of("code", 1L, "label", "a"), Map.of("code", 2L, "label", "b")));
    }

    @Test
    void formatsSerializeAndDeserialize() {
        Map<String, Object> source = Map.of("map", Map.of("k", 1L), "text", "{\"k\":1}", "tags", "[\"a\",\"b\"]");
        Map<String, Object> result = wrapper.wrapped(List.of(
                direct("map", "json").withFormat(JsonFormat.SERIALIZE).build(),
                direct("text", "object").withType(FieldType.MAP).withFormat(JsonFormat.DESERIALIZE).build(),
                direct("tags", "tags").withArray(true).withFormat(JsonFormat.DESERIALIZE).build()), source);

        // SERIALIZE turns the map into compact JSON text, DESERIALIZE with MAP reads text back
        // into a map with 1 as Long, and DESERIALIZE with array true gives a list.
        assertThat(result.get("json")).isEqualTo("{\"k\":1}");
        assertThat(result.get("object")).isEqualTo(Map.of("k", 1L));
        assertThat(result.get("tags")).isEqualTo(List.of("a", "b"));
    }

    @Test
    void aviatorExpressions() {
        Map<String, Object> result = wrapper.wrapped(List.of(
                new ExpressionRule("sum", FieldType.DECIMAL, true, "1.1 + 2.2", RuleType.AVIATOR_RULE),
                new ExpressionRule(null, FieldType.MAP, false, "seq.map('merged', b)", RuleType.AVIATOR_RULE)),
                Map.of("b", "yes"));

        // The DECIMAL sum is expected as exactly 3.3; 1 / 0 fails while evaluating, and the
        // ConvertorException message must quote the failing rule.
        assertThat(result).isEqualTo(Map.of("sum", new BigDecimal("3.3"), "merged", "yes"));
        assertThatThrownBy(() -> wrapper.wrapped(List.of(
                new ExpressionRule("x", FieldType.LONG, false, "1 / 0", RuleType.AVIATOR_RULE)), Map.of()))
                .isInstanceOf(ConvertorException.class).hasMessageContaining("ExpressionRule[");
    }

    @Test
    void groovyExpression() {
        Map<String, Object> result = wrapper.wrapped(List.of(
                new ExpressionRule("greeting", FieldType.STRING, true, "'hi ' + name", RuleType.GROOVY_RULE)),
                Map.of("name", "ann"));

        // Each source entry is visible to the Groovy script as a variable, so name resolves to
        // ann.
        assertThat(result).isEqualTo(Map.of("greeting", "hi ann"));
    }
}
