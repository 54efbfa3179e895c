/*
 * Gives these top-level type-check helpers over Resource the class name ResourceKt for Java
 * callers.
 */
@file:JvmName("ResourceKt")

package com.pelvatix.familybase.core.data

import com.pelvatix.familybase.core.data.response.BaseResponse

fun <RESPONSE_TYPE: BaseResponse> Resource<RESPONSE_TYPE>.isError(): Boolean = this is Resource.Error

/**
 * RecommendedUpdate counts as successful but ForceUpdate does not, and isError is false for
 * ForceUpdate too.
 */
fun <RESPONSE_TYPE: BaseResponse> Resource<RESPONSE_TYPE>.isSuccessful(): Boolean = this is Resource.Success || this is Resource.RecommendedUpdate
