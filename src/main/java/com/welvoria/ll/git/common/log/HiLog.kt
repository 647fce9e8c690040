/*
 * Logs messages at Android log levels through the shared HiLogManager and creates that manager
 * with defaults on first use. Every level method calls check() and then log(). log() asks the
 * config whether to log, may prepend a thread line and a cropped stack trace, builds the body with
 * parseBody and sends the text to each printer.
 */
package com.welvoria.ll.git.common.log

import android.util.Log

object HiLog {
    // Package prefix of this class, cropped out of logged stack traces
    private val HI_LOG_PACKAGE = HiLog::class.java.name.let { name ->
        name.substring(0, name.lastIndexOf('.') + 1)
    }

    /**
     * Creates the manager once with HiDefaultConfig and a console printer, and otherwise leaves
     * the existing instance alone.
     */
    private fun check() {
        if (HiLogManager.getInstance() == null) {
            HiLogManager.init(HiDefaultConfig(), listOf<HiLogPrinter>(HiConsolePrinter()))
        }
    }

    @JvmStatic
    fun v(vararg contents: Any) {
        check()
        log(Log.VERBOSE, contents = *contents)
    }

    @JvmStatic
    fun vt(tag: String, vararg contents: Any) {
        check()
        log(Log.VERBOSE, tag, contents = *contents)
    }

    @JvmStatic
    fun d(vararg contents: Any) {
        check()
        log(Log.DEBUG, contents = *contents)
    }

    @JvmStatic
    fun dt(tag: String, vararg contents: Any) {
        check()
        log(Log.DEBUG, tag, contents = *contents)
    }

    @JvmStatic
    fun i(vararg contents: Any) {
        check()
        log(Log.INFO, contents = *contents)
    }

    @JvmStatic
    fun it(tag: String, vararg contents: Any) {
        check()
        log(Log.INFO, tag, contents = *contents)
    }

    @JvmStatic
    fun w(vararg contents: Any) {
        check()
        log(Log.WARN, contents = *contents)
    }

    @JvmStatic
    fun wt(tag: String, vararg contents: Any) {
        check()
        log(Log.WARN, tag, contents = *contents)
    }

    @JvmStatic
    fun e(vararg contents: Any) {
        check()
        log(Log.ERROR, contents = *contents)
    }

    @JvmStatic
    fun et(tag: String, vararg contents: Any) {
        check()
        log(Log.ERROR, tag, contents = *contents)
    }

    /**
     * contents follows parameters that have defaults, so Kotlin callers keep the default thread
     * and throwable only by passing contents by name.
     */
    @JvmStatic
    fun etTT(
        tag: String,
        thread: Thread = Thread.currentThread(),
        throwable: Throwable = Throwable(),
        vararg contents: Any
    ) {
        check()
        log(Log.ERROR, tag, thread = thread, throwable = throwable, contents = *contents)
    }

    @JvmStatic
    fun eTT(
        thread: Thread = Thread.currentThread(),
        throwable: Throwable = Throwable(),
        vararg contents: Any
    ) {
        check()
        log(Log.ERROR, thread = thread, throwable = throwable, contents = *contents)
    }

    @JvmStatic
    fun a(vararg contents: Any) {
        check()
        log(Log.ASSERT, contents = *contents)
    }

    @JvmStatic
    fun at(tag: String, vararg contents: Any) {
        check()
        log(Log.ASSERT, tag, contents = *contents)
    }

    /**
     * When tag and config are omitted, their defaults call HiLogManager.getInstance(), so check()
     * must run first or both must be passed.
     */
    @JvmStatic
    fun log(
        type: Int,
        tag: String = HiLogManager.getInstance().config.globalTag,
        config: HiLogConfig = HiLogManager.getInstance().config,
        thread: Thread = Thread.currentThread(),
        throwable: Throwable = Throwable(),
        vararg contents: Any,
    ) {
        if (!config.enable()) return

        val trace = StringBuilder()
        if (config.includeThread(type)) {
            trace.append(HiLogConfig.HI_THREAD_FORMATTER.format(thread)).append("\n")
        }

        // With HiDefaultConfig, a WARN line gets stack depth 2, an ERROR line gets depth 5, and
        // other levels get no trace.
        if (config.stackTraceDepth(type) > 0) {
            trace.append(
                HiLogConfig.HI_STACK_TRACE_FORMATTER.format(
                    HiStackTraceUtil.getCroppedRealStackTrack(
                        throwable.stackTrace, config.ignorePackages()
                            .apply {
                                // Adds this logger's package to the config's returned set, so
                                // HiLog's own frames are among those cropped.
                                add(HI_LOG_PACKAGE)
                            }.toList(),
                        config.stackTraceDepth(type)
                    )
                )
            )
                .append("\n")
        }

        trace.append("${parseBody(contents, config)}".replace("\\\"", "\""))

        // Printers set on the config take precedence over the manager's list, and a null manager
        // list means nothing is printed.
        val printers = if (config.printers() != null) listOf(*config.printers()) else HiLogManager.getInstance().printers
        printers?.forEach { printer ->
            try {
                printer.print(config, type, tag, trace.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun parseBody(contents: Array<out Any>, config: HiLogConfig): String {
        // With a JSON parser, a lone String is returned unchanged, and anything else, even a
        // single object, is serialized as the whole contents array.
        config.injectJsonParser()?.let {
            if (contents.size == 1 && contents[0] is String) {
                return contents[0] as String
            }
            return config.injectJsonParser().toJson(contents)
        }
        // Without a parser, items are joined with semicolons: ("a", 1) gives "a;1", and no items
        // give an empty string.
        val sb = StringBuilder()
        contents.forEach {
            sb.append("$it;")
        }
        sb.run {
            if (isNotEmpty())
                deleteCharAt(length - 1)

        }
        return sb.toString()
    }
}
