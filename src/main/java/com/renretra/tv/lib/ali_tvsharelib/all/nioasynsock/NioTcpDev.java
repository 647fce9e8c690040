/*
 * Wraps a non-blocking SocketChannel as a TCP connection device with at most one connect, one send
 * and one receive outstanding at a time. The public nioConnect, nioSend and nioRecv only check
 * state, store the request in its context object and commit the matching op; the channel work
 * happens in performNioOp, called with the ready op and a timeout flag, which fills NioOpRet and
 * either finishes the request or marks it unfinished to keep waiting. Connections move idle,
 * connecting, then connected or connecterr, while accepted channels start as connected. A failed
 * send or receive sets mIOErr, after which new sends and receives are refused.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

class NioTcpDev extends NioDev {
	public enum TcpStat {
		idle, connecting, connected, connecterr
	};

	public class ConnCtx {
		SocketAddress addr;
	}

	public class SendCtx {
		ByteBuffer buf;
	}

	public class RecvCtx {
		boolean bRecvAll;
		ByteBuffer buf;
	}

	private TcpStat mStat = TcpStat.idle;
	private ConnCtx mConnCtx;
	private SendCtx mSendCtx;
	private RecvCtx mRecvCtx;
	/**
	 * Assigned from the last send or receive result; once true, nioSend and nioRecv return before
	 * queuing anything, so nothing in this class sets it back to false.
	 */
	private boolean mIOErr;

	private String tag() {
		return LogEx.tag(this);
	}

	private SocketChannel getSocketChannel() {
		return (SocketChannel) getNioChannel();
	}

	public NioTcpDev() throws IOException {
		NioTcpDev_constructor();
	}

	/**
	 * A channel handed over by accept is already connected, so the state skips idle and
	 * connecting.
	 */
	public NioTcpDev(SocketChannel connectedSockChannel) throws IOException {
		super(connectedSockChannel);
		NioTcpDev_constructor();
		mStat = TcpStat.connected;
	}

	private void NioTcpDev_constructor() {
		// Every NioTcpDev, whether it connects out or comes from accept, gets the same default
		// timeout.
		setTimeout(NioDef.DEFAULT_TCP_TIMEOUT);
	}

	@Override
	public SelectableChannel createNioChannel() throws IOException {
		return SocketChannel.open();
	}

	/**
	 * Issues the non-blocking connect when the OP_CONNECT request starts; completion is checked
	 * later in performNioOp_connect(), or at once when the connect completed immediately.
	 */
	@Override
	public void initNioOp(int opBits) {
		if (SelectionKey.OP_CONNECT == opBits) {
			AssertEx.logic(TcpStat.connecting == mStat);
			long startTime = System.currentTimeMillis();
			try {
				// mConnCtx was filled in by nioConnect before the OP_CONNECT request was
				// committed.
				boolean connected = getSocketChannel().connect(mConnCtx.addr);
				if (AsynSockModule.fullLog()) {
					LogEx.d(tag(),
							"connect return " + connected + ", time cost: "
									+ (System.currentTimeMillis() - startTime) + "ms");
				}
				// A connect that completed at once (a local peer) never becomes connect-ready, so it
				// is finished here.
				if (connected) {
					onNioReqFinish(opBits, false);
				}
			} catch (IOException e) {
				// An exception is only logged, and the state remains connecting.
				LogEx.e(tag(), "connect exception: " + e.toString());
			} catch (AssertionError e) {
				LogEx.e(tag(), "AssertionError: " + e.toString() + ", addr: " + mConnCtx.addr);
			}
		}
	}

	public void nioConnect(SocketAddress addr) {
		AssertEx.logic("no connect address", null != addr);
		AssertEx.logic("invalid socket status", TcpStat.idle == mStat);

		if (AsynSockModule.fullLog()) {
			LogEx.d(tag(), "connect to " + addr);
		}

		// The state changes before commitNioReq, so initNioOp's connecting assertion holds when
		// the request starts.
		mStat = TcpStat.connecting;
		AssertEx.logic("overlapped connect op", null == mConnCtx);
		mConnCtx = new ConnCtx();
		mConnCtx.addr = addr;

		commitNioReq(SelectionKey.OP_CONNECT);
	}

	/**
	 * With bRecvAll true, a partial read keeps the request open until the buffer is full; with
	 * false the first non-empty read completes it.
	 */
	public void nioRecv(ByteBuffer buf, boolean bRecvAll) {
		AssertEx.logic("empty buffer", null != buf);
		AssertEx.logic("buffer has no remaining space", buf.remaining() > 0);
		AssertEx.logic("invalid socket status", TcpStat.connected == mStat);
		AssertEx.logic("overlapped recv op", null == mRecvCtx);

		if (mIOErr) {
			LogEx.e(tag(), "TCP IO error");
			return;
		}

		mRecvCtx = new RecvCtx();
		mRecvCtx.buf = buf;
		mRecvCtx.bRecvAll = bRecvAll;
		commitNioReq(SelectionKey.OP_READ);
	}

	public void nioSend(ByteBuffer buf) {
		AssertEx.logic("empty buffer", null != buf);
		AssertEx.logic("buffer has no remaining space", buf.remaining() > 0);
		AssertEx.logic("invalid socket status", TcpStat.connected == mStat);
		AssertEx.logic("overlapped send op", null == mSendCtx);

		if (mIOErr) {
			LogEx.e(tag(), "TCP IO error");
			return;
		}

		mSendCtx = new SendCtx();
		mSendCtx.buf = buf;
		commitNioReq(SelectionKey.OP_WRITE);
	}

	private void performNioOp_connect(boolean timeout, NioDef.NioOpRet retInfo) {
		AssertEx.logic(TcpStat.connecting == mStat);
		AssertEx.logic(null != mConnCtx);

		// A timeout is a failure without touching the channel.
		boolean success = !timeout;
		// isConnected is accepted too, because a connect that completed at once leaves no pending
		// connection to finish.
		if (success && !getSocketChannel().isConnectionPending() && !getSocketChannel().isConnected()) {
			LogEx.w(tag(), "connection not pending");
			success = false;
		}

		if (success) {
			try {
				// finishConnect returning false means the connect is still in progress, which this
				// code counts as a failure.
				success = getSocketChannel().finishConnect();
			} catch (IOException e) {
				if (AsynSockModule.fullLog()) {
					LogEx.w(tag(), "finishConnect IOException: " + e.toString());
				}
				success = false;
			} catch (NullPointerException e) {
				if (AsynSockModule.fullLog()) {
					LogEx.w(tag(), "finishConnect NullPointerException: " + e.toString());
				}
				success = false;
			}

			if (!success) {
				if (AsynSockModule.fullLog()) {
					LogEx.w(tag(), "finishConnect failed");
				}
			}
			if (success) {
				success = getSocketChannel().isConnected();
				if (!success) {
					if (AsynSockModule.fullLog()) {
						LogEx.w(tag(), "isConnected failed");
					}
				}
			}
		}

		if (AsynSockModule.fullLog()) {
			LogEx.i(tag(), "perform nio tcp connect " + mConnCtx.addr + " return: " + success);
		}

		retInfo.setOpResult(success);
		mConnCtx = null;
		// mConnCtx is cleared in either case; connecterr cannot start a new connect, since
		// nioConnect requires idle.
		mStat = success ? TcpStat.connected : TcpStat.connecterr;
	}

	private void performNioOp_send(boolean timeout, NioDef.NioOpRet retInfo) {
		AssertEx.logic(TcpStat.connected == mStat);
		AssertEx.logic(!mIOErr);
		AssertEx.logic(null != mSendCtx);

		// Example: with 100 bytes remaining, a write of 40 leaves the request unfinished but
		// successful, the buffer position advances and the next attempt writes the other 60. A
		// write of 0, a timeout (written stays -1) or an exception ends it as a failure.
		int mustWritten = mSendCtx.buf.remaining();
		AssertEx.logic(mustWritten > 0);

		int written = -1;
		if (!timeout) {
			try {
				written = getSocketChannel().write(mSendCtx.buf);
			} catch (IOException e) {
				LogEx.e(tag(), "perform nio tcp socket send failed: " + e.toString());
			}
		}

		boolean opFinished = false;
		boolean success = false;
		if (written == mustWritten) {
			opFinished = true;
			success = true;
		} else if (written > 0 && written < mustWritten) {
			opFinished = false;
			success = true;
		} else {
			opFinished = true;
			success = false;
		}

		if (opFinished) {
			retInfo.setOpResult(success);
			// The buffer goes back to the caller through data1 whether the send succeeded or not.
			retInfo.data1 = mSendCtx.buf;
			mSendCtx = null;
		} else {
			retInfo.setOpUnfinished();
		}

		// A partial write counts as success, so the error flag stays clear while the request is
		// still open.
		mIOErr = !success;
	}

	private void performNioOp_recv(boolean timeout, NioDef.NioOpRet retInfo) {
		AssertEx.logic(TcpStat.connected == mStat);
		AssertEx.logic(!mIOErr);
		AssertEx.logic(null != mRecvCtx);

		boolean opFinished = false;
		boolean success = false;

		int maxRecvSize = mRecvCtx.buf.remaining();
		AssertEx.logic(maxRecvSize > 0);

		// The -2 default marks timeout or exception, apart from -1 end of stream, and both end as
		// failures.
		int readSize = -2;
		if (!timeout) {
			try {
				readSize = getSocketChannel().read(mRecvCtx.buf);
			} catch (IOException e) {
				LogEx.e(tag(), "perform nio tcp socket recv failed: " + e.toString());
			}
		}

		// return value of java SocketChannel.read:
		// >0: successfully received
		// 0: nothing received
		// -1: socket end have been reached
		// exception: IO error
		if (readSize == maxRecvSize) {
			opFinished = true;
			success = true;
		} else if ((readSize > 0 && readSize < maxRecvSize)) {
			opFinished = mRecvCtx.bRecvAll ? false : true;
			success = true;
		} else {
			opFinished = true;
			success = false;
			if (-1 == readSize) {
				LogEx.i(tag(), "peer close this connection gracefully");
			}
		}

		if (opFinished) {
			retInfo.setOpResult(success);
			retInfo.data1 = mRecvCtx.buf;
			// Clearing the context lets the next nioRecv pass its overlapped-receive assertion.
			mRecvCtx = null;
		} else {
			retInfo.setOpUnfinished();
		}
		mIOErr = !success;
	}

	@Override
	public void performNioOp(int opbit, boolean timeout, NioDef.NioOpRet retInfo) {
		// Only one op bit is handled per call; any other value, including a combined mask, fails
		// the assertion.
		if (SelectionKey.OP_CONNECT == opbit) {
			performNioOp_connect(timeout, retInfo);
		} else if (SelectionKey.OP_WRITE == opbit) {
			performNioOp_send(timeout, retInfo);
		} else if (SelectionKey.OP_READ == opbit) {
			performNioOp_recv(timeout, retInfo);
		} else {
			AssertEx.logic(false);
		}
	}
}
