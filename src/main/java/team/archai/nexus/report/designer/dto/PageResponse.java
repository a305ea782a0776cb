/*
 * One page of rows with the total row count, the 1-based page number and the page size.
 */
package team.archai.nexus.report.designer.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class PageResponse<T> {
    private long total;
    private long current;
    private long size;
    private List<T> records;
}
