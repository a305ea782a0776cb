/*
 * Binds the archai-nexus.report settings: a switch for the report designer and its URL prefix.
 */
package team.archai.nexus.report.designer.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

import lombok.Data;

@Data
@ConfigurationProperties("archai-nexus.report")
public class ReportDesignerProperties {
    private boolean enabled;
    private String baseUrl;
}
