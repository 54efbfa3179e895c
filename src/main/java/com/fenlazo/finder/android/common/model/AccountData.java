/*
 * An account bean built either from explicit values or from a TAccountData transfer object, plus
 * one shared, lazily built sample instance. All values are stored by AccountDataBase; this class
 * only adds the conversion and the static mock.
 */
package com.fenlazo.finder.android.common.model;

import com.fenlazo.finder.android.common.converter.ClassDTOConverter;
import com.fenlazo.util.java.Conf;
import com.cydalix.finder.core.v4.dto.account.TAccountData;

import java.util.Date;

public class AccountData extends AccountDataBase {

    // Common --------------------------------------------------------------------------------------

    public AccountData() {
    }

    public AccountData(long id,
                       String name,
                       String accountMdn,
                       String email,
                       String locale,
                       String timezone,
                       String zipcode,
                       String alternateContactMdn,
                       boolean canRequestAccountFeatures,
                       boolean canRemoveAccountFeatures,
                       boolean canModifyAccountData,
                       BillingCycle billingCycle) {
        super(id, name, accountMdn, email, locale, timezone, zipcode, alternateContactMdn,
                canRequestAccountFeatures, canRemoveAccountFeatures, canModifyAccountData, billingCycle);
    }

    /**
     * Passes each DTO field in the order the twelve-argument constructor expects. Only the billing
     * cycle needs converting, via ClassDTOConverter.billingCycleFromV4. A null dto fails with
     * NullPointerException at the first getter.
     */
    public AccountData(TAccountData dto) {
        this(
                dto.getId(),
                dto.getName(),
                dto.getAccountMdn(),
                dto.getEmail(),
                dto.getLocale(),
                dto.getTimezone(),
                dto.getZipcode(),
                dto.getAlternateContactMdn(),
                dto.isCanRequestAccountFeatures(),
                dto.isCanRemoveAccountFeatures(),
                dto.isCanModifyAccountData(),
                (ClassDTOConverter.billingCycleFromV4(dto.getBillingCycle()))
        );
    } 

    // Mock ----------------------------------------------------------------------------------------

    public static void clearMock() {
        // Dropping the cached instance makes the next getMock build a fresh one, with dates
        // relative to that call.
        AccountData.mock = null;
    }

    public static AccountData mock = null;
    
    public static AccountDataBase getMock() {
        if (AccountData.mock == null) {
           Date currentDate = new Date();
           // 7 days × 24 h × 60 min × 60 s × 1000 ms gives 604,800,000 ms. The mock billing cycle
           // therefore runs from one week before the building call to one week after it, and the L
           // suffixes keep the product in long arithmetic.
           Date startDate = new Date( currentDate.getTime() - 7L * 24L * 60L * 60L * 1000L );
           Date endDate = new Date( currentDate.getTime() + 7L * 24L * 60L * 60L * 1000L );
           
           // The id is read with Conf.getLong under FORCE_ADMIN_ID, with 401 passed as the
           // default, and all three permission flags are set to true.
           AccountData.mock = new AccountData(
                  Conf.getLong("FORCE_ADMIN_ID", 401L), "Account Holder", "5225220110", "UserEmail@example.com",
                  "en_US", "US/Pacific", "94608", "5550010002", true, true, true,
                  new BillingCycle(startDate, endDate) );
           
        }
        return AccountData.mock;
    }
}
