package com.fenlazo.pairall.dagger

import java.lang.annotation.Documented

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

//Dashboard action qualifier

@Qualifier
@Documented
@Retention(AnnotationRetention.RUNTIME)
annotation class DashboardAction
