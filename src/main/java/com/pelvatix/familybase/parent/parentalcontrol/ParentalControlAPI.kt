/*
 * Declares the parental-control HTTP calls as suspend Retrofit methods: website entries per
 * profile, categories and their subcategory details, and per-profile report settings. The caller
 * supplies the Authorization header for every call. Each call returns a Response, so non-success
 * HTTP status codes come back as values to check instead of exceptions. Instances come from the
 * nested object, which hands the interface to a supplied Retrofit.
 */
package com.pelvatix.familybase.parent.parentalcontrol

import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.parent.parentalcontrol.model.CategoriesResponse
import com.pelvatix.familybase.parent.parentalcontrol.model.ObjectionableSettingsInfo
import com.pelvatix.familybase.parent.parentalcontrol.model.SetCategoriesRequest
import com.pelvatix.familybase.parent.parentalcontrol.model.SubCategory
import com.pelvatix.familybase.parent.parentalcontrol.model.WebsitePostBody
import com.pelvatix.familybase.parent.parentalcontrol.model.WebsitePostResponse
import com.pelvatix.familybase.parent.parentalcontrol.model.WebsitesResponse

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ParentalControlAPI{

    @GET("/frisco/parental-control/v1/website")
    suspend fun getWebsites(@Header("Authorization") auth:String?,
                            @Query("profileId") profileId: Int? = 0): Response<WebsitesResponse>

    @POST("/frisco/parental-control/v1/website")
    suspend fun postWebsite(
            @Header("Authorization") auth:String?,
            @Body websitePostBody : WebsitePostBody
    ): Response<WebsitePostResponse>

    /**
     * Ids the caller does not set are sent as 0 in the query.
     */
    @DELETE("/frisco/parental-control/v1/website")
    suspend fun deleteWebsite(
            @Header("Authorization") auth:String?,
            @Query("profileDomainId") profileDomainId: Int? = 0,
            @Query("profileId") profileId: Int? = 0
    ): Response<BaseResponse>

    /**
     * The app-name header defaults to VSF, and include-description is sent as false unless the
     * caller asks for it.
     */
    @GET("/vsf/parental-control/v1/categories")
    suspend fun getCategories(
        @Header("Authorization") auth:String?,
        @Header("app-name") appName:String? = "VSF",
        @Query("group-name") age:String? = "",
        @Query("profile-id") profileId: Int? = 0,
        @Query("include-description") includedescription : Boolean = false
    ): Response<CategoriesResponse>

    @POST("/frisco/parental-control/v1/categories")
    suspend fun setCFCategories(
        @Header("Authorization") auth:String?,
        @Body setCategoriesRequest : SetCategoriesRequest
    ): Response<BaseResponse>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of the host root. The transaction id header is required and cannot be null.
     */
    @GET("frisco/parental-control/v1/subcategory")
    suspend fun getSubCategoriesDetail(
        @Header("Authorization") auth:String?,
        @Header("app-name") appName:String? = "VSF",
        @Header("x-transaction-id") transcationId: String,
        @Query("subcategory-id") subCategoryId : Int? = 0
    ): Response<SubCategory>

    /**
     * The profile id goes into the path as a string. The POST below sends the same
     * ObjectionableSettingsInfo type back to this path.
     */
    @GET("/vsf/commsplatform/v1/report-settings/{profileId}")
    suspend fun getObjectionableSettings(
        @Header("Authorization") auth:String?,
        @Path("profileId") profileId: String
    ): Response<ObjectionableSettingsInfo>

    @POST("/vsf/commsplatform/v1/report-settings/{profileId}")
    suspend fun postObjectionableSettings(
        @Header("Authorization") auth:String?,
        @Path("profileId") profileId: String,
        @Body postReportSettingInfoRequest: ObjectionableSettingsInfo
    ): Response<BaseResponse>


    object APIObject {

        // JvmStatic lets Java call getAPI directly on APIObject. The supplied Retrofit builds the
        // implementation, so its base URL and converters apply to every call.
        @JvmStatic
        fun getAPI(retrofit: Retrofit): ParentalControlAPI = retrofit.create(ParentalControlAPI::class.java)

    }

}
