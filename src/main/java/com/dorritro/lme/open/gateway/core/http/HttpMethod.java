/*
 * Lists the two verbs HttpClient offers: GET and POST.
 */
package com.dorritro.lme.open.gateway.core.http;

public enum HttpMethod {
    GET, POST
}
