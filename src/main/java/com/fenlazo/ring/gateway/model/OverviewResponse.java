package com.fenlazo.ring.gateway.model;

import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.commons.entities.User;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of GET v1/overview: the signed-in user, the system settings, the subscription tier,
 * and the user's families (groups) with their members' users.
 */
public class OverviewResponse {
  @SerializedName("me")
  public MeResponse me = null;

  @SerializedName("systemInfo")
  public SystemInfoResponse systemInfo = null;

  @SerializedName("subscriptionTier")
  public SubscriptionState.PricingTier subscriptionTier = null;

  @SerializedName("groups")
  public List<Group> groups = null;

  @SerializedName("users")
  public List<User> users = null;
}
