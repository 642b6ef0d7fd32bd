// Starts the stand-ins for every outside service the app calls (see utils.Constants): the HTTP
// services on 127.0.0.1:18080 and the gRPC login/swap service on 127.0.0.1:18081.
package stubs

import java.io.IOException

object StandIns {
    private var started = false

    /**
     * Safe to call from every test: the servers start once. Each Robolectric sandbox loads its own
     * copy of this class; when a port is already taken (by another sandbox's copy or another JVM),
     * the server already there answers.
     */
    @Synchronized
    fun start() {
        if (started) return
        HttpStandIn.start()
        try {
            GrpcStandIn.start()
        } catch (e: IOException) {
            System.err.println("GrpcStandIn: port in use; the server already there answers (${e.message})")
        }
        started = true
    }
}
