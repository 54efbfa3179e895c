package com.fenlazo.ring.commons.ui.recyclerview.adapter

import java.util.UUID

/**
 * Represents a potential user.
 * @param assetId the asset id of the user
 * @param isBasic true if the possible line is a basic one
 * @param possibleLines list of potential user's lines for Add Family Member flow
 * @param pendingAgreementIds list of agreement Ids from potential lines
 * @param mdn mdn of the line
 */
data class PotentialUser(
    val assetId: String = UUID.randomUUID().toString(),
    val isBasic: Boolean = true,
    val possibleLines: List<AddFMViewModel> = emptyList(),
    val pendingAgreementIds: MutableList<String> = mutableListOf(),
    val mdn: String = ""
)
