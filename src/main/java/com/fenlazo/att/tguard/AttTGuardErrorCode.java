/*
 * Maps the error code strings sent by the T-Guard service to enum constants that each carry a
 * readable message. A static block fills a lookup map from every constant's code once, when the
 * class loads. toEnum then resolves a raw code through that map and falls back to UNKNOWN for any
 * code it has no entry for.
 */
package com.fenlazo.att.tguard;

import java.util.HashMap;
import java.util.Map;

/**
 * The TGuard error codes. <br>
 * These are returned by the T-Guard service to indicate an error. <br>
 * 
 */
public enum AttTGuardErrorCode {

	ERROR_201("201", "Invalid ID or Password"),
	ERROR_201_1("201.1", "Invalid appID"),
	ERROR_201_2("201.2", "Invalid authZ code"),
	ERROR_201_3("201.3", "appID Not Authorized"),
	ERROR_202("202", "Token Corrupted or Expired"),
	ERROR_203_2("203.2", "Fraud Lock Level 1"),
	ERROR_203_3("203.3", "Fraud Lock Level 2"),
	ERROR_205_1("205.1", "ID Soft Locked"),
	ERROR_205_2("205.2", "ID Hard Locked"),
	ERROR_205_3("205.3", "ID Inactive"),
	ERROR_205_4("205.4", "ID Not Authorized"), 
	ERROR_205_5("205.5", "ID Collision Error"),
	ERROR_900("900", "Internal Processing Error"),
	ERROR_902("902", "Invalid Request"),
	ERROR_905("905", "Password Dirty"),
	UNKNOWN("unknown", "");


	private final String errorCode;
	private final String errorMessage;

	/** Map between error code and enum value */
	private static final Map<String, AttTGuardErrorCode> errorCodeMap = new HashMap<String, AttTGuardErrorCode>(AttTGuardErrorCode.values().length);

	/**
	 * Runs after all constants are built, so getErrorCode already returns each constant's code
	 * when the map is filled.
	 */
	static
    {
    for (AttTGuardErrorCode errCode : AttTGuardErrorCode.values())
        {
        errorCodeMap.put(errCode.getErrorCode(), errCode);
        
        }
   
    }
	AttTGuardErrorCode(String code, String message) {
		errorCode = code;
		errorMessage = message;
	}

	/**
	 * @return the errorCode
	 */
	public final String getErrorCode() {
		return errorCode;
	}

	/**
	 * @return the errorMessage
	 */
	public final String getErrorMessage() {
		return errorMessage;
	}
	
	
	public static AttTGuardErrorCode toEnum(final String errorCode){
		AttTGuardErrorCode result = errorCodeMap.get(errorCode);
		// A missing key or a null argument both give null from HashMap.get, so "999" and null map
		// to UNKNOWN, while "201.1" maps to ERROR_201_1.
		return (result!= null)? result : AttTGuardErrorCode.UNKNOWN;
	}

}
