package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the answer to GET v1/upgrade-config: what the client of that version must do
 * (NO_ACTION, SUGGEST_UPGRADE or FORCE_UPGRADE) and the message to show.
 */
public class UpgradeConfig {
  @SerializedName("upgradeAction")
  public String upgradeAction = null;

  @SerializedName("upgradeMessage")
  public String upgradeMessage = null;

  public String getUpgradeAction() {
    return upgradeAction;
  }

  public String getUpgradeMessage() {
    return upgradeMessage;
  }
}
