/*
 * Input to ReportModelService.saveOrUpdateDataset; a null id gets a generated UUID.
 */
package team.archai.nexus.report.designer.dto;

import lombok.Data;

@Data
public class DatasetDTO {
    private String id;
    private String name;
    private Integer datasetType;
    private String content;
}
