package com.lorrivio.faceswaq.stubs

import com.lorrivio.faceswaq.data.model.UploadResponse2
import com.lorrivio.faceswaq.data.remote.api.client.RetrofitClientFJoy
import com.lorrivio.faceswaq.utils.Utils
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StandIns

/**
 * The FJoy stand-in takes an upload only when its sign matches its decrypt and no field is empty.
 */
@RunWith(RobolectricTestRunner::class)
class FJoySignTest {
    @Before
    fun setUp() = StandIns.start()

    private fun upload(sign: (String) -> String, pkgName: String): UploadResponse2 {
        val pair = Utils.getDecryptAndSign(RuntimeEnvironment.getApplication(), "99", Pair("picId", "0"), Pair("materialType", "0"))
        fun part(name: String, value: String) = MultipartBody.Part.createFormData(name, value)
        fun file(name: String) = MultipartBody.Part.createFormData(name, "$name.jpg", name.toByteArray().toRequestBody())
        return RetrofitClientFJoy.getInstance().upload(
            part("appVersion", "1.0.7.0"), part("appTime", "1"), part("pkgName", pkgName),
            part("channelName", "GOOGLEPLAY"), part("lang", "en-US"), part("version", "19"),
            part("imageFileName", "face.jpg"), file("imageFile"), part("decrypt", pair.first),
            part("sign", sign(pair.second)), part("modelFileName", "template.jpg"), file("modelFile")
        ).execute().body()!!
    }

    @Test
    fun refusesWrongSignAndEmptyField() {
        assertFalse(upload({ it.reversed() }, "com.lorrivio.faceswaq").success)
        assertFalse(upload({ it }, "").success)
        assertTrue(upload({ it }, "com.lorrivio.faceswaq").success)
    }
}
