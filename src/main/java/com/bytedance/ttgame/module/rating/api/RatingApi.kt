/*
 * Retrofit-style request definitions for the rating module: one fixed endpoint whose body is
 * parsed into a RatingResponse, plus generic GET and form POST calls that return raw string
 * bodies.
 */
package com.bytedance.ttgame.module.rating.api

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.MaxLength
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.QueryMap
import com.bytedance.retrofit2.http.Url

interface RatingApi {
    @GET("/gsdk/doc/comment")
    fun fetchContents(
        @AddCommonParam addCommonPara: Boolean
    ): Call<RatingResponse>

    @GET
    fun doGet(
        @AddCommonParam addCommonPara: Boolean? = true,
        @Url relativePath: String?,
        @MaxLength maxLength: Int
    ): Call<String>

    /**
     * queryMap goes into the URL while fieldMap becomes the form-encoded body, with encode = true
     * set on its fields.
     */
    @POST
    @FormUrlEncoded
    fun doPost(
        @MaxLength maxLength: Int,
        @Url relativePath: String,
        @QueryMap queryMap: Map<String, String>,
        @FieldMap(encode = true) fieldMap: Map<String, String>
    ): Call<String>
}
