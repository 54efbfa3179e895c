package unnamed

import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.parent.screentime.model.AppBlockRequest
import com.pelvatix.familybase.parent.screentime.model.AppUsageDetails
import com.pelvatix.familybase.parent.screentime.model.Categories
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The web-and-apps calls that WebAndAppsViewModel makes: a child's category usage, one app's usage,
 * and blocking or allowing an app. Each call goes out on the Retrofit and headers it is given.
 */
interface WebAndAppUseCase {
    suspend fun fetchCategories(
        retrofit: Retrofit, headers: HashMap<String, String>, childIdList: List<Int>,
        childTimezoneList: List<String>, datetime: String, deviceIdList: List<Int>, deviceMakeList: List<String>
    ): Response<Categories>

    suspend fun fetchAppUsageDetails(
        retrofit: Retrofit, headers: HashMap<String, String>, childIdList: List<Int>,
        childTimezoneList: List<String>, datetime: String, deviceIdList: List<Int>, deviceMakeList: List<String>,
        appName: String, subcategoryId: String
    ): Response<AppUsageDetails>

    suspend fun toggleAppBlock(
        retrofit: Retrofit, headers: HashMap<String, String>, appBlockRequest: AppBlockRequest
    ): Response<BaseResponse>
}
