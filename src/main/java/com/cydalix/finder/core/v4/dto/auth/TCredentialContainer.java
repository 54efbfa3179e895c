/*
 * Holds one authentication or sign-up credential as a tagged union: type names the kind, and a
 * field of matching static type carries the object. The two-argument constructor takes a generic
 * TCredential and, by switching on type, casts it into the one field that kind uses. The
 * all-arguments constructor and the setters fill fields directly and never check them against
 * type. Code reading a container therefore calls getType() first and then the getter for that
 * kind, since with the typed constructor the other fields stay null.
 */
package com.cydalix.finder.core.v4.dto.auth;

import com.cydalix.finder.core.v4.dto.auth.signup.TCarrierSuppliedSignUpCredential;
import com.cydalix.finder.core.v4.dto.auth.signup.TDebugSignUpCredential;
import com.cydalix.finder.core.v4.dto.auth.signup.TDemoSignUpCredential;
import com.cydalix.finder.core.v4.dto.auth.signup.TIdentityTokenSignUpCredential;
import com.cydalix.finder.core.v4.dto.auth.signup.TMobileOriginatedSMSSignUpCredential;
import com.cydalix.finder.core.v4.dto.auth.signup.TTempPasswordSignUpCredential;

import java.io.Serializable;

/**
 * Serializing a container also serializes every non-null credential field, so those objects must
 * be serializable too, or writeObject throws NotSerializableException.
 */
public class TCredentialContainer implements Serializable {
    /**
     * Discriminator for which credential field holds the payload; nothing in this class checks
     * that the matching field is non-null.
     */
    private TCredentialType type;
    private TCarrierSSOCredential carrierSSO;
    private TEmailPasswordAuthCredential emailPassword;
    private TIdentityTokenCredential identityToken;
    private TNamePasswordAuthCredential namePassword;
    /**
     * Written by the typed constructor for PHONE_NUMBER_PASSWORD and for one other constant, so
     * this field alone cannot tell which kind it is.
     */
    private TPhoneNumberPasswordAuthCredential phoneNumberPassword;
    private TSuperuserAuthCredential superuser;
    private TSuperUserImpersonationCredential superUserImpersonationCredential;

    //sign up credentials
    private TIdentityTokenSignUpCredential authTokenSignUp;
    private TCarrierSuppliedSignUpCredential carrierSuppliedSignUp;
    private TDebugSignUpCredential debugSignUp;
    private TDemoSignUpCredential demoSignUp;
    private TTempPasswordSignUpCredential tempPasswordSignUp;
    private TMobileOriginatedSMSSignUpCredential mobileOriginatedSMSSignUpCredential;

    /**
     * Leaves type and all thirteen credential fields null; callers then fill them through the
     * setters.
     */
    public TCredentialContainer() {
    }

    /**
     * Copies each argument straight into its field with no check against type, so several
     * credential fields can be non-null at once, unlike the typed constructor.
     */
    public TCredentialContainer(
            TCredentialType type,
            TCarrierSSOCredential carrierSSO,
            TEmailPasswordAuthCredential emailPassword,
            TIdentityTokenCredential identityToken,
            TNamePasswordAuthCredential namePassword,
            TPhoneNumberPasswordAuthCredential phoneNumberPassword,
            TSuperuserAuthCredential superuser,
            TSuperUserImpersonationCredential superUserImpersonationCredential,
            TIdentityTokenSignUpCredential authTokenSignUp,
            TCarrierSuppliedSignUpCredential carrierSuppliedSignUp,
            TDebugSignUpCredential debugSignUp,
            TDemoSignUpCredential demoSignUp,
            TTempPasswordSignUpCredential tempPasswordSignUp,
            TMobileOriginatedSMSSignUpCredential mobileOriginatedSMSSignUpCredential
    ) {
        this.type = type;
        this.carrierSSO = carrierSSO;
        this.emailPassword = emailPassword;
        this.identityToken = identityToken;
        this.namePassword = namePassword;
        this.phoneNumberPassword = phoneNumberPassword;
        this.superuser = superuser;
        this.superUserImpersonationCredential = superUserImpersonationCredential;
        this.authTokenSignUp = authTokenSignUp;
        this.carrierSuppliedSignUp = carrierSuppliedSignUp;
        this.debugSignUp = debugSignUp;
        this.demoSignUp = demoSignUp;
        this.tempPasswordSignUp = tempPasswordSignUp;
        this.mobileOriginatedSMSSignUpCredential = mobileOriginatedSMSSignUpCredential;
    }

