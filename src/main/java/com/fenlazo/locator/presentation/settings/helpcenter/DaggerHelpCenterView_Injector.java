/*
 * Builds the HelpCenterPresenter that HelpCenterView obtains through
 * builder().setProvisions(...).build().createPresenter(). The feedback and message-center services
 * come from the stored SdkProvisions, and each passes through WhereUtil.checkNotNull before use.
 * The SettingsEvents analytics object is created new for every presenter.
 */
package com.fenlazo.locator.presentation.settings.helpcenter;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.commons.ui.message.MessageCenterService;

public final class DaggerHelpCenterView_Injector implements HelpCenterView.Injector {
  public final SdkProvisions provisions;

  private DaggerHelpCenterView_Injector(SdkProvisions provisions) {
    this.provisions = provisions;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public HelpCenterPresenter createPresenter() {
    // SettingsEvents is constructed directly here rather than fetched from the provisions, so each
    // presenter gets its own.
    SettingsEvents settingsEvents = new SettingsEvents();
    FeedbackService feedbackService = provisions.getFeedbackService();
    WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
    MessageCenterService messageCenterService = provisions.getMessageCenterService();
    WhereUtil.checkNotNull(messageCenterService, "Cannot return null from a non-@Nullable component method");
    return new HelpCenterPresenter(settingsEvents, feedbackService, messageCenterService);
  }

  public static final class Builder {
    public SdkProvisions provisions;

    private Builder() {
    }


    public HelpCenterView.Injector build() {
      // Runs WhereUtil.checkBuilderRequirement on the field, which is still null if setProvisions
      // was never called.
      WhereUtil.checkBuilderRequirement(provisions, SdkProvisions.class);
      return new DaggerHelpCenterView_Injector(provisions);
    }

    public Builder setProvisions(SdkProvisions provisions) {
      if (provisions == null) {
        throw new NullPointerException();
      }
      this.provisions = provisions;
      return this;
    }
  }
}
