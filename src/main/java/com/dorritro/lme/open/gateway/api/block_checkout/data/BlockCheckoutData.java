/*
 * Serializable block checkout response type that has no fields.
 */
package com.dorritro.lme.open.gateway.api.block_checkout.data;

import java.io.Serializable;

import lombok.Data;

@Data
public class BlockCheckoutData implements Serializable {
}
