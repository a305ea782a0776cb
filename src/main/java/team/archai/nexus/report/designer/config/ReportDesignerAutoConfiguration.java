/*
 * Enables the report designer only when archai-nexus.report.enabled is "true". It then scans
 * team.archai.nexus for components and binds ReportDesignerProperties. It is ordered after the
 * MVC, Jackson, message converter and Spring Data REST auto-configurations.
 */
package team.archai.nexus.report.designer.config;

import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.data.rest.RepositoryRestMvcAutoConfiguration;
import org.springframework.boot.autoconfigure.http.HttpMessageConvertersAutoConfiguration;
import org.springframework.boot.autoconfigure.jackson.JacksonAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Import;

/**
 * ExcludeEnvironmentPostProcessor reads the same flag and drops the Activiti auto-configuration
 * when the flag is not exactly "true".
 */
@ComponentScan("team.archai.nexus")
@EnableConfigurationProperties(ReportDesignerProperties.class)
@ConditionalOnProperty(value = "archai-nexus.report.enabled", havingValue = "true")
@Import(ReportDesignerProperties.class)
@AutoConfigureAfter({WebMvcAutoConfiguration.class, JacksonAutoConfiguration.class,
        HttpMessageConvertersAutoConfiguration.class, RepositoryRestMvcAutoConfiguration.class})
public class ReportDesignerAutoConfiguration {
}
