package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import java.nio.ByteBuffer;
import java.net.SocketAddress;

/**
 * Listeners of the asynchronous sockets; each is called on the user thread when an operation
 * completes.
 */
public class AsynSockPublic {
    public interface ITcpSockListener {
        void onConnect(AsynTcpSock sock, boolean succ);

        /**
         * succ false means the operation failed; buf is the buffer the outcome is about.
         */
        void onSend(AsynTcpSock sock, boolean succ, ByteBuffer buf);

        void onRecv(AsynTcpSock sock, boolean succ, ByteBuffer buf);
    }

    public interface ITcpSrvSockListener {
        /**
         * acceptSock is the new connection taken in by the listening sock.
         */
        void onAccept(AsynTcpSrvSock sock, AsynTcpSock acceptSock);
    }

    public interface IUdpSockListener {
        /**
         * to and from give the peer address of the datagram.
         */
        void onSend(AsynUdpSock sock, boolean succ, ByteBuffer buf, SocketAddress to);

        void onRecv(AsynUdpSock sock, boolean succ, ByteBuffer buf, SocketAddress from);
    }
}
