/*
 * Shared gRPC plumbing: unary turns a service name, a method name and two default messages into a
 * descriptor, and call runs one descriptor over the lazily opened channel. The client classes pair
 * each descriptor with a request and read Struct replies through field. Headers are built per
 * call, so one channel serves both tokenless logins and bearer-token calls.
 */
package com.lorrivio.faceswaq.data.remote.grpc

import com.google.protobuf.Empty
import com.google.protobuf.MessageLite
import com.google.protobuf.StringValue
import com.google.protobuf.Struct
import com.google.protobuf.Value
import com.lorrivio.faceswaq.AddVideoResponse
import com.lorrivio.faceswaq.SwapImageRequest
import com.lorrivio.faceswaq.SwapVideoRequest
import com.lorrivio.faceswaq.utils.Constants
import io.grpc.CallOptions
import io.grpc.ClientInterceptors
import io.grpc.ManagedChannel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.okhttp.OkHttpChannelBuilder
import io.grpc.protobuf.lite.ProtoLiteUtils
import io.grpc.stub.ClientCalls
import io.grpc.stub.MetadataUtils
import java.util.concurrent.TimeUnit

/**
 * The one plaintext channel to the gRPC login and swap service (Constants.GRPC_HOST:GRPC_PORT) and the
 * method descriptors, built by hand with protobuf-lite marshallers. Payloads are the app's
 * SwapVideoRequest, SwapImageRequest and AddVideoResponse; the rest are the well-known StringValue,
 * Empty and Struct. The stand-in server uses the same descriptors.
 */
object GrpcMethods {
    /**
     * These names go into full method names; generateFullMethodName joins VIDEO_SERVICE and
     * "Login" as "com.lorrivio.faceswaq.VideoService/Login".
     */
    const val VIDEO_SERVICE = "com.lorrivio.faceswaq.VideoService"
    const val REVI_SERVICE = "com.lorrivio.faceswaq.ReviService"

    // Carries "Bearer <token>" on every call except login.
    val AUTHORIZATION: Metadata.Key<String> =
        Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER)

    private val text = StringValue.getDefaultInstance()
    private val struct = Struct.getDefaultInstance()
    private val empty = Empty.getDefaultInstance()

    /**
     * ProtoLiteUtils.marshaller parses with the parser of the instance passed, so request and
     * reply only fix the wire types, and their contents are never sent. Every descriptor here is
     * UNARY: one message each way.
     */
    private fun <Q : MessageLite, R : MessageLite> unary(
        service: String, method: String, request: Q, reply: R
    ): MethodDescriptor<Q, R> =
        MethodDescriptor.newBuilder(ProtoLiteUtils.marshaller(request), ProtoLiteUtils.marshaller(reply))
            .setType(MethodDescriptor.MethodType.UNARY)
            .setFullMethodName(MethodDescriptor.generateFullMethodName(service, method))
            .build()

    // id token -> token
    val videoLogin = unary(VIDEO_SERVICE, "Login", text, text)
    // Struct {url, hash}
    val videoUploadUrl = unary(VIDEO_SERVICE, "GetUploadUrl", empty, struct)
    // hash of the uploaded video -> faces found
    val addVideo = unary(VIDEO_SERVICE, "AddVideo", text, AddVideoResponse.getDefaultInstance())
    // -> job name
    val swapVideo = unary(VIDEO_SERVICE, "SwapVideo", SwapVideoRequest.getDefaultInstance(), text)
    // job name -> Struct {status: "processing" | "done", url}
    val swapVideoStatus = unary(VIDEO_SERVICE, "GetSwapVideoStatus", text, struct)

    /**
     * ReviService repeats the login and upload-slot shapes, adds an audio slot, and has swapImage
     * return a job name that is polled through swapImageStatus's {status, url} Struct.
     */
    val reviLogin = unary(REVI_SERVICE, "Login", text, text)
    val reviUploadUrl = unary(REVI_SERVICE, "GetUploadUrl", empty, struct)
    val reviUploadAudioUrl = unary(REVI_SERVICE, "GetUploadAudioUrl", empty, struct)
    val swapImage = unary(REVI_SERVICE, "SwapImage", SwapImageRequest.getDefaultInstance(), text)
    val swapImageStatus = unary(REVI_SERVICE, "GetSwapImageStatus", text, struct)

    /**
     * Opened on first use and then shared by every call; usePlaintext means no TLS on this
     * connection.
     */
    val channel: ManagedChannel by lazy {
        OkHttpChannelBuilder.forAddress(Constants.GRPC_HOST, Constants.GRPC_PORT).usePlaintext().build()
    }

    /**
     * One blocking call (run it on IO). The reply goes to onSuccess, any call error to onFailure, both
     * on the calling thread; an exception thrown by a handler is not caught here.
     */
    fun <Q, R> call(
        method: MethodDescriptor<Q, R>, request: Q, token: String?,
        onSuccess: (R) -> Unit, onFailure: (Throwable) -> Unit
    ) {
        // Only the call sits inside the try, so onFailure fires for header, channel or status
        // errors, and never for a throw inside onSuccess.
        val reply = try {
            val headers = Metadata()
            if (token != null) headers.put(AUTHORIZATION, "Bearer $token")
            // The interceptor wraps the shared channel for this call only; the shared channel
            // itself keeps no headers.
            val channel = ClientInterceptors.intercept(channel, MetadataUtils.newAttachHeadersInterceptor(headers))
            // Once the 30 s deadline passes, the call throws a StatusRuntimeException with
            // DEADLINE_EXCEEDED, which lands in onFailure.
            ClientCalls.blockingUnaryCall(
                channel, method, CallOptions.DEFAULT.withDeadlineAfter(30, TimeUnit.SECONDS), request
            )
        } catch (e: Exception) {
            onFailure(e)
            return
        }
        onSuccess(reply)
    }

    /**
     * Each pair becomes a string Value; a repeated key keeps the last value, since putFields
     * replaces.
     */
    fun struct(vararg fields: Pair<String, String>): Struct = Struct.newBuilder().apply {
        for ((key, value) in fields) putFields(key, Value.newBuilder().setStringValue(value).build())
    }.build()

    /**
     * A missing key, or a Value that is not a string, reads as "" and never as null.
     */
    fun field(struct: Struct, key: String): String = struct.fieldsMap[key]?.stringValue ?: ""
}
