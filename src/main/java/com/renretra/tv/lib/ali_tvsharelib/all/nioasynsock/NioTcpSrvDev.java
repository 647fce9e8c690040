/*
 * Listening TCP device: nioBind binds the server socket at once on the caller's thread, then each
 * nioAccept queues one OP_ACCEPT request. When that op is performed, one connection is accepted
 * and returned, wrapped as a connected NioTcpDev, through NioOpRet.data1. The state goes idle to
 * ready on bind and ready to accepting per request, then back to ready on success or to error on
 * failure or timeout, after which nioAccept's ready assertion no longer holds.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

class NioTcpSrvDev extends NioDev {
	public enum TcpSrvStat {
		idle, ready, accepting, error
	};

	private TcpSrvStat mStat = TcpSrvStat.idle;

	private String tag() {
		return LogEx.tag(this);
	}

	private ServerSocketChannel getServerSocketChannel() {
		return (ServerSocketChannel) getNioChannel();
	}

	@Override
	public SelectableChannel createNioChannel() throws IOException {
		return ServerSocketChannel.open();
	}

	@Override
	public void initNioOp(int opBits) {
	}

	public NioTcpSrvDev() throws IOException {
		setTimeout(NioDef.DEFAULT_TCP_SRV_TIMEOUT);
	}

	public void nioBind(SocketAddress localAddr) throws IOException {
		AssertEx.logic(null != localAddr);
		AssertEx.logic(TcpSrvStat.idle == mStat);
		// Binding happens directly here rather than on the selector thread, and an IOException
		// reaches the caller with the state still idle.
		getServerSocketChannel().socket().bind(localAddr);
		mStat = TcpSrvStat.ready;
	}

	public void nioAccept() {
		AssertEx.logic(TcpSrvStat.ready == mStat);
		mStat = TcpSrvStat.accepting;
		commitNioReq(SelectionKey.OP_ACCEPT);
	}

	@Override
	public void performNioOp(int opbit, boolean timeout, NioDef.NioOpRet retInfo) {
		if (SelectionKey.OP_ACCEPT == opbit) {
			performNioOp_accept(timeout, retInfo);
		} else {
			AssertEx.logic(false);
		}
	}

	private void performNioOp_accept(boolean timeout, NioDef.NioOpRet retInfo) {
		AssertEx.logic(TcpSrvStat.accepting == mStat);

		boolean success = false;
		NioTcpDev acceptedTcpDev = null;

		if (!timeout) {
			try {
				SocketChannel acceptedChannel = getServerSocketChannel().accept();
				try {
					// The accepted channel becomes a device already in the connected state, with
					// the default TCP timeout.
					acceptedTcpDev = new NioTcpDev(acceptedChannel);
					success = true;
				} catch (IOException e) {
					LogEx.e(tag(), "create tcp dev failed: " + e.toString());
				}
			} catch (IOException e) {
				LogEx.e(tag(), "perform nio tcp server socket accept failed: " + e.toString());
			}
		}

		if (success) {
			retInfo.setOpResult(true);
			retInfo.data1 = acceptedTcpDev;
			mStat = TcpSrvStat.ready;
		} else {
			retInfo.setOpResult(false);
			retInfo.data1 = null;
			// error is terminal here, since nioAccept requires ready and nothing in this class
			// leaves error.
			mStat = TcpSrvStat.error;
		}
	}
}
