package com.welvoria.git.ll.thread;

public final class R {
    private R() {
    }
}
