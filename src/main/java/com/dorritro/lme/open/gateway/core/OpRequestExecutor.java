/*
 * Declares synchronous execution and a Future-returning variant taking a SignRequest.
 */
package com.dorritro.lme.open.gateway.core;

import java.util.concurrent.Future;

public interface OpRequestExecutor {
    <R> OpResponse<R> execute();

    <R> Future<R> asyncExecute(SignRequest signRequest);
}
