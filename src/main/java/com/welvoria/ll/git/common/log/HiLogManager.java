/*
 * Keeps the log configuration and the printer list in a single static instance. getInstance()
 * returns null until init() is called, and each later init() replaces the instance. getPrinters()
 * exposes the live internal list, which addPrinter and removePrinter change.
 */
package com.welvoria.ll.git.common.log;

import java.util.ArrayList;
import java.util.List;

public class HiLogManager {

    private static HiLogManager instance;

    private HiLogConfig config;
    private List<HiLogPrinter> printers = new ArrayList<>();

    private HiLogManager(HiLogConfig config, List<HiLogPrinter> printers
    ) {
        this.config = config;
        // The caller's printers are copied into this manager's own list, so later changes to the
        // caller's list do not reach it. A null list throws here.
        this.printers.addAll(printers);
    }

    public static HiLogManager getInstance() {
        return instance;
    }

    public static void init(HiLogConfig config, List<HiLogPrinter> printers) {
        instance = new HiLogManager(config, printers);
    }

    public HiLogConfig getConfig() {
        return config;
    }

    public List<HiLogPrinter> getPrinters() {
        return printers;
    }

    public void addPrinter(HiLogPrinter printer) {
        this.printers.add(printer);

    }

    public void removePrinter(HiLogPrinter printer) {
        if (this.printers != null) {
            this.printers.remove(printer);

        }
    }
}
