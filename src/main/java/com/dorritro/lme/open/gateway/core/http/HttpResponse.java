/*
 * Status code and whole body text of one answer.
 */
package com.dorritro.lme.open.gateway.core.http;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class HttpResponse {

    private int statusCode;

    private String body;
}
