/*
 * Marks bindings held once per user component; kept at runtime.
 */
package com.pelvatix.familybase.core.dependencyInjection.user

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UserScope
