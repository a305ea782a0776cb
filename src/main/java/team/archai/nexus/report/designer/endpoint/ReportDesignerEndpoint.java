/*
 * Exposes the report designer's REST API under report-api, registered only when the report flag is
 * "true". Each handler passes its path variable or JSON body straight to ReportModelService and
 * wraps the result with ResultUtil.success. The endpoint keeps no state of its own besides the
 * injected service.
 */
package team.archai.nexus.report.designer.endpoint;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import team.archai.nexus.report.designer.dto.DatasetDTO;
import team.archai.nexus.report.designer.dto.ModelDTO;
import team.archai.nexus.report.designer.dto.PageDatasetSourceDTO;
import team.archai.nexus.report.designer.dto.PageResponse;
import team.archai.nexus.report.designer.dto.ResponseModel;
import team.archai.nexus.report.designer.service.ReportModelService;
import team.archai.nexus.report.designer.util.ResultUtil;
import team.archai.nexus.report.designer.vo.DatasetVO;
import team.archai.nexus.report.designer.vo.ModelVO;

@RestController
@RequestMapping("report-api")
@ConditionalOnProperty(value = "archai-nexus.report.enabled", havingValue = "true")
public class ReportDesignerEndpoint {

    @Autowired
    private ReportModelService reportModelService;

    /**
     * Creation and update share this one POST, and the whole ModelDTO body goes to saveOrUpdate
     * unchanged.
     */
    @PostMapping("/")
    public ResponseModel<ModelVO> submit(@RequestBody ModelDTO modelDTO) {
        return ResultUtil.success(reportModelService.saveOrUpdate(modelDTO));
    }

    /**
     * The view and config routes make the same findById call, so they return the same model for a
     * given id.
     */
    @GetMapping("/view/{id}")
    public ResponseModel<ModelVO> detailView(@PathVariable String id) {
        return ResultUtil.success(reportModelService.findById(id));
    }

    @GetMapping("/config/{id}")
    public ResponseModel<ModelVO> config(@PathVariable String id) {
        return ResultUtil.success(reportModelService.findById(id));
    }

    /**
     * Paging is driven entirely by the PageDatasetSourceDTO body. Each row comes back as a map of
     * string keys to values.
     */
    @PostMapping("/dataset-source")
    public  ResponseModel<PageResponse<Map<String,Object>>> pageDatasetSource(@RequestBody PageDatasetSourceDTO dto){
        return ResultUtil.success(reportModelService.pageDatasetSource(dto));
    }

    /**
     * datasetType is bound from the path as an Integer, so a non-numeric segment fails conversion
     * before the service is reached.
     */
    @GetMapping("/dataset/{datasetType}")
    public  ResponseModel<List<DatasetVO>> listDataset(@PathVariable Integer datasetType){
        return ResultUtil.success(reportModelService.listDataset(datasetType));
    }

    /**
     * The Boolean returned by saveOrUpdateDataset is wrapped as it is, with no check of its value
     * here.
     */
    @PostMapping("/dataset")
    public  ResponseModel<Boolean> submitDataset(@RequestBody DatasetDTO datasetDTO){
        return ResultUtil.success(reportModelService.saveOrUpdateDataset(datasetDTO));
    }

}
