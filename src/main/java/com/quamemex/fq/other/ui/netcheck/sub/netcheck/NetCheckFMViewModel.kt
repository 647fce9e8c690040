/*
 * Pings a URL's host in a background coroutine and passes each output line to a listener as it is
 * read. startPing starts the work, and execCmd launches the process and drains stdout and then
 * stderr through inputStream2String. Both methods append to the shared sb buffer, so execCmd can
 * tell afterwards whether anything was produced. If nothing was read or the launch threw, a
 * fallback message goes out as a single line, and onEnd follows.
 */
package com.quamemex.fq.other.ui.netcheck.sub.netcheck

import com.quamemex.fq.other.ui.netcheck.INetCheckResultListener
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.ext.getUrlHost
import com.welvoria.ll.git.base_logic.ext.nullSafe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.PrintWriter
import java.io.StringWriter

class NetCheckFMViewModel(val repo: NetCheckFMRepository) : MViewModel() {

    var listener: INetCheckResultListener? = null
    /**
     * Reused between runs and cleared at the start of each execCmd, so it holds only the latest
     * command's output.
     */
    private var sb: StringBuilder? = null

    /**
     * The host is extracted from url before pinging, and the command runs on the IO dispatcher
     * so the blocking read stays off the main thread.
     */
    fun startPing(url: String, count: Int = 10) {
        launch {
            withContext(Dispatchers.IO) {
                pingIp(url.getUrlHost(), count)
            }
        }
    }

    private fun pingIp(host: String, count: Int) {
        // For example, count 3 and host example.org give "ping -c 3 example.org".
        execCmd("ping -c $count $host", "ping")
    }

    private fun execCmd(cmd: String, tag: String) {

        if (sb == null) {
            sb = StringBuilder()
        }
        sb?.clear()
        val process: Process
        var strResult = ""
        try {
            process = Runtime.getRuntime().exec(cmd)
            // stdout is read to its end before stderr is opened, so any stderr lines arrive after
            // all normal output.
            inputStream2String(process.inputStream)
            inputStream2String(process.errorStream)
            if (sb.toString().isEmpty()) {
                strResult = "Succeed : " + tag + " failed . "
            }
            process.destroy()
        } catch (e: Exception) {
            val writer: StringWriter = StringWriter()
            val pw: PrintWriter = PrintWriter(writer)
            e.printStackTrace(pw)
            // The full stack trace becomes the fallback text that is reported below.
            strResult = "Exception(" + tag + ") : " + writer.toString()
            try {
                pw.close()
                writer.close()
            } catch (e1: Exception) {
            }
        }
        // Nothing was read from the process: report the fallback result instead
        if (sb.toString().isEmpty()) {
            sb?.append(strResult)
            listener?.shotLine(sb.toString())
        }
        listener?.onEnd()
    }

    private fun inputStream2String(iStream: InputStream?) {
        if (iStream == null) {
            return
        }
        try {
            BufferedReader(InputStreamReader(iStream)).use { reader ->
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    sb?.append(
                        line.toString() + "\n"
                    )

                    // Each line goes to the listener as soon as it is read, not after the process
                    // finishes.
                    listener?.shotLine(line.nullSafe())
                }
                reader.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A read failure is also recorded in sb, so execCmd does not add its fallback
            // afterwards.
            sb?.append(
                "Exception:" + e.message + "\n"
            )

            listener?.shotLine(("Exception:" + e.message).nullSafe())
        } finally {
            iStream.close()
        }
    }
}
