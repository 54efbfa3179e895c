/*
 * Gson type token that carries the List<String> generic type at runtime.
 */
package com.pelvatix.familybase

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
