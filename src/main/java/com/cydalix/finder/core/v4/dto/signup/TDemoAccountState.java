package com.cydalix.finder.core.v4.dto.signup;

import java.io.Serializable;

/*
 * Define the following states:
 * 
 * PENDING :- When an account registers for a demo, the state is pending state, since it has yet not been approved
 * APPROVED :- This is the approved state, if the account is approved as a demo account
 * REJECTED :- This is the rejected state, if the account is rejected as a demo account.
 * NO_ACCOUNT :- This is state is where demo request was never made for an account basically
 */

public enum TDemoAccountState implements Serializable {
        /**
         * ordinal() follows this declaration order, not the order of the comment above: PENDING 0,
         * REJECTED 1, APPROVED 2, NO_ACCOUNT 3.
         */
        PENDING, REJECTED, APPROVED, NO_ACCOUNT

}
