/*
 * Builds EditMemberPresenter objects for one member. The Builder collects a member id and a
 * VerizonAppProvisions, and build stores both in an immutable injector. Each createPresenter call
 * pulls three services from the provisions, checks each against null and passes them with the id
 * into a new presenter. Both setters must run before build.
 */
package com.fenlazo.locator.presentation.addfm.editmember;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.app.di.VerizonAppProvisions;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileIconGenerator;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.presentation.addfm.services.AddFMService;

public final class DaggerEditMemberContract_Injector implements EditMemberContract.Injector {
  public final VerizonAppProvisions provisions;

  public final String memberId;

  private DaggerEditMemberContract_Injector(VerizonAppProvisions provisionsParam,
      String memberIdParam) {
    this.memberId = memberIdParam;
    this.provisions = provisionsParam;
  }

  public static EditMemberContract.Injector.Builder builder() {
    return new Builder();
  }

  @Override
  public EditMemberPresenter createPresenter() {
    // Nothing is cached: every call fetches the services again from provisions and returns a new
    // presenter, so the services used are whatever the provisions give at call time.
    String memberId = this.memberId;
    AddFMService addFMService = provisions.getAddFMService();
    WhereUtil.checkNotNull(addFMService, "Cannot return null from a non-@Nullable component method");
    ResourceProvider resourceProvider = provisions.getResourceProvider();
    WhereUtil.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    ProfileIconGenerator profileIconGenerator = provisions.getProfileIconGenerator();
    WhereUtil.checkNotNull(profileIconGenerator, "Cannot return null from a non-@Nullable component method");
    return new EditMemberPresenter(memberId, addFMService, resourceProvider, profileIconGenerator);
  }

  public static final class Builder implements EditMemberContract.Injector.Builder {
    public String memberId;

    public VerizonAppProvisions provisions;

    private Builder() {
    }

    @Override
    public EditMemberContract.Injector build() {
      // The setters already reject null, so these checks cover a setter that was never called
      // before build.
      WhereUtil.checkBuilderRequirement(memberId, String.class);
      WhereUtil.checkBuilderRequirement(provisions, VerizonAppProvisions.class);
      return new DaggerEditMemberContract_Injector(provisions, memberId);
    }

    @Override
    public Builder setMemberId(String memberId) {
      // Rejecting null before storing means the field can be null only while it is still unset.
      if (memberId == null) {
        throw new NullPointerException();
      }
      this.memberId = memberId;
      return this;
    }

    @Override
    public Builder setProvisions(VerizonAppProvisions provisions) {
      if (provisions == null) {
        throw new NullPointerException();
      }
      this.provisions = provisions;
      return this;
    }
  }
}
