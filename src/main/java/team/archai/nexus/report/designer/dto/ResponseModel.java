/*
 * Response envelope holding a status code, a message and a payload; ResultUtil sets code 200.
 */
package team.archai.nexus.report.designer.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ResponseModel<T> {
    private int code;
    private String message;
    private T data;
}
