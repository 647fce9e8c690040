package com.welvoria.git.merge;

public final class R {
    private R() {
    }
}
