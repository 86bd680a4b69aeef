package com.calnelor.ultraman.datarule.demo;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * datarule-demo
 *
 */
@SpringBootApplication(scanBasePackages = {"com.calnelor.ultraman.datarule"})
public class DataRuleDemoApplication {

    /**
     * App 启动方法
     */
    public static void main(String[] args) {
        // Boots Spring; component scan covers all of com.calnelor.ultraman.datarule, not only
        // this demo package.
        SpringApplication.run(DataRuleDemoApplication.class, args);
    }
}
