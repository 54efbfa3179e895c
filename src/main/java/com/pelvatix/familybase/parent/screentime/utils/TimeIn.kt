/*
 * Enum with three constants, HOURS, MINUTES and INVALID, and no other members.
 */
package com.pelvatix.familybase.parent.screentime.utils

enum class TimeIn {HOURS, MINUTES, INVALID}
