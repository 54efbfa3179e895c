package com.fenlazo.onboardingwizard.internal.di

import java.lang.annotation.Documented

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

//Add Home action qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@Documented
annotation class OnboardingAddHomeAction
