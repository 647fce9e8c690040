// Stand-in for the Aliyun player SDK (not served): the kinds of error the player and downloader
// report.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_DATASOURCE_EMPTY(1),
    ERROR_NETWORK_UNREACHABLE(2),
    ERROR_NETWORK_HTTP_4XX(3),
    ERROR_NETWORK_HTTP_5XX(4),
    ERROR_DEMUXER_OPENSTREAM(5),
    ERROR_SERVER_POP_UNKNOWN(6),
    ERROR_SERVER_POP_TOKEN_EXPIRED(7),
    DOWNLOAD_ERROR_NET_ERROR(8),
    DOWNLOAD_ERROR_WRITE_ERROR(9);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
