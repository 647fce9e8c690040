package com.quamemex.fq.other.ui.netcheck

import com.welvoria.ll.git.base_logic.ext.getUrlHost
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Command-line network checks for the diagnosis steps.
 */
object NetCheckTools {

    /**
     * Trace route by pinging [url]'s host with a growing TTL, from [startTtl] up to [maxHops]:
     * each hop reports one line ("ttl  address  time") to [listener]; the route ends at the host
     * or after [maxHops]. [resolve] also names the host's address in the first line; [timeout]
     * is the wait per hop in seconds. Runs on its own thread once [execute] is called.
     */
    class TraceRouteTask(
        private val url: String,
        private val maxHops: Int,
        private val startTtl: Int,
        private val resolve: Boolean,
        private val timeout: Int,
        private val listener: INetCheckResultListener
    ) {
        fun execute() {
            Thread { run() }.start()
        }

        private fun run() {
            val host = url.getUrlHost()
            try {
                val target = java.net.InetAddress.getByName(host).hostAddress
                if (resolve) listener.shotLine("traceroute to $host ($target), $maxHops hops max")
                for (ttl in startTtl..maxHops) {
                    val start = System.currentTimeMillis()
                    val out = exec("ping -c 1 -t $ttl -W $timeout $host")
                    val hop = Regex("[Ff]rom ([\\w.:-]+)").find(out)?.groupValues?.get(1)?.removeSuffix(":")
                        ?: if (out.contains("bytes from")) target else null
                    if (hop == null) {
                        listener.shotLine("$ttl  *")
                        continue
                    }
                    listener.shotLine("$ttl  $hop  ${System.currentTimeMillis() - start}ms")
                    if (hop == target || hop == host) break
                }
            } catch (e: Exception) {
                listener.shotLine("Exception(tracert) : ${e.message}")
            }
            listener.onEnd()
        }

        private fun exec(cmd: String): String {
            val process = Runtime.getRuntime().exec(cmd)
            return try {
                BufferedReader(InputStreamReader(process.inputStream)).use { it.readText() }
            } finally {
                process.destroy()
            }
        }
    }
}
