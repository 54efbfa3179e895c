/*
 * Three constants held in the trialAccountStatus field of TAccountData, which stays null until
 * set.
 */
package com.cydalix.finder.core.v4.dto.account;

import java.io.Serializable;

public enum TAccountTrialStatus implements Serializable {
	TRIAL_ACCOUNT,
	NOT_TRIAL_ACCOUNT,
	NOT_APPLICABLE
}
