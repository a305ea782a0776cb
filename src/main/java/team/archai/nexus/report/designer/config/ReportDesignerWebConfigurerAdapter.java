/*
 * Prefixes the request mappings of handler types assignable to ReportDesignerEndpoint with a
 * configured base URL, while other controllers keep their own paths.
 */
package team.archai.nexus.report.designer.config;

import org.springframework.web.method.HandlerTypePredicate;
import org.springframework.web.servlet.config.annotation.PathMatchConfigurer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

import lombok.RequiredArgsConstructor;
import team.archai.nexus.report.designer.endpoint.ReportDesignerEndpoint;

/**
 * Puts the ReportDesignerEndpoint routes under the trimmed base URL.
 */
@RequiredArgsConstructor
public class ReportDesignerWebConfigurerAdapter implements WebMvcConfigurer {
    /**
     * Prefix fixed at construction, applied to every route of the matching handlers.
     */
    private final String baseUrl;

    @Override
    public void configurePathMatch(PathMatchConfigurer configurer) {
        // The predicate matches ReportDesignerEndpoint and its subclasses only, so no other
        // mappings move.
        configurer.addPathPrefix(baseUrl, HandlerTypePredicate.forAssignableType(ReportDesignerEndpoint.class));
    }
}
