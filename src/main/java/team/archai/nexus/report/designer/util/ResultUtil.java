/*
 * Wraps any payload in a ResponseModel with code 200 and message "success".
 */
package team.archai.nexus.report.designer.util;

import team.archai.nexus.report.designer.dto.ResponseModel;

public class ResultUtil {

    public static <T> ResponseModel<T> success(T data) {
        return new ResponseModel<>(200, "success", data);
    }
}
