/*
 * Input to ReportModelService.saveOrUpdate; a null id inserts under a new UUID.
 */
package team.archai.nexus.report.designer.dto;

import lombok.Data;

@Data
public class ModelDTO {
    private String id;
    private String name;
    private String content;
}
