package com.lorrivio.faceswaq.data.remote.grpc

import io.grpc.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StandIns

@RunWith(RobolectricTestRunner::class)
class GrpcTokenTest {
    @Before
    fun setUp() {
        StandIns.start()
    }

    // A call goes through only with a token the same service gave at login.
    @Test
    fun wrongOrForeignTokenIsRefused() {
        val context = RuntimeEnvironment.getApplication()
        var token = ""
        GrpcLoginReviClient(context).login("id-token-1", { token = it }, { throw it })

        val refused = mutableListOf<Status.Code>()
        val onFailure: (Throwable) -> Unit = { refused += Status.fromThrowable(it).code }
        GrpcClient(context, "wrong").getUploadURL({ _, _ -> }, onFailure)
        GrpcClient(context, token).getUploadURL({ _, _ -> }, onFailure)
        var url = ""
        GrpcReviClient(context, token).getUploadURL({ u, _ -> url = u }, onFailure)

        assertEquals(listOf(Status.Code.UNAUTHENTICATED, Status.Code.UNAUTHENTICATED), refused)
        assertTrue(url.startsWith("http://127.0.0.1:18080/storage/"))
    }
}
