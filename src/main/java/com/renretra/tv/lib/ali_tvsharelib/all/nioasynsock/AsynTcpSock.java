package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.AsynSockPublic.ITcpSockListener;
import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.NioDef.NioOpRet;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * Asynchronous Tcp socket class. Implemented with NIO.
 * 
 */
public class AsynTcpSock extends AsynSockBase
{
	private ITcpSockListener mUserListener = null;
	/**
	 * Only accepted sockets may later receive a listener through setAcceptedSocketListener().
	 */
	private boolean mIsAccepted = false;
	
	

	
	/**
	 * The base constructor has already created and registered the device, so dev() is valid here.
	 */
	public AsynTcpSock(ITcpSockListener listener) throws IOException
	{
		AssertEx.logic("no tcp socket listener", null != listener);
		
		mUserListener = listener;
		dev().setName(mUserListener.toString());
	}
	/**
	 * Tcp socket creation only from accept.
	 */
	public AsynTcpSock(NioTcpDev dev)
	{
		super(dev);
		mIsAccepted = true;
	}

	
	/**
	 * Connect the socket to the given address. The result is reported through the listener's onConnect().
	 * @param[in] addr The address to connect to
	 */
	public void connect(SocketAddress addr)
	{
		userThreadOpAssert("tcp connect");
		// Completes asynchronously; the result arrives in onNioOpComplete_userThread as
		// NioConnect.
		dev().nioConnect(addr);
	}
	
	
	/**
	 * Send data. The sent data should be maintained by the buf. And should not be modified before the socket operation completed.
	 * @param[in] buf The buffer storing all the sending data.
	 */
	public void send(ByteBuffer buf)
	{
		userThreadOpAssert("tcp send");
		// The buffer is handed back in onSend through nor.data1.
		dev().nioSend(buf);
	}
	
	
	/**
	 * Receive data
	 * @param[inout] buf The buffer to store the receive data.
	 * @param[in] waitAll Whether the receive should wait until the buffer is filled.
	 */
	public void recv(ByteBuffer buf, boolean waitAll)
	{
		userThreadOpAssert("tcp recv");
		// With waitAll false, completion may come before the buffer is full.
		dev().nioRecv(buf, waitAll);
	}
	
	
	public final Socket getNativeSocket()
	{
		return ((SocketChannel)dev().getNioChannel()).socket();
	}
	
	
	/**
	 * Accepted sockets get their listener through this function instead of the constructor. It may only be called once.
	 */
	public void setAcceptedSocketListener(ITcpSockListener listener)
	{
		AssertEx.logic("no accepted tcp socket listener", null != listener);
		AssertEx.logic("not an accepted socket", mIsAccepted);
		// Guards against replacing a listener once set.
		AssertEx.logic("duplicated call", null == mUserListener);
		
		mUserListener = listener;
		dev().setName(mUserListener.toString());
	}
	
	
	@Override
	public NioDev createNioDev() throws IOException
	{
		return new NioTcpDev();
	}
	
	
	@Override
	public void onNioOpComplete_userThread(int op, NioOpRet nor)
	{
		if(NioDev.NioConnect == op)
		{
			// Completions arrive already switched to the user thread; isOpSucc() asserts the op is
			// not unfinished.
			mUserListener.onConnect(this, nor.isOpSucc());
		}
		else if(NioDev.NioSend == op)
		{
			mUserListener.onSend(this, nor.isOpSucc(), (ByteBuffer) nor.data1);
		}
		else if(NioDev.NioRecv == op)
		{
			mUserListener.onRecv(this, nor.isOpSucc(), (ByteBuffer) nor.data1);
		}
		else
		{
			// Any other op code here means a mismatched device and is a logic error.
			AssertEx.logic(false);
		}
	}
	
	
	private String tag()
	{
		return LogEx.tag(AsynTcpSock.this);
	}
	
	
	private NioTcpDev dev()
	{
		return (NioTcpDev) super.getNioDev();
	}


}
