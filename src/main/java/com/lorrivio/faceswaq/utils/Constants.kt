/*
 * Holds the process-wide premium flag and the base addresses the network clients are built from.
 * isPremium is a plain mutable field. Any code can change it, and it is not kept across restarts.
 * AnimatorJobsTest sets it to skip the ad step and resets it after each test. Each base address
 * ends with a slash, so relative endpoint paths resolve beneath it.
 */
package com.lorrivio.faceswaq.utils

/**
 * The premium flag and every address the app calls. The addresses point at the stand-ins on this
 * machine.
 */
object Constants {
    /**
     * False until set. AnimatorJobsTest shows that with premium off, Create goes through the ad
     * dialog first.
     */
    var isPremium = false
    /**
     * Returns the same value as reading isPremium directly.
     */
    fun getIsPremium() = isPremium
    const val BASE_URL_DATA = "http://127.0.0.1:18080/"        // RetrofitClientData -> ApiServiceData
    const val BASE_URL_FJOY = "http://127.0.0.1:18080/fjoy/"   // RetrofitClientFJoy -> ApiService2 (root-relative /v4/downLoad/{data} goes to host root)
    const val BASE_URL_FACE_SWAP2 = "http://127.0.0.1:18080/faceswap2/"  // ApiFaceSwapClient2 -> ApiServiceFaceSwap2
    const val BASE_URL_FMOD = "http://127.0.0.1:18080/fmod/"   // ApiClientVideoFMod -> ApiService5
    const val BASE_URL_SIGN_UP = "http://127.0.0.1:18080/signup/"  // ApiClientSignRef -> ApiService
    const val BASE_URL_TOOLS = "http://127.0.0.1:18080/tools/" // ApiClientTools -> ApiService4 (enhance/restore/verify)
    const val CDN_URL = "http://127.0.0.1:18080/cdn/"          // replaces "https://cdn.example/"
    const val MEDIA_URL = "http://127.0.0.1:18080/media/"      // replaces "https://media.example/"
    const val ASSETS_URL = "http://127.0.0.1:18080/assets/"    // replaces "https://assets.example/"
    const val FACE_SWAP2_RESULT_URL = "http://127.0.0.1:18080/faceswap2/"  // the FaceSwap2 result host in ChooseFaceSingleActivity
    const val GRPC_HOST = "127.0.0.1"; const val GRPC_PORT = 18081      // gRPC login/swap stand-in (plaintext)
}
