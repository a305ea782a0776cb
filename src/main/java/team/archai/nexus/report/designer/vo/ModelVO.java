/*
 * Row of report_model, filled by BeanPropertyRowMapper from id, name and content.
 */
package team.archai.nexus.report.designer.vo;

import lombok.Data;

@Data
public class ModelVO {
    private String id;
    private String name;
    private String content;
}
