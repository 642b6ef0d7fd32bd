/*
 * Takes the Ref activity as a parameter and writes its fields directly; the client is built on the
 * calling thread, and only closing the dialog is posted to the UI thread.
 */
package com.lorrivio.faceswaq.scences.chooseface.video

import com.lorrivio.faceswaq.data.remote.grpc.GrpcClient

/**
 * Trades the sign-up id token for a gRPC token and builds activity.mGrpcClient with it. The
 * loading dialog shown in initData closes once the client is ready; a refused login ends in
 * uploadError. Blocking: runs on the IO coroutine of getToken.
 */
fun getTokenRoutine(idToken: String, activity: ChooseFaceVideoRefActivity) {
    activity.mGrpcLoginClient.login(idToken, { token ->
        activity.mGrpcClient = GrpcClient(activity, token)
        activity.runOnUiThread {
            if (activity.mDialog.isShowing) activity.mDialog.dismiss()
        }
    }, {
        activity.uploadError()
    })
}
