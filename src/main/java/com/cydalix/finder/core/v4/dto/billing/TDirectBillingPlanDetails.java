package com.cydalix.finder.core.v4.dto.billing;

import java.io.Serializable;

/** A plan billed directly to the account. */
public class TDirectBillingPlanDetails implements Serializable {
}
