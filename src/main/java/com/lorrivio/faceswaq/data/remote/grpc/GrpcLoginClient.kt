/*
 * Logs in to VideoService: the id token goes out as a StringValue, and the reply's text is the
 * session token.
 */
package com.lorrivio.faceswaq.data.remote.grpc

import android.content.Context
import com.google.protobuf.StringValue

/**
 * Trades the sign-up id token for the token GrpcClient sends. Blocking: call it on IO; the answer
 * comes through one of the handlers on the calling thread.
 */
class GrpcLoginClient(@Suppress("UNUSED_PARAMETER") context: Context) {
    fun login(idToken: String, onSuccess: (token: String) -> Unit, onFailure: (Throwable) -> Unit) {
        // token is null here, so no authorization header is sent.
        GrpcMethods.call(GrpcMethods.videoLogin, StringValue.of(idToken), null, { onSuccess(it.value) }, onFailure)
    }
}
