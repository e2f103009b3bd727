// Stand-in for the maker's network library: the annotations that describe a request.
package com.bytedance.retrofit2.http

annotation class GET(val value: String = "")

annotation class POST(val value: String = "")

annotation class FormUrlEncoded

/** Adds the SDK's common params to the query when the argument is true. */
annotation class AddCommonParam

/** A path against the base URL, or a whole URL. */
annotation class Url

/** Caps the characters read of the answer; 0 or less reads it all. */
annotation class MaxLength

annotation class QueryMap

/** With encode = true the values are sent as given, already form-encoded. */
annotation class FieldMap(val encode: Boolean = false)
