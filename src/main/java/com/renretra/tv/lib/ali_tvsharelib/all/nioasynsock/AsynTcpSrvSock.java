package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.AsynSockPublic.ITcpSrvSockListener;
import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.NioDef.NioOpRet;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.nio.channels.ServerSocketChannel;

/**
 * Asynchronous Tcp server socket class. Implemented with NIO.
 * 
 */
public class AsynTcpSrvSock extends AsynSockBase
{
	private ITcpSrvSockListener mUserListener = null;
	
	

	
	/**
	 * Tcp socket service constructor.
	 * @throw IOException The creation of internal native socket may failed.
	 */
	public AsynTcpSrvSock(ITcpSrvSockListener listener) throws IOException
	{
		AssertEx.logic("no tcp server socket listener", null != listener);
		
		mUserListener = listener;
		dev().setName(mUserListener.toString());
	}

	
	/**
	 * Bind the socket to certain address.
	 * @param[in] addr The address to bind
	 * @throw IOException If the bind operation fails.
	 */
	public void bind(SocketAddress addr) throws IOException
	{
		userThreadOpAssert("tcp server bind");
		// Unlike accept(), bind is synchronous and reports failure by exception.
		dev().nioBind(addr);
	}
	
	
	/**
	 * Start an asynchronous accept. The result is reported through the listener's onAccept().
	 */
	public void accept()
	{
		userThreadOpAssert("tcp server accept");
		// One accept per call; call again from onAccept to keep accepting.
		dev().nioAccept();
	}
	


	public final ServerSocket getNativeServerSocket()
	{
		return ((ServerSocketChannel)dev().getNioChannel()).socket();
	}

	
	@Override
	public NioDev createNioDev() throws IOException
	{
		return new NioTcpSrvDev();
	}
	
	
	@Override
	public void onNioOpComplete_userThread(int op, NioOpRet nor)
	{
		if(NioDev.NioAccept == op)
		{
			// A null device signals a failed accept; the listener then receives a null socket.
			NioTcpDev acceptedDev = (NioTcpDev) nor.data1;
			// The accepted socket is created on this thread, so it must also be used here.
			AsynTcpSock acceptSock = (acceptedDev != null)? new AsynTcpSock(acceptedDev) : null;
			mUserListener.onAccept(this, acceptSock);
		}
		else
		{
			AssertEx.logic(false);
		}
	}
	
	
	private String tag()
	{
		return LogEx.tag(AsynTcpSrvSock.this);
	}
	
	
	private NioTcpSrvDev dev()
	{
		return (NioTcpSrvDev) super.getNioDev();
	}
}
