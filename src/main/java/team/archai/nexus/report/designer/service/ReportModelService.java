/*
 * Stores report models and datasets in the report_model and report_dataset tables through
 * JdbcTemplate, and runs a dataset's stored SQL to page through its rows. Both save paths share
 * one upsert helper, which tries an UPDATE by id and falls back to an INSERT. After the upsert,
 * saveOrUpdate reads the row back by its key. The bean exists only when
 * archai-nexus.report.enabled is set to true.
 */
package team.archai.nexus.report.designer.service;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import team.archai.nexus.report.designer.dto.DatasetDTO;
import team.archai.nexus.report.designer.dto.ModelDTO;
import team.archai.nexus.report.designer.dto.PageDatasetSourceDTO;
import team.archai.nexus.report.designer.dto.PageResponse;
import team.archai.nexus.report.designer.vo.DatasetVO;
import team.archai.nexus.report.designer.vo.ModelVO;

@Service
@ConditionalOnProperty(value = "archai-nexus.report.enabled", havingValue = "true")
public class ReportModelService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * The returned model is the stored row, so a new model comes back with its generated id.
     */
    public ModelVO saveOrUpdate(ModelDTO modelDTO) {
        return findById(save("report_model", "name, content", modelDTO.getId(),
                modelDTO.getName(), modelDTO.getContent()));
    }

    public ModelVO findById(String id) {
        // Returns null when no row has this id.
        return jdbcTemplate.query("select id, name, content from report_model where id = ?",
                new BeanPropertyRowMapper<>(ModelVO.class), id).stream().findFirst().orElse(null);
    }

    public Boolean saveOrUpdateDataset(DatasetDTO datasetDTO) {
        save("report_dataset", "name, dataset_type, content", datasetDTO.getId(),
                datasetDTO.getName(), datasetDTO.getDatasetType(), datasetDTO.getContent());
        // Returns true whenever save does not throw; the generated id is dropped.
        return true;
    }

    public List<DatasetVO> listDataset(Integer datasetType) {
        // A null type binds as SQL NULL, which equals nothing, so the list comes back empty.
        return jdbcTemplate.query("select id, name, dataset_type, content from report_dataset where dataset_type = ?",
                new BeanPropertyRowMapper<>(DatasetVO.class), datasetType);
    }

    /**
     * The dataset's content is a SELECT; returns one page of its rows.
     */
    public PageResponse<Map<String, Object>> pageDatasetSource(PageDatasetSourceDTO dto) {
        // queryForObject throws when no dataset has this id, so nothing is counted or paged.
        String sql = jdbcTemplate.queryForObject("select content from report_dataset where id = ?",
                String.class, dto.getDatasetId());
        Long total = jdbcTemplate.queryForObject("select count(*) from (" + sql + ") t", Long.class);
        // The offset is (current - 1) * size: page 2 with size 1 skips one row, so a five-row
        // query returns its second row.
        List<Map<String, Object>> records = jdbcTemplate.queryForList("select * from (" + sql + ") t limit ? offset ?",
                dto.getSize(), (dto.getCurrent() - 1) * dto.getSize());
        return new PageResponse<>(total, dto.getCurrent(), dto.getSize(), records);
    }

    /**
     * Updates the row with this id, or inserts it when there is none; a missing id gets a new UUID.
     */
    private String save(String table, String columns, String id, Object... values) {
        String key = id == null ? UUID.randomUUID().toString() : id;
        // The key goes last so that it binds to the trailing id placeholder in both the UPDATE and
        // the INSERT.
        Object[] args = Arrays.copyOf(values, values.length + 1);
        args[values.length] = key;
        // Turns "name, content" into "name = ?, content = ?", so the values must follow the column
        // order.
        String sets = columns.replace(",", " = ?,") + " = ?";
        // Zero rows updated means no row has this key, so one is inserted; two values give "(name,
        // content, id) values (?, ?, ?)".
        if (jdbcTemplate.update("update " + table + " set " + sets + " where id = ?", args) == 0) {
            jdbcTemplate.update("insert into " + table + " (" + columns + ", id) values ("
                    + "?, ".repeat(values.length) + "?)", args);
        }
        return key;
    }
}
