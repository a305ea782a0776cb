/*
 * Page request for a dataset's query; pages are 1-based, defaulting to page 1 of 10.
 */
package team.archai.nexus.report.designer.dto;

import lombok.Data;

@Data
public class PageDatasetSourceDTO {
    private String datasetId;
    private long current = 1;
    private long size = 10;
}
