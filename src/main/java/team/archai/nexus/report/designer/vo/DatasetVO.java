/*
 * Row of report_dataset; BeanPropertyRowMapper maps dataset_type to datasetType.
 */
package team.archai.nexus.report.designer.vo;

import lombok.Data;

@Data
public class DatasetVO {
    private String id;
    private String name;
    private Integer datasetType;
    private String content;
}
