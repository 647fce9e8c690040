package com.welvoria.git.ll.pay;

public final class R {
    private R() {
    }
}
