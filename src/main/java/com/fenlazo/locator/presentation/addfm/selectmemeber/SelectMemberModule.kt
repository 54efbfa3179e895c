package com.fenlazo.locator.presentation.addfm.selectmemeber

import dagger.Module

/**
 * The member-selection screen's module: its presenter takes everything from the provisions and
 * the builder's flags.
 */
@Module
class SelectMemberModule
