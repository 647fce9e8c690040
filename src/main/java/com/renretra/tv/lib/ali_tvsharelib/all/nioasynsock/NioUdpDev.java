/*
 * Wraps a datagram channel as an asynchronous device with one pending receive and one pending send
 * at a time. nioBind moves the state from idle to ready. nioRecv and nioSend store a context and
 * commit a read or write request. performNioOp routes the op to the matching completion step. That
 * step does the real receive or send (skipped on timeout), fills the holder with the result,
 * buffer and address, clears the context, and on failure moves the state to error with mIOErr set.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.io.IOException;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;

class NioUdpDev extends NioDev {

    /**
     * idle until nioBind succeeds and ready afterwards; a failed or timed-out op sets error, and
     * no shown code leaves error.
     */
    public enum UdpStat {
        idle, ready, error,
    }

    public class RecvCtx {
        ByteBuffer buf;
    }

    public class SendCtx {
        ByteBuffer buf;
        SocketAddress addr;
    }

    private UdpStat mStat = UdpStat.idle;
    /**
     * Always set together with the error state; while it is set, nioRecv and nioSend log and
     * return without committing a request.
     */
    private boolean mIOErr;

    /**
     * Non-null only between nioRecv and its completion; null is what lets the next nioRecv pass
     * its overlap check.
     */
    private RecvCtx mRecvCtx;
    private SendCtx mSendCtx;

    public NioUdpDev() throws IOException {
        setTimeout(NioDef.DEFAULT_UDP_TIMEOUT);
    }

    private DatagramChannel dc() {
        return (DatagramChannel)getNioChannel();
    }

    /**
     * Completes the pending receive. On timeout no receive is tried, so sender stays null and the
     * op counts as failed. A non-blocking DatagramChannel.receive also returns null when no
     * datagram is waiting, which is likewise treated as failure. On success the buffer's position
     * has moved past the received bytes.
     */
    private void performNioOp_recv(boolean isTimeout, NioDef.NioOpRet holder) {
        AssertEx.logic(UdpStat.ready == mStat);
        AssertEx.logic(!mIOErr);
        AssertEx.logic(mRecvCtx != null);
        AssertEx.logic(mRecvCtx.buf.remaining() > 0);

        boolean isOk = false;
        SocketAddress sender = null;

        if (!isTimeout) {
            try {
                sender = dc().receive(mRecvCtx.buf);
            } catch (IOException e) {
                LogEx.e(tag(), "perform nio udp socket receive failed: " + e.toString());
            }
        }
        isOk = (null != sender);

        holder.setOpResult(isOk);
        // data1 carries the caller's buffer and data2 the sender address, or null on failure.
        holder.data1 = mRecvCtx.buf;
        holder.data2 = sender;

        // Cleared before the state update so a new nioRecv is accepted whether the op succeeded or
        // not.
        mRecvCtx = null;

        mStat = (isOk ? UdpStat.ready : UdpStat.error);
        mIOErr = !isOk;
    }

    /**
     * Completes the pending send. It succeeds only if every remaining byte went out; a
     * non-blocking DatagramChannel.send writes either the whole datagram or nothing. Example: 100
     * bytes remaining and send returns 0 → failure; a timeout leaves sent at -1, which never
     * equals remaining.
     */
    private void performNioOp_send(boolean isTimeout, NioDef.NioOpRet holder) {
        AssertEx.logic(UdpStat.ready == mStat);
        AssertEx.logic(!mIOErr);
        AssertEx.logic(mSendCtx != null);
        // Read before the send, because send advances the buffer's position and remaining would
        // then be 0.
        int remaining = mSendCtx.buf.remaining();
        AssertEx.logic(remaining > 0);

        boolean isOk = false;
        int sent = -1;

        if (!isTimeout) {
            try {
                sent = dc().send(mSendCtx.buf, mSendCtx.addr);
            } catch (IOException e) {
                LogEx.e(tag(), "perform nio udp socket send failed: " + e.toString());
            }
        }
        isOk = (sent == remaining);

        holder.setOpResult(isOk);
        holder.data1 = mSendCtx.buf;
        holder.data2 = mSendCtx.addr;

        mSendCtx = null;

        mStat = (isOk ? UdpStat.ready : UdpStat.error);
        mIOErr = !isOk;
    }

    private String tag() {
        return LogEx.tag(this);
    }

    @Override
    public SelectableChannel createNioChannel() throws IOException {
        // The channel is left unbound; nioBind must run before any receive or send.
        return DatagramChannel.open();
    }

    @Override
    public void initNioOp(int ops) {
    }

    /**
     * Allowed only from idle. If bind throws, the state stays idle and the bind can be retried.
     */
    public void nioBind(SocketAddress addr) throws SocketException {
        AssertEx.logic("no bind address", null != addr);
        AssertEx.logic("invalid socket status", UdpStat.idle == mStat);

        dc().socket().bind(addr);
        mStat = UdpStat.ready;
    }

    @Override
    public void performNioOp(int op, boolean isTimeout, NioDef.NioOpRet holder) {
        if (SelectionKey.OP_WRITE == op) {
            performNioOp_send(isTimeout, holder);
        } else if (SelectionKey.OP_READ == op) {
            performNioOp_recv(isTimeout, holder);
        } else {
            AssertEx.logic(false);
        }
    }

    /**
     * Needs a ready socket, a buffer with free space and no receive already pending. The result
     * comes back through the holder passed to performNioOp, not through a return value.
     */
    public void nioRecv(ByteBuffer recvBuf) {
        AssertEx.logic("empty buffer", null != recvBuf);
        AssertEx.logic("buffer has no remaining space", recvBuf.remaining() > 0);
        AssertEx.logic("invalid socket status", UdpStat.ready == mStat);
        AssertEx.logic("overlapped recv op", null == mRecvCtx);

        if (mIOErr) {
            LogEx.e(tag(), "UDP IO error");
            return;
        }

        mRecvCtx = new RecvCtx();
        mRecvCtx.buf = recvBuf;

        commitNioReq(SelectionKey.OP_READ);
    }

    /**
     * Same rules as nioRecv, plus a destination address. Every remaining byte in sendBuf is sent
     * as one datagram.
     */
    public void nioSend(ByteBuffer sendBuf, SocketAddress dstAddr) {
        AssertEx.logic("empty buffer", null != sendBuf);
        AssertEx.logic("buffer has no remaining space", sendBuf.remaining() > 0);
        AssertEx.logic("no send address", null != dstAddr);
        AssertEx.logic("invalid socket status", UdpStat.ready == mStat);
        AssertEx.logic("overlapped send op", null == mSendCtx);

        if (mIOErr) {
            LogEx.e(tag(), "UDP IO error");
            return;
        }

        mSendCtx = new SendCtx();
        mSendCtx.buf = sendBuf;
        mSendCtx.addr = dstAddr;

        commitNioReq(SelectionKey.OP_WRITE);
    }
}
