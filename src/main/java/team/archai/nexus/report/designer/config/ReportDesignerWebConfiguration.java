/*
 * Registers a ReportDesignerWebConfigurerAdapter for servlet web applications when the report flag
 * is "true", and hands it the configured base URL with its trailing slashes removed.
 */
package team.archai.nexus.report.designer.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.StringUtils;

@Configuration
@ConditionalOnWebApplication(type = ConditionalOnWebApplication.Type.SERVLET)
@ConditionalOnProperty(value = "archai-nexus.report.enabled", havingValue = "true")
public class ReportDesignerWebConfiguration {

    /**
     * Defaults to an empty string when the property is absent.
     */
    @Value("${archai-nexus.report.base-url:}")
    private String baseUrl;


    @Bean
    public ReportDesignerWebConfigurerAdapter configurer(){
        return new ReportDesignerWebConfigurerAdapter(trimTrailingSlashes(baseUrl));
    }

    /**
     * All trailing slashes go, so "/report//" becomes "/report" and "/" becomes "". A null value
     * is first turned into "", so the adapter gets a string here rather than null.
     */
    private String trimTrailingSlashes(String url) {
        return StringUtils.trimTrailingCharacter(nullToEmpty(url), '/');
    }

    private String nullToEmpty(String value) {
        return (null == value ? "" : value);
    }
}
