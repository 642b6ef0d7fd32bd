// Stands in for the gRPC login and swap service the app reaches through data.remote.grpc
// (GrpcLoginClient/GrpcClient: video service; GrpcLoginReviClient/GrpcReviClient: animator service),
// plaintext on 127.0.0.1:18081 (Constants.GRPC_PORT). It cannot find or swap faces: face counts come
// from the uploaded video's size, and a swap job, once polled, answers with a URL made from its inputs.
// Uploads go to the HTTP stand-in's Storage.
package stubs

import com.google.protobuf.StringValue
import com.google.protobuf.Struct
import com.lorrivio.faceswaq.AddVideoResponse
import com.lorrivio.faceswaq.SwapImageRequest
import com.lorrivio.faceswaq.SwapVideoRequest
import com.lorrivio.faceswaq.data.remote.grpc.GrpcMethods
import com.lorrivio.faceswaq.utils.Constants
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.Server
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.ServerInterceptors
import io.grpc.ServerServiceDefinition
import io.grpc.Status
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder
import io.grpc.stub.ServerCalls
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object GrpcStandIn {
    private var server: Server? = null
    private val tokens = ConcurrentHashMap<String, String>() // token -> service that issued it
    private val jobs = ConcurrentHashMap<String, Job>()
    private val counter = AtomicInteger()

    private class Job(val url: String) {
        val polls = AtomicInteger()
    }

    @Synchronized
    fun start() {
        if (server != null) return
        server = NettyServerBuilder.forAddress(InetSocketAddress(Constants.GRPC_HOST, Constants.GRPC_PORT))
            .addService(ServerInterceptors.intercept(videoService(), tokenCheck(GrpcMethods.VIDEO_SERVICE)))
            .addService(ServerInterceptors.intercept(reviService(), tokenCheck(GrpcMethods.REVI_SERVICE)))
            .build()
            .start()
    }

    private fun videoService() = ServerServiceDefinition.builder(GrpcMethods.VIDEO_SERVICE)
        .unary(GrpcMethods.videoLogin) { login(GrpcMethods.VIDEO_SERVICE, it) }
        .unary(GrpcMethods.videoUploadUrl) { uploadSlot("") }
        .unary(GrpcMethods.addVideo) { addVideo(it.value) }
        .unary(GrpcMethods.swapVideo) { swapVideo(it) }
        .unary(GrpcMethods.swapVideoStatus) { status(it.value) }
        .build()

    private fun reviService() = ServerServiceDefinition.builder(GrpcMethods.REVI_SERVICE)
        .unary(GrpcMethods.reviLogin) { login(GrpcMethods.REVI_SERVICE, it) }
        .unary(GrpcMethods.reviUploadUrl) { uploadSlot("") }
        .unary(GrpcMethods.reviUploadAudioUrl) { uploadSlot(".m4a") }
        .unary(GrpcMethods.swapImage) { swapImage(it) }
        .unary(GrpcMethods.swapImageStatus) { status(it.value) }
        .build()

    // Every call but Login must carry "Bearer <token>" issued by this same service.
    private fun tokenCheck(service: String) = object : ServerInterceptor {
        override fun <Q, R> interceptCall(
            call: ServerCall<Q, R>, headers: Metadata, next: ServerCallHandler<Q, R>
        ): ServerCall.Listener<Q> {
            val token = headers.get(GrpcMethods.AUTHORIZATION)?.removePrefix("Bearer ")
            if (!call.methodDescriptor.fullMethodName.endsWith("/Login") && tokens[token ?: ""] != service) {
                call.close(Status.UNAUTHENTICATED.withDescription("missing or unknown token"), Metadata())
                return object : ServerCall.Listener<Q>() {}
            }
            return next.startCall(call, headers)
        }
    }

    private fun <Q, R> ServerServiceDefinition.Builder.unary(
        method: MethodDescriptor<Q, R>, body: (Q) -> R
    ) = addMethod(method, ServerCalls.asyncUnaryCall { request, reply ->
        try {
            reply.onNext(body(request))
            reply.onCompleted()
        } catch (e: Exception) {
            reply.onError(e)
        }
    })

    private fun fail(status: Status, message: String): Nothing = throw status.withDescription(message).asRuntimeException()

    private fun login(service: String, idToken: StringValue): StringValue {
        if (idToken.value.isEmpty()) fail(Status.UNAUTHENTICATED, "empty id token")
        val digest = MessageDigest.getInstance("SHA-256").digest("$service:${idToken.value}".toByteArray())
        val token = digest.joinToString("") { "%02x".format(it) }
        tokens[token] = service
        return StringValue.of(token)
    }

    // The file is PUT to Storage under hash + suffix.
    private fun uploadSlot(suffix: String): Struct {
        val hash = "upload${counter.incrementAndGet()}"
        return GrpcMethods.struct("url" to Storage.url(hash + suffix), "hash" to hash)
    }

    private fun uploaded(name: String): ByteArray =
        Storage.get(name) ?: fail(Status.NOT_FOUND, "nothing uploaded as $name")

    // One face per started 64 KiB of the uploaded video, at most 4.
    private fun facesOf(hash: String): List<String> {
        val count = minOf(4, 1 + uploaded(hash).size / 65536)
        return List(count) { "$hash-f$it" }
    }

    private fun addVideo(hash: String): AddVideoResponse {
        val info = AddVideoResponse.InfoVideo.newBuilder().setHashVideo(hash).setUrlVideo(Storage.url(hash))
        for (face in facesOf(hash)) {
            info.addFaceMessage(
                AddVideoResponse.FaceMessageVideo.newBuilder()
                    .setHashFace(face).setUrl("${Constants.MEDIA_URL}faces/$face.png")
            )
        }
        return AddVideoResponse.newBuilder().setInfoVideo(info).build()
    }

    private fun swapVideo(request: SwapVideoRequest): StringValue {
        if (request.hash.isEmpty() || request.faceAddCount == 0) fail(Status.INVALID_ARGUMENT, "hash and faces needed")
        val ownVideo = Storage.get(request.hash) != null
        val known = if (ownVideo) facesOf(request.hash) else null
        for (face in request.faceAddList) {
            if (known != null && face.hashOriginal !in known) fail(Status.INVALID_ARGUMENT, "no face ${face.hashOriginal}")
            checkFace(face.hashOriginal, face.hashFaceAdd)
        }
        val url = if (ownVideo) Storage.url(request.hash) else "${Constants.MEDIA_URL}videos/${request.hash}.mp4"
        return newJob("video", url)
    }

    // A face left as the original is fine; a new face must have been uploaded.
    private fun checkFace(hashOriginal: String, hashFaceAdd: String) {
        if (hashFaceAdd.isEmpty()) fail(Status.INVALID_ARGUMENT, "empty face")
        if (hashFaceAdd != hashOriginal) uploaded(hashFaceAdd)
    }

    private fun swapImage(request: SwapImageRequest): StringValue {
        if (request.hash.isEmpty()) fail(Status.INVALID_ARGUMENT, "hash needed")
        return when {
            // Singing photo: hash is the uploaded audio; the result is served from it.
            request.faceAnimatorAddCount > 0 -> {
                uploaded("${request.hash}.m4a")
                for (face in request.faceAnimatorAddList) {
                    uploaded(face.hashOriginal)
                    uploaded(face.hashFaceAdd)
                }
                val name = "singing${counter.incrementAndGet()}"
                newJob(name, Storage.url("${request.hash}.m4a") + "?job=$name", name)
            }
            // Animator template: hash is the template.
            request.faceAnimatorCount > 0 -> {
                for (face in request.faceAnimatorList) checkFace(face.hashOriginal, face.hashFaceAdd)
                newJob("animator", "${Constants.MEDIA_URL}animators/${request.hash}.mp4")
            }
            else -> fail(Status.INVALID_ARGUMENT, "faces needed")
        }
    }

    private fun newJob(kind: String, url: String, name: String = "$kind${counter.incrementAndGet()}"): StringValue {
        jobs[name] = Job(url)
        return StringValue.of(name)
    }

    // The first poll of a job answers "processing"; later polls answer "done" with the result.
    private fun status(name: String): Struct {
        val job = jobs[name] ?: fail(Status.NOT_FOUND, "no job $name")
        return if (job.polls.incrementAndGet() < 2) {
            GrpcMethods.struct("status" to "processing", "url" to "")
        } else {
            GrpcMethods.struct("status" to "done", "url" to job.url)
        }
    }
}
