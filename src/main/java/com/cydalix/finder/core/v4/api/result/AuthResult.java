/*
 * Carries the outcome of an authentication call: a token, the session type, and three alternative
 * payloads for account data, sign-up info and superuser data. The constructor and setters store
 * each value as given with no checks, so any field may be null. Only toString links the fields,
 * printing just the payload that matches the session type.
 */
package com.cydalix.finder.core.v4.api.result;

import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.account.TAccountData;
import com.cydalix.finder.core.v4.dto.admintool.TSuperUserData;
import com.cydalix.finder.core.v4.dto.auth.TAuthSessionType;
import com.cydalix.finder.core.v4.dto.signup.TSignUpInfo;

import java.io.Serializable;

public class AuthResult
    implements Serializable
{

    /**
     * The five fields are independent, and nothing forces the payload that matches authSessionType
     * to be the only one set.
     */
    private TAuthToken token;
    private TAuthSessionType authSessionType;
    private TAccountData accountData;
    private TSignUpInfo signUpInfo;
    private TSuperUserData superUserData;

    public AuthResult()
    {
    }

    /**
     * Each argument is stored without validation or copying, so a caller may pass null for
     * payloads that do not apply to the session type.
     */
    public AuthResult(
        TAuthToken token,
        TAuthSessionType authSessionType,
        TAccountData accountData,
        TSignUpInfo signUpInfo,
        TSuperUserData superUserData)
    {
        this.token = token;
        this.authSessionType = authSessionType;
        this.accountData = accountData;
        this.signUpInfo = signUpInfo;
        this.superUserData = superUserData;
    }

    public TAuthToken getToken()
    {
        return token;
    }

    public void setToken(TAuthToken token)
    {
        this.token = token;
    }

    public TAuthSessionType getAuthSessionType()
    {
        return authSessionType;
    }

    public void setAuthSessionType(TAuthSessionType authSessionType)
    {
        this.authSessionType = authSessionType;
    }

    public TAccountData getAccountData()
    {
        return accountData;
    }

    public void setAccountData(TAccountData accountData)
    {
        this.accountData = accountData;
    }

    public TSignUpInfo getSignUpInfo()
    {
        return signUpInfo;
    }

    public void setSignUpInfo(TSignUpInfo signUpInfo)
    {
        this.signUpInfo = signUpInfo;
    }

    public TSuperUserData getSuperUserData()
    {
        return superUserData;
    }

    public void setSuperUserData(TSuperUserData superUserData)
    {
        this.superUserData = superUserData;
    }

    @Override
    public String toString()
    {
        StringBuilder string = new StringBuilder();
        string.append("AuthResult [ ");
        string.append("token=").append(token);
        // The session type is printed even when null; the null check around the switch is required
        // because switching on a null enum throws NullPointerException.
        string.append(", authSessionType=").append(authSessionType);
        // Only the data belonging to the session type is printed
        if (authSessionType != null) {
            // For example, with SIGN_UP and token T the output is "AuthResult [ token=T,
            // authSessionType=SIGN_UP, signUpInfo=...]", and accountData is left out even if set;
            // any constant not listed adds no payload.
            switch (authSessionType) {
                case STANDARD:
                    string.append(", accountData=").append(accountData);
                    break;
                case SIGN_UP:
                    string.append(", signUpInfo=").append(signUpInfo);
                    break;
                case SUPERUSER:
                    string.append(", superUserData=").append(superUserData);
                    break;
                default:
                    break;
            }
        }
        string.append("]");
        return string.toString();
    }
}
