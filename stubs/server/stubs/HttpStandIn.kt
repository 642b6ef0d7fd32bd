// Stands in for every HTTP service the app calls through utils.Constants, on 127.0.0.1:18080:
// the data service (gallery and tool lists, root), FJoy (/fjoy/ and the root /v4/downLoad/),
// FaceSwap2 (/faceswap2/), FMod (/fmod/), sign-up (/signup/), the photo tools verify/enhance/restore
// (/tools/), the upload storage (/storage/) and the media hosts (/cdn/, /media/, /assets/).
// It checks what each request carries and answers a refusal in the shape the app reads. Swap jobs
// cannot swap faces: a job's result is one of its inputs, ready from the second status poll on.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

/**
 * Uploaded files, shared by the HTTP and gRPC stand-ins. PUT /storage/{name} stores, GET serves.
 */
object Storage {
    private val files = ConcurrentHashMap<String, ByteArray>()

    fun put(name: String, bytes: ByteArray) {
        files[name] = bytes
    }

    fun get(name: String): ByteArray? = files[name]

    fun url(name: String): String = "http://127.0.0.1:${HttpStandIn.PORT}/storage/$name"
}

object HttpStandIn {
    const val PORT = 18080
    private const val HOST = "http://127.0.0.1:$PORT"
    private val CLIENT_FIELDS = listOf("appVersion", "appTime", "pkgName", "channelName", "lang", "version")
    private val FMOD_HEADERS = listOf("sign", "timestamp", "version", "userid")
    private val TOOL_HEADERS = listOf("user-agent", "x-device-info")
    private val PHOTO_TOOL_HEADERS = TOOL_HEADERS + listOf("authorization", "x-integrity-token")

    private val gson = Gson()

    /** Path prefixes that answer 503 while a test has put them here, so the app's error paths run. */
    val outage: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** While a test sets this, swap jobs stay unfinished however often they are polled. */
    @Volatile var stalled = false
    private val counter = AtomicInteger()
    private val jobs = ConcurrentHashMap<String, Job>()
    private var server: HttpServer? = null

    /** stubs/data, found from the repository root or from a module folder. */
    private val dataDir: File by lazy {
        System.getProperty("stubs.data")?.let { File(it) }
            ?: listOf("stubs/data", "../stubs/data").map { File(it) }.firstOrNull { it.isDirectory }
            ?: File("stubs/data")
    }

    private class Job(val result: String) {
        private val polls = AtomicInteger()

        /** Not ready at the first poll, ready from the second on (never while stalled). */
        fun poll(): Boolean = polls.incrementAndGet() > 1 && !stalled
    }

    private class Part(val filename: String?, val bytes: ByteArray) {
        val text: String get() = String(bytes, Charsets.UTF_8)
    }

    private class Req(val ex: HttpExchange) {
        val method: String = ex.requestMethod
        val query = parseForm(ex.requestURI.rawQuery ?: "")
        val body: ByteArray = ex.requestBody.readBytes()
        val contentType: String = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val form by lazy {
            if (contentType.startsWith("application/x-www-form-urlencoded")) parseForm(String(body, Charsets.UTF_8))
            else emptyMap()
        }
        val parts by lazy { multipart(contentType, body) }
        val json: JsonObject? by lazy {
            if (!contentType.startsWith("application/json")) null
            else runCatching { JsonParser().parse(String(body, Charsets.UTF_8)).asJsonObject }.getOrNull()
        }

        fun header(name: String): String? = ex.requestHeaders.getFirst(name)
        fun field(name: String): String? = form[name]?.firstOrNull()
        fun str(name: String): String? = json?.get(name)?.takeIf { it.isJsonPrimitive }?.asString
    }

