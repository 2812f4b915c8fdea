/*
 * Fetches the convenience entry list and the user center data through a lazily created Retrofit
 * UserApi service, and executeHttp wraps each request into an ApiResponse. The suspending
 * getUserInfo saves a successful MineCenter to MinePrefs before returning it. The callback
 * overload runs that same call in the owner's lifecycleScope and calls onSuccess only on a
 * SuccessResponse, so callers of that overload never see failures.
 */
package com.dorrero.main.personal.mine.mvp.repsitory

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import api.UserApi
import app.mine.MinePrefs
import com.dorrero.main.model.mine.MineCenter
import com.dorrero.main.personal.mine.mvp.model.HBConvenienceModel
import com.libs.common.core.net.base.ApiResponse
import com.libs.common.core.net.base.BaseRepository
import com.libs.common.core.net.base.RetrofitManager
import com.libs.common.core.net.base.SuccessResponse
import kotlinx.coroutines.launch

class HBPersonalRepository : BaseRepository() {

    /**
     * Built on first use, so no service is created until a request is made.
     */
    private val mService: UserApi by lazy {
        RetrofitManager.createService(UserApi::class.java)
    }

    suspend fun getConvenience(): ApiResponse<List<HBConvenienceModel>>{
        return executeHttp{
            mService.getServiceCore()
        }
    }

    suspend fun getUserInfo(userId: Long): ApiResponse<MineCenter> {
        val response = executeHttp {
            mService.getUserCenter(userId)
        }
        if (response is SuccessResponse) {
            MinePrefs.saveMineCenter(response.data)
        }
        return response
    }

    fun getUserInfo(
        lifecycleOwner: LifecycleOwner,
        userId: Long,
        onSuccess: (MineCenter) -> Unit
    ) {
        lifecycleOwner.lifecycleScope.launch {
            val response = getUserInfo(userId)
            if (response is SuccessResponse) {
                onSuccess(response.data)
            }
        }
    }
}
