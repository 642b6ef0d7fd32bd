/*
 * Retrofit callback that holds the Ref activity and calls its methods directly. An HTTP error, an
 * empty token or a network Throwable all end in uploadError, with no difference between them.
 */
package com.lorrivio.faceswaq.scences.chooseface.video

import com.lorrivio.faceswaq.data.model.SignUpResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sign-up step of ChooseFaceVideoRefActivity: an id token goes on to the token step, anything
 * else ends in uploadError.
 */
class SignUpCallback(private val activity: ChooseFaceVideoRefActivity) : Callback<SignUpResponse> {
    override fun onResponse(call: Call<SignUpResponse>, response: Response<SignUpResponse>) {
        val idToken = response.body()?.idToken
        // Both checks are needed, since a successful response can still carry no idToken.
        if (response.isSuccessful && !idToken.isNullOrEmpty()) {
            activity.getToken(idToken)
        } else {
            activity.uploadError()
        }
    }

    override fun onFailure(call: Call<SignUpResponse>, t: Throwable) {
        activity.uploadError()
    }
}
