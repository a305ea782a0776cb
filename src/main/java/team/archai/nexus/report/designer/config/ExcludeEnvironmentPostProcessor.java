/*
 * Adjusts the Spring environment before the application context is built so that the Activiti
 * process engine auto-configuration is excluded unless archai-nexus.report.enabled is exactly
 * "true". It reads any exclusions already configured, appends the Activiti class when needed, and
 * publishes the merged list as the highest-priority property source.
 */
package team.archai.nexus.report.designer.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.boot.env.EnvironmentPostProcessor;
import org.springframework.core.Ordered;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MutablePropertySources;
import org.springframework.core.env.PropertiesPropertySource;

public class ExcludeEnvironmentPostProcessor implements EnvironmentPostProcessor, Ordered {
    @Override
    public void postProcessEnvironment(ConfigurableEnvironment environment, SpringApplication application) {
        final String key = "spring.autoconfigure.exclude";
        Binder binder = Binder.get(environment);
        // Binding as a String array accepts a comma-separated value, and an absent key gives an
        // empty list, so the merge below still works.
        List<String> configured = binder.bind(key, String[].class)
                .map(Arrays::asList).orElse(Collections.emptyList());

        List<String> excludes = new ArrayList<>(configured);
        String reportEnabled = environment.getProperty("archai-nexus.report.enabled");
        // Keep the Activiti process engine out unless the report module is switched on
        if (!"true".equals(reportEnabled)) {
            excludes.add("org.activiti.spring.boot.ProcessEngineAutoConfiguration");
        }

        MutablePropertySources propertySources = environment.getPropertySources();
        Properties props = new Properties();
        props.put(key, String.join(",", excludes));
        // addFirst makes this source override all others, which is why it must repeat the existing
        // exclusions, or they would be hidden.
        propertySources.addFirst(new PropertiesPropertySource("spring-exclude-report", props));
    }

    @Override
    public int getOrder() {
        return Integer.MAX_VALUE;
    }
}
