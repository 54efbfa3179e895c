/*
 * Predicates matching device status strings against PairStatus.PAIRED's text or the literal "yes".
 */
package com.pelvatix.familybase.dashboard.model

fun CommonDevice.isPaired() = pairingStatus == PairStatus.PAIRED.status
fun DevicesInfo.isPrimary() = primaryDevice == "yes"
fun DevicesInfo.isPaired() = pairingStatus == PairStatus.PAIRED.status