    @Synchronized
    fun start() {
        if (server != null) return
        val http = try {
            HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0)
        } catch (e: BindException) {
            // Another copy (a second Robolectric sandbox, or another JVM) already answers on this port.
            System.err.println("HttpStandIn: port $PORT is in use; the server already there answers")
            return
        }
        server = http.apply {
            createContext("/") { ex ->
                try {
                    answer(ex)
                } catch (e: Exception) {
                    e.printStackTrace()
                    runCatching { send(ex, 500, ByteArray(0), "text/plain") }
                } finally {
                    ex.close()
                }
            }
            executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "http-stand-in").apply { isDaemon = true } }
            start()
        }
    }

    private fun answer(ex: HttpExchange) {
        val path = ex.requestURI.path
        val req = Req(ex)
        if (outage.any { path.startsWith(it) }) return reply(ex, mapOf("error" to "service unavailable"), 503)
        when {
            path.startsWith("/api/lorrivio/") -> data(req, path.removePrefix("/api/lorrivio/"))
            path.startsWith("/v4/downLoad/") -> fjoyStatus(req, path.removePrefix("/v4/downLoad/"))
            path.startsWith("/fjoy/") -> fjoy(req, path.removePrefix("/fjoy/"))
            path.startsWith("/faceswap2/") -> faceSwap2(req, path.removePrefix("/faceswap2/"))
            path.startsWith("/fmod/") -> fmod(req, path.removePrefix("/fmod/"))
            path.startsWith("/signup/") -> signUp(req, path.removePrefix("/signup/"))
            path.startsWith("/tools/") -> tools(req, path.removePrefix("/tools/"))
            path.startsWith("/storage/") -> storage(req, path.removePrefix("/storage/"))
            listOf("/cdn/", "/media/", "/assets/").any { path.startsWith(it) } -> media(req, path)
            else -> reply(ex, mapOf("error" to "no such path"), 404)
        }
    }

    // ---- data service: top-level JSON arrays, lists paged by `page` ----

    private fun data(req: Req, sub: String) {
        if (req.method != "GET") return reply(req.ex, mapOf("error" to "GET only"), 405)
        when (sub) {
            "GetItemPhoto3.php" -> page(req, "photos.json", 3)
            "GetItemAnimator3.php" -> page(req, "animators.json", 2)
            "GetItemVideo3.php" -> page(req, "videos.json", 2)
            "GetItemTool3.php" -> sendFile(req.ex, File(dataDir, "tools.json"))
            else -> {
                val m = Regex("(animator2?|video2?)/([A-Za-z0-9_-]+)\\.json").matchEntire(sub)
                    ?: return reply(req.ex, mapOf("error" to "no such list"), 404)
                sendFile(req.ex, File(dataDir, "${m.groupValues[1]}/${m.groupValues[2]}.json"))
            }
        }
    }

    private fun page(req: Req, file: String, size: Int) {
        val page = req.query["page"]?.firstOrNull()?.toIntOrNull()
        if (page == null || page < 1) return reply(req.ex, mapOf("error" to "page must be a number from 1"), 400)
        val all = JsonParser().parse(File(dataDir, file).readText()).asJsonArray
        val out = JsonArray()
        for (i in (page - 1) * size until minOf(page * size, all.size())) out.add(all[i])
        reply(req.ex, out)
    }

    private fun sendFile(ex: HttpExchange, file: File) {
        if (!file.isFile) return reply(ex, mapOf("error" to "not found"), 404)
        send(ex, 200, file.readBytes(), "application/json; charset=utf-8")
    }

    // ---- FJoy: multipart uploads signed over `decrypt`, jobs polled at the root /v4/downLoad/{id} ----

    private fun fjoy(req: Req, sub: String) {
        if (req.method != "POST") return reply(req.ex, mapOf("error" to "POST only"), 405)
        when (sub) {
            "v4/getUuid/" -> {
                val missing = CLIENT_FIELDS.firstOrNull { req.field(it).isNullOrEmpty() }
                if (missing != null) return fjoyRefuse(req, "missing field $missing")
                val id = UUID.nameUUIDFromBytes((req.field("pkgName") + req.field("appTime")).toByteArray())
                reply(req.ex, mapOf("success" to true, "data" to id.toString(), "currentTime" to System.currentTimeMillis()))
            }
            // The face is imageFile, the template modelFile; the "swap" gives back the template.
            "v3/changeFacePic" -> fjoyJob(req, CLIENT_FIELDS + listOf("imageFileName", "modelFileName"),
                listOf("imageFile", "modelFile"), "modelFile")
            "v1/animeAvatar" -> fjoyJob(req, CLIENT_FIELDS + listOf("imageFileName", "mattingType"),
                listOf("head_img"), "head_img")
            "v3/changeFaceVideo" -> fjoyJob(req, listOf("imageFileName"), listOf("imageFile"), "imageFile")
            else -> reply(req.ex, mapOf("error" to "no such path"), 404)
        }
    }

    private fun fjoyJob(req: Req, fields: List<String>, files: List<String>, result: String) {
        val parts = req.parts
        val missing = (fields + listOf("decrypt", "sign")).firstOrNull { parts[it]?.text.isNullOrEmpty() }
            ?: files.firstOrNull { parts[it]?.filename == null || parts[it]!!.bytes.isEmpty() }
        if (missing != null) return fjoyRefuse(req, "missing field $missing")
        val decrypt = parts.getValue("decrypt").text
        if (sha256Hex(decrypt) != parts.getValue("sign").text) return fjoyRefuse(req, "sign does not match decrypt")
        val plain = runCatching { String(Base64.getDecoder().decode(decrypt), Charsets.UTF_8) }.getOrNull()
        if (plain == null || !plain.startsWith("id=") || plain.split('&').any { '=' !in it }) {
            return fjoyRefuse(req, "decrypt is not id=<id>&key=value")
        }
        val stored = files.associateWith { store(parts.getValue(it)) }
        reply(req.ex, mapOf("success" to true, "data" to newJob("fj", Storage.url(stored.getValue(result)))))
    }

    private fun fjoyStatus(req: Req, id: String) {
        if (req.method != "POST") return reply(req.ex, mapOf("error" to "POST only"), 405)
        val job = job("fj", id) ?: return reply(req.ex, mapOf("success" to false, "data" to "", "message" to "unknown task"), 404)
        if (job.poll()) reply(req.ex, mapOf("success" to true, "data" to job.result))
        else reply(req.ex, mapOf("success" to false, "data" to "", "message" to "processing"))
    }

    private fun fjoyRefuse(req: Req, message: String) =
        reply(req.ex, mapOf("success" to false, "data" to "", "message" to message))

    // ---- FaceSwap2: upload, face boxes, generate (single and multi), status; results under files/ ----

    private fun faceSwap2(req: Req, sub: String) {
        if (req.method == "GET" && sub.startsWith("files/")) return serveStored(req, sub.removePrefix("files/"))
        if (req.method != "POST") return reply(req.ex, mapOf("error" to "POST only"), 405)
        if (sub == "api/upload_img") {
            val file = req.parts["file"]?.takeIf { it.filename != null && it.bytes.isNotEmpty() }
                ?: return fs2Refuse(req, "missing file")
            return reply(req.ex, mapOf("code" to 200, "data" to Storage.url(store(file)), "message" to "ok"))
        }
        val json = req.json ?: return fs2Refuse(req, "a JSON body with Content-Type application/json is required")
        when (sub) {
            "api/extract_face" -> {
                val url = req.str("img_url") ?: return fs2Refuse(req, "missing img_url")
                val bytes = storedName(url)?.let { Storage.get(it) } ?: mediaFile(url.removePrefix(HOST))?.readBytes()
                    ?: return fs2Refuse(req, "image not found")
                val image = runCatching { ImageIO.read(ByteArrayInputStream(bytes)) }.getOrNull()
                    ?: return fs2Refuse(req, "not an image")
                // Two boxes [left, top, right, bottom], one in each half of the picture.
                val w = image.width
                val h = image.height
                val boxes = listOf(listOf(w / 16, h / 4, w / 2 - w / 16, h * 3 / 4), listOf(w / 2 + w / 16, h / 4, w - w / 16, h * 3 / 4))
                reply(req.ex, mapOf("code" to 200, "data" to boxes, "message" to "ok"))
            }
            "api/generate_face" -> {
                val source = req.str("source_image")?.let { storedName(it) } ?: return fs2Refuse(req, "source_image was not uploaded")
                if (req.str("face_image")?.let { storedName(it) } == null) return fs2Refuse(req, "face_image was not uploaded")
                reply(req.ex, mapOf("code" to 200, "message" to "ok", "data" to mapOf(
                    "face_image" to req.str("face_image"), "queue_len" to 0, "rank" to 0,
                    "source_image" to req.str("source_image"), "task_id" to newJob("fs", source)
                )))
            }
            "api/generate_multi_face" -> {
                val source = req.str("source_image")?.let { storedName(it) } ?: return fs2Refuse(req, "source_image was not uploaded")
                val faces = json.get("face_image")?.takeIf { it.isJsonArray }?.asJsonArray
                if (faces == null || faces.size() == 0) return fs2Refuse(req, "face_image must list faces")
                for (f in faces) {
                    val o = f.takeIf { it.isJsonObject }?.asJsonObject
                    val url = o?.get("url")?.takeIf { it.isJsonPrimitive }?.asString
                    val index = o?.get("index")?.takeIf { it.isJsonPrimitive }?.asString?.toIntOrNull()
                    if (url == null || storedName(url) == null || index == null || index < 0) {
                        return fs2Refuse(req, "each face needs an uploaded url and an index from 0")
                    }
                }
                reply(req.ex, mapOf("code" to 200, "message" to "ok", "data" to mapOf(
                    "face_image" to faces, "queue_len" to 0, "rank" to 0,
                    "source_image" to req.str("source_image"), "task_id" to newJob("fs", source)
                )))
            }
            "api/check_status" -> {
                val id = req.str("task_id") ?: return fs2Refuse(req, "missing task_id")
                val job = job("fs", id) ?: return reply(req.ex, mapOf("code" to 404, "message" to "unknown task"))
                val ready = job.poll()
                reply(req.ex, mapOf("code" to 200, "message" to "ok", "data" to mapOf(
                    "queue_len" to 0, "rank" to 0, "status" to if (ready) 2 else 1,
                    "result_image" to if (ready) "files/${job.result}" else null
                )))
            }
            else -> reply(req.ex, mapOf("error" to "no such path"), 404)
        }
    }

    private fun fs2Refuse(req: Req, message: String) = reply(req.ex, mapOf("code" to 400, "message" to message))

    // ---- FMod: headers sign/timestamp/version/userid on every call ----

    private fun fmod(req: Req, sub: String) {
        if (req.method != "POST") return reply(req.ex, mapOf("error" to "POST only"), 405)
        val badHeader = FMOD_HEADERS.firstOrNull { req.header(it).isNullOrEmpty() }
            ?: "timestamp".takeIf { req.header("timestamp")?.toLongOrNull() == null }
        when (sub) {
            "file/style/multipleUpload" -> {
                val refuse = { m: String -> reply(req.ex, mapOf("code" to 400, "urls" to emptyList<String>(), "message" to m)) }
                if (badHeader != null) return refuse("bad header $badHeader")
                if (req.query["cp"]?.firstOrNull().isNullOrEmpty() || req.query["platform"]?.firstOrNull().isNullOrEmpty()) {
                    return refuse("missing cp or platform")
                }
                val file = req.parts["files"]?.takeIf { it.filename != null && it.bytes.isNotEmpty() } ?: return refuse("missing files")
                reply(req.ex, mapOf("code" to 200, "urls" to listOf(Storage.url(store(file)))))
            }
            "style/v1/videoFaceFusion" -> {
                val refuse = { m: String -> reply(req.ex, mapOf("code" to 400, "message" to m)) }
                if (badHeader != null) return refuse("bad header $badHeader")
                val missing = listOf("cp", "platform", "projectId", "modelId", "templateId", "level")
                    .firstOrNull { req.field(it).isNullOrEmpty() }
                if (missing != null) return refuse("missing field $missing")
                val template = videoTemplate(req.field("templateId")!!) ?: return refuse("unknown templateId")
                if (template.get("modelId").asString != req.field("modelId") || template.get("projectId").asString != req.field("projectId")) {
                    return refuse("modelId or projectId does not belong to the template")
                }
                val urls = req.form["imageUrls"].orEmpty()
                if (urls.size != template.getAsJsonArray("faces").size() || urls.any { storedName(it) == null }) {
                    return refuse("imageUrls must give one uploaded face per template face")
                }
                // The "swapped" video is the template video itself.
                reply(req.ex, mapOf("code" to 200, "data" to mapOf("jobId" to newJob("fm", template.get("video").asString))))
            }
            "style/v1/queryVideoFaceFusion" -> {
                // Refusals answer HTTP 200 with their code in c, which the app reads as a failed job.
                if (badHeader != null) return reply(req.ex, mapOf("c" to 400, "m" to "bad header $badHeader"))
                val missing = listOf("cp", "platform", "jobId").firstOrNull { req.field(it).isNullOrEmpty() }
                if (missing != null) return reply(req.ex, mapOf("c" to 400, "m" to "missing field $missing"))
                val job = job("fm", req.field("jobId")!!) ?: return reply(req.ex, mapOf("c" to 404, "m" to "unknown job"))
                val url = if (job.poll()) job.result else ""
                reply(req.ex, mapOf("c" to 200, "d" to mapOf("videoFaceFusionOutput" to mapOf("videoUrl" to url))))
            }
            else -> reply(req.ex, mapOf("error" to "no such path"), 404)
        }
    }

    private fun videoTemplate(templateId: String): JsonObject? =
        File(dataDir, "video").listFiles { f -> f.name.endsWith(".json") }.orEmpty().asSequence()
            .flatMap { JsonParser().parse(it.readText()).asJsonArray.map { e -> e.asJsonObject } }
            .firstOrNull { it.get("templateId").asString == templateId }

    // ---- sign-up: anonymous account, answers an id token ----

    private fun signUp(req: Req, sub: String) {
        if (sub != "relyingparty/signupNewUser") return reply(req.ex, mapOf("error" to "no such path"), 404)
        if (req.method != "POST") return reply(req.ex, mapOf("error" to "POST only"), 405)
        val refuse = { m: String -> reply(req.ex, mapOf("error" to mapOf("code" to 400, "message" to m)), 400) }
        if (req.query["key"]?.firstOrNull().isNullOrEmpty()) return refuse("API key missing")
        val clientType = req.str("clientType")
        if (clientType.isNullOrEmpty()) return refuse("clientType missing")
        val localId = "user${counter.incrementAndGet()}"
        // The idToken here is only base64url of clientType:localId and no refreshToken is sent,
        // unlike the Identity Toolkit signupNewUser endpoint, which answers a signed JWT id token
        // together with a refresh token.
        reply(req.ex, mapOf(
            "kind" to "identitytoolkit#SignupNewUserResponse", "localId" to localId, "expiresIn" to "3600",
            "idToken" to Base64.getUrlEncoder().withoutPadding().encodeToString("$clientType:$localId".toByteArray())
        ))
    }

    // ---- photo tools: integrity verify, enhance, restore (the result is the uploaded image) ----

    private fun tools(req: Req, sub: String) {
        if (req.method != "POST") return reply(req.ex, mapOf("error" to "POST only"), 405)
        val refuse = { m: String -> reply(req.ex, mapOf("code" to 400, "message" to m), 400) }
        when (sub) {
            "integrity-service/v1/verify" -> {
                TOOL_HEADERS.firstOrNull { req.header(it).isNullOrEmpty() }?.let { return refuse("missing header $it") }
                val payload = req.field("payload")
                if (payload.isNullOrEmpty()) return refuse("missing field payload")
                reply(req.ex, mapOf("token" to "itk-" + sha256Hex(payload).take(24)))
            }
            "api/enhance/v2/pro", "api/restore/v1" -> {
                PHOTO_TOOL_HEADERS.firstOrNull { req.header(it).isNullOrEmpty() }?.let { return refuse("missing header $it") }
                if (req.header("x-purchase-token") == null) return refuse("missing header x-purchase-token")
                if (sub.startsWith("api/enhance") && req.parts["zoom"]?.text?.toIntOrNull() == null) {
                    return refuse("zoom must be a number")
                }
                val image = req.parts["image"]?.takeIf { it.filename != null && it.bytes.isNotEmpty() }
                    ?: return refuse("missing image")
                reply(req.ex, mapOf("code" to 200, "url" to Storage.url(store(image))))
            }
            else -> reply(req.ex, mapOf("error" to "no such path"), 404)
        }
    }

    // ---- storage and media ----

    private fun storage(req: Req, name: String) {
        if (name.isEmpty() || '/' in name) return reply(req.ex, mapOf("error" to "bad name"), 400)
        when (req.method) {
            "PUT" -> {
                if (req.body.isEmpty()) return reply(req.ex, mapOf("error" to "empty body"), 400)
                Storage.put(name, req.body)
                send(req.ex, 200, ByteArray(0), "text/plain")
            }
            "GET" -> serveStored(req, name)
            else -> reply(req.ex, mapOf("error" to "GET or PUT only"), 405)
        }
    }

    private fun serveStored(req: Req, name: String) {
        val bytes = Storage.get(name) ?: return reply(req.ex, mapOf("error" to "not found"), 404)
        send(req.ex, 200, bytes, sniff(bytes))
    }

    private fun media(req: Req, path: String) {
        if (req.method != "GET") return reply(req.ex, mapOf("error" to "GET only"), 405)
        val file = mediaFile(path) ?: return reply(req.ex, mapOf("error" to "not found"), 404)
        val bytes = file.readBytes()
        send(req.ex, 200, bytes, sniff(bytes))
    }

    /** A media path is answered by kind: .jpg photos, other images and .mp4 videos, picked by path. */
    private fun mediaFile(path: String): File? {
        val prefix = when (path.substringAfterLast('.').lowercase()) {
            "jpg", "jpeg" -> "photo_"
            "png", "webp", "gif" -> "picture_"
            "mp4" -> "clip"
            else -> return null
        }
        if (listOf("/cdn/", "/media/", "/assets/").none { path.startsWith(it) }) return null
        val pool = File(dataDir, "media").listFiles { f -> f.name.startsWith(prefix) }.orEmpty().sortedBy { it.name }
        return pool.getOrNull(Math.floorMod(path.hashCode(), maxOf(pool.size, 1)))
    }

    // ---- helpers ----

    private fun store(part: Part): String {
        val name = "${counter.incrementAndGet()}_" + (part.filename ?: "file").replace(Regex("[^A-Za-z0-9._-]"), "_")
        Storage.put(name, part.bytes)
        return name
    }

    /** The Storage name a URL (or bare name) refers to, if that file was uploaded. */
    private fun storedName(url: String): String? =
        url.substringAfterLast('/').takeIf { it.isNotEmpty() && Storage.get(it) != null }

    private fun newJob(prefix: String, result: String): String {
        val id = "$prefix-${counter.incrementAndGet()}"
        jobs[id] = Job(result)
        return id
    }

    private fun job(prefix: String, id: String): Job? = if (id.startsWith("$prefix-")) jobs[id] else null

    private fun sha256Hex(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    private fun sniff(b: ByteArray): String = when {
        b.size > 3 && b[0] == 0xFF.toByte() && b[1] == 0xD8.toByte() -> "image/jpeg"
        b.size > 8 && b[1] == 'P'.code.toByte() && b[2] == 'N'.code.toByte() && b[3] == 'G'.code.toByte() -> "image/png"
        b.size > 12 && String(b, 4, 4, Charsets.ISO_8859_1) == "ftyp" -> "video/mp4"
        else -> "application/octet-stream"
    }

    private fun reply(ex: HttpExchange, body: Any, status: Int = 200) =
        send(ex, status, gson.toJson(body).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    private fun parseForm(s: String): Map<String, List<String>> =
        s.split('&').filter { it.isNotEmpty() }.map {
            URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        }.groupBy({ it.first }, { it.second })

    private fun multipart(contentType: String, body: ByteArray): Map<String, Part> {
        val boundary = contentType.substringAfter("boundary=", "").substringBefore(';').trim('"')
        if (!contentType.startsWith("multipart/form-data") || boundary.isEmpty()) return emptyMap()
        // ISO-8859-1 maps each byte to one char, so file bytes survive the split unchanged.
        val text = String(body, Charsets.ISO_8859_1)
        val parts = HashMap<String, Part>()
        for (chunk in text.split("--$boundary")) {
            val headEnd = chunk.indexOf("\r\n\r\n")
            if (headEnd < 0) continue
            val disposition = chunk.substring(0, headEnd).lines()
                .firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) } ?: continue
            val name = Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
            val filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            parts[name] = Part(filename, chunk.substring(headEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }
        return parts
    }
}
