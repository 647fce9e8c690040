package com.aliyun.player.aliplayerscreenprojectionsdk;

public final class R {
    private R() {
    }
}