    /**
     * Sets type and at most one credential field. Example: (EMAIL_PASSWORD, c) sets emailPassword
     * to c and leaves the other twelve credential fields null.
     */
    public TCredentialContainer(TCredentialType type, TCredential credential) {
        this.type = type;
        // A null type throws NullPointerException at this switch. A credential whose class does
        // not fit the case throws ClassCastException from the cast. A null credential casts fine
        // and leaves the chosen field null while type is still set.
        switch (type) {
            case CARRIER_SSO_TOKEN:
                this.carrierSSO = (TCarrierSSOCredential) credential;
                break;
            case EMAIL_PASSWORD:
                this.emailPassword = (TEmailPasswordAuthCredential) credential;
                break;
            case IDENTITY_TOKEN:
                this.identityToken = (TIdentityTokenCredential) credential;
                break;
            case NAME_PASSWORD:
                this.namePassword = (TNamePasswordAuthCredential) credential;
                break;
            case PHONE_NUMBER_PASSWORD:
                this.phoneNumberPassword = (TPhoneNumberPasswordAuthCredential) credential;
                break;
            case SUPERUSER:
                this.superuser = (TSuperuserAuthCredential) credential;
                break;
            case SUPERUSER_IMPERSONATION:
                this.superUserImpersonationCredential = (TSuperUserImpersonationCredential) credential;
                break;
            // Writes the same field as PHONE_NUMBER_PASSWORD, so getType() is the only way to tell
            // these two kinds apart.
            case VERIZON_AM:
                this.phoneNumberPassword = (TPhoneNumberPasswordAuthCredential) credential;
                break;
            // From here the sign-up constants fill the sign-up fields; this one fills the field
            // that getIdentityTokenSignUp returns.
            case SIGN_UP_IDENTITY_TOKEN:
                this.authTokenSignUp = (TIdentityTokenSignUpCredential) credential;
                break;
            case SIGN_UP_CARRIER_SUPPLIED:
                this.carrierSuppliedSignUp = (TCarrierSuppliedSignUpCredential) credential;
                break;
            case SIGN_UP_DEBUG:
                this.debugSignUp = (TDebugSignUpCredential) credential;
                break;
            case SIGN_UP_DEMO:
                this.demoSignUp = (TDemoSignUpCredential) credential;
                break;
            case SIGN_UP_TEMP_PASSWORD:
                this.tempPasswordSignUp = (TTempPasswordSignUpCredential) credential;
                break;
            case SIGN_UP_MOBILE_ORIGINATED_SMS:
                this.mobileOriginatedSMSSignUpCredential = (TMobileOriginatedSMSSignUpCredential) credential;
                break;
            // Any constant not listed above keeps type but sets no credential field, so every
            // credential getter returns null.
            default:
                break;
        }
    }

    public TCredentialType getType() {
        return type;
    }

    /**
     * Changes only the tag; no credential field is cleared or moved, so type and the filled field
     * can disagree after this call.
     */
    public void setType(TCredentialType type) {
        this.type = type;
    }

    public TCarrierSSOCredential getCarrierSSO() {
        return carrierSSO;
    }

    /**
     * Like each setter here, this replaces one field without touching type or clearing other
     * fields. A caller switching kinds must also call setType and null the old field to keep them
     * consistent.
     */
    public void setCarrierSSO(TCarrierSSOCredential carrierSSO) {
        this.carrierSSO = carrierSSO;
    }

    public TEmailPasswordAuthCredential getEmailPassword() {
        return emailPassword;
    }

    public void setEmailPassword(TEmailPasswordAuthCredential emailPassword) {
        this.emailPassword = emailPassword;
    }

    public TIdentityTokenCredential getIdentityToken() {
        return identityToken;
    }

    public void setIdentityToken(TIdentityTokenCredential identityToken) {
        this.identityToken = identityToken;
    }

    public TNamePasswordAuthCredential getNamePassword() {
        return namePassword;
    }

    public void setNamePassword(TNamePasswordAuthCredential namePassword) {
        this.namePassword = namePassword;
    }

    public TPhoneNumberPasswordAuthCredential getPhoneNumberPassword() {
        return phoneNumberPassword;
    }

    public void setPhoneNumberPassword(TPhoneNumberPasswordAuthCredential phoneNumberPassword) {
        this.phoneNumberPassword = phoneNumberPassword;
    }

    public TSuperuserAuthCredential getSuperuser() {
        return superuser;
    }

    public void setSuperuser(TSuperuserAuthCredential superuser) {
        this.superuser = superuser;
    }

    public TSuperUserImpersonationCredential getSuperUserImpersonationCredential() {
        return superUserImpersonationCredential;
    }

    public void setSuperUserImpersonationCredential(
            TSuperUserImpersonationCredential superUserImpersonationCredential) {
        this.superUserImpersonationCredential = superUserImpersonationCredential;
    }

    /**
     * Returns the field written by setAuthTokenSignUp and by the SIGN_UP_IDENTITY_TOKEN branch of
     * the typed constructor.
     */
    public TIdentityTokenSignUpCredential getIdentityTokenSignUp() {
        return authTokenSignUp;
    }

    public void setAuthTokenSignUp(TIdentityTokenSignUpCredential authTokenSignUp) {
        this.authTokenSignUp = authTokenSignUp;
    }

    public TCarrierSuppliedSignUpCredential getCarrierSuppliedSignUp() {
        return carrierSuppliedSignUp;
    }

    public void setCarrierSuppliedSignUp(TCarrierSuppliedSignUpCredential carrierSuppliedSignUp) {
        this.carrierSuppliedSignUp = carrierSuppliedSignUp;
    }

    public TDebugSignUpCredential getDebugSignUp() {
        return debugSignUp;
    }

    public void setDebugSignUp(TDebugSignUpCredential debugSignUp) {
        this.debugSignUp = debugSignUp;
    }

    public TDemoSignUpCredential getDemoSignUp() {
        return demoSignUp;
    }

    public void setDemoSignUp(TDemoSignUpCredential demoSignUp) {
        this.demoSignUp = demoSignUp;
    }

    public TTempPasswordSignUpCredential getTempPasswordSignUp() {
        return tempPasswordSignUp;
    }

    public void setTempPasswordSignUp(TTempPasswordSignUpCredential tempPasswordSignUp) {
        this.tempPasswordSignUp = tempPasswordSignUp;
    }

    /**
     * Filled by the typed constructor only for SIGN_UP_MOBILE_ORIGINATED_SMS; otherwise it stays
     * null unless set here.
     */
    public TMobileOriginatedSMSSignUpCredential getMobileOriginatedSMSSignUpCredential() {
        return mobileOriginatedSMSSignUpCredential;
    }

    public void setMobileOriginatedSMSSignUpCredential(
            TMobileOriginatedSMSSignUpCredential mobileOriginatedSMSSignUpCredential) {
        this.mobileOriginatedSMSSignUpCredential = mobileOriginatedSMSSignUpCredential;
    }
}
