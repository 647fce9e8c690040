package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.AsynSockPublic.IUdpSockListener;
import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.NioDef.NioOpRet;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;

/**
 * Asynchronous Udp socket class. Implemented with NIO.
 * 
 */
public class AsynUdpSock extends AsynSockBase
{

	private IUdpSockListener mUserListener = null;


	
	/**
	 * Udp socket constructor.
	 * @throw IOException The creation of internal native socket may failed.
	 */
	public AsynUdpSock(IUdpSockListener listener) throws IOException
	{
		AssertEx.logic("no udp socket listener", null != listener);
		
		mUserListener = listener;
		dev().setName(mUserListener.toString());
	}
	
	
	/**
	 * Bind the socket to certain address.
	 * @param[in] addr The address to bind
	 * @throw SocketException If any socket operation fails, the exception would reflect the SocketException.
	 */
	public void bind(SocketAddress addr) throws SocketException
	{
		userThreadOpAssert("udp bind");
		// Synchronous; failures are thrown rather than delivered to the listener.
		dev().nioBind(addr);
	}
	
	
	/**
	 * Send data. The sent data should be maintained by the buf. And should not be modified before the socket operation completed.
	 * @param[in] buf The buffer storing all the sending data.
	 * @param[in] to The destination address.
	 */
	public void send(ByteBuffer buf, SocketAddress to)
	{
		userThreadOpAssert("udp send");
		// Buffer and destination are returned in onSend as data1 and data2.
		dev().nioSend(buf, to);
	}

	
	/**
	 * Receive data
	 * @param[inout] buf The buffer to store the receive data.
	 */
	public void recv(ByteBuffer buf)
	{
		userThreadOpAssert("udp recv");
		dev().nioRecv(buf);
	}

	
	@Override
	public NioDev createNioDev() throws IOException
	{
		return new NioUdpDev();
	}
	
	
	@Override
	public void onNioOpComplete_userThread(int op, NioOpRet nor)
	{
		if(NioDev.NioSend == op)
		{
			// For UDP, data2 carries the peer address; for recv it is the sender.
			mUserListener.onSend(this, nor.isOpSucc(), (ByteBuffer) nor.data1, (SocketAddress) nor.data2);
		}
		else if(NioDev.NioRecv == op)
		{
			mUserListener.onRecv(this, nor.isOpSucc(), (ByteBuffer) nor.data1, (SocketAddress) nor.data2);
		}
		else
		{
			AssertEx.logic(false);
		}
	}
	
	
	public final DatagramSocket getNativeDatagramSocket()
	{
		return ((DatagramChannel)dev().getNioChannel()).socket();
	}
	
	
	private String tag()
	{
		return LogEx.tag(AsynUdpSock.this);
	}
	
	
	private NioUdpDev dev()
	{
		return (NioUdpDev) super.getNioDev();
	}
}
