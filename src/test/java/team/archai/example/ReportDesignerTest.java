/*
 * Drives the report designer through MockMvc against a full application context. The tests cover
 * saving and reading models, listing datasets, paging a dataset's stored query, the base-URL
 * prefix and the disabled mode. send posts JSON and expects both HTTP 200 and code 200 in the
 * envelope, so each call made through it also checks the response wrapper. Each nested class
 * overrides properties and so runs in its own context.
 */
package team.archai.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.env.Environment;
import org.springframework.http.MediaType;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import com.jayway.jsonpath.JsonPath;

@SpringBootTest(classes = ExampleApplication.class)
@AutoConfigureMockMvc
class ReportDesignerTest {
    /**
     * Class name the tests expect appended to spring.autoconfigure.exclude only when the designer
     * is disabled.
     */
    static final String ACTIVITI = "org.activiti.spring.boot.ProcessEngineAutoConfiguration";

    @Autowired
    MockMvc mvc;

    @Autowired
    Environment environment;

    ResultActions send(String path, String json) throws Exception {
        return mvc.perform(post(path).contentType(MediaType.APPLICATION_JSON).content(json))
                .andExpect(status().isOk()).andExpect(jsonPath("$.code").value(200));
    }

    @Test
    void savesAndReadsModels() throws Exception {
        // The first save carries no id, so the generated id is read back from the response for the
        // update.
        String body = send("/report-api/", "{\"name\":\"a\",\"content\":\"x\"}")
                .andReturn().getResponse().getContentAsString();
        String id = JsonPath.read(body, "$.data.id");
        // Sending the same id updates the existing model, and the returned data shows the new
        // name.
        send("/report-api/", "{\"id\":\"" + id + "\",\"name\":\"b\",\"content\":\"y\"}")
                .andExpect(jsonPath("$.data.name").value("b"));
        // Both read routes are expected to return the updated model.
        for (String route : new String[] {"view", "config"}) {
            mvc.perform(get("/report-api/" + route + "/" + id))
                    .andExpect(jsonPath("$.data.name").value("b")).andExpect(jsonPath("$.data.content").value("y"));
        }
    }

    @Test
    void savesListsAndPagesDatasets() throws Exception {
        // The fixed id "range" lets the paging call below find this dataset, whose query yields
        // the five values 1 to 5.
        send("/report-api/dataset", "{\"id\":\"range\",\"name\":\"r\",\"datasetType\":7,"
                + "\"content\":\"select x from system_range(1, 5)\"}").andExpect(jsonPath("$.data").value(true));
        // A dataset of another type, which the type-7 listing must leave out.
        send("/report-api/dataset", "{\"name\":\"other\",\"datasetType\":8,\"content\":\"select 1\"}");
        mvc.perform(get("/report-api/dataset/7")).andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].name").value("r"));
        // Page 2 with size 1 means offset 1, so the single record is the second value, 2, while
        // the total still counts all five rows.
        send("/report-api/dataset-source", "{\"datasetId\":\"range\",\"current\":2,\"size\":1}")
                .andExpect(jsonPath("$.data.total").value(5))
                .andExpect(jsonPath("$.data.records.length()").value(1))
                .andExpect(jsonPath("$.data.records[0].X").value(2));
        // A non-numeric type is expected to fail with 400 instead of reaching the query.
        mvc.perform(get("/report-api/dataset/abc")).andExpect(status().isBadRequest());
        // While the designer is enabled, the exclude list must not gain the ACTIVITI class name.
        assertThat(environment.getProperty("spring.autoconfigure.exclude")).doesNotContain(ACTIVITI);
    }

    @Nested
    @TestPropertySource(properties = "archai-nexus.report.base-url=/api/")
    class BaseUrl {
        @Autowired
        MockMvc mvc;

        @Test
        void movesRoutes() throws Exception {
            // With base-url /api/, the routes answer only under the prefix and the bare path is
            // not found.
            mvc.perform(get("/api/report-api/dataset/1")).andExpect(status().isOk());
            mvc.perform(get("/report-api/dataset/1")).andExpect(status().isNotFound());
        }
    }

    @Nested
    @TestPropertySource(properties = {"archai-nexus.report.enabled=false",
            "spring.autoconfigure.exclude=example.Kept"})
    class Disabled {
        @Autowired
        MockMvc mvc;

        @Autowired
        Environment environment;

        @Test
        void servesNothingAndExcludesActiviti() throws Exception {
            // When the designer is disabled, no report routes are registered.
            mvc.perform(get("/report-api/dataset/1")).andExpect(status().isNotFound());
            // The existing exclude entry is kept and the ACTIVITI class name is appended after a
            // comma, not written over it.
            assertThat(environment.getProperty("spring.autoconfigure.exclude")).isEqualTo("example.Kept," + ACTIVITI);
        }
    }
}
