/*
 * Registers a DefaultConvertWrapper as the Spring bean named convertWrapper, so other components
 * can inject it.
 */
package com.pelrirex.ultraman.api.management.convertor.configure;

import com.pelrirex.ultraman.api.management.convertor.executor.DefaultConvertWrapper;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ConvertorConfig {

    /**
     * The explicit name lets injection points select this bean by name.
     */
    @Bean(value = "convertWrapper")
    public DefaultConvertWrapper convertWrapper() {
        return new DefaultConvertWrapper();
    }
}
