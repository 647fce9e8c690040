package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.NioDef.INioDevListener;
import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.NioDef.NioOpRet;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;

import java.io.IOException;

/**
 * Asynchronous socket base class. Implemented with NIO.
 * 
 * All socket operations should be called in the same thread as the socket is created. The socket doesn't support sharing among different threads; calling an operation from another thread fails the thread assertion.
 * 
 * The thread where the socket is created must have a {@link Looper Looper}, since the NIO operation results are delivered back to it through a {@link Handler Handler}.
 */
abstract class AsynSockBase
{
	/**
	 * Captures the creating thread; every public operation is checked against it through
	 * userThreadOpAssert().
	 */
	private ThreadUtil.SameThreadUtil mThreadUtil = ThreadUtil.createSameThreadUtil();
	
	/**
	 * Handler bound to the creating thread's Looper; NIO completions are posted here to run on the
	 * user thread.
	 */
	private ThreadSwitchHandler mThreadSwitchHandler = new ThreadSwitchHandler(AsynSockBase.this);
	
	private NioDev mDev;
	
	

	
	public AsynSockBase() throws IOException
	{
		AsynSockBase_constructor(createNioDev());
	}
	public AsynSockBase(NioDev dev)
	{
		AsynSockBase_constructor(dev);
	}
	/**
	 * Listener must be set before associateToMgr(), since that call asserts a listener is present.
	 */
	private void AsynSockBase_constructor(NioDev dev)
	{
		AssertEx.logic(null != dev);
		AssertEx.logic("asyn socket should only be created in a looped thread", null != Looper.myLooper());
		
		mDev = dev;
		mDev.setNioDevListener(mNioDevListener);
		mDev.associateToMgr();
	}
	

	
	
	
	public abstract NioDev createNioDev() throws IOException;
	public abstract void onNioOpComplete_userThread(int op, NioOpRet nor);

	
	
	public final void closeObj()
	{
		userThreadOpAssert("socket close");

		if(null != mDev)
		{
			// mDev is cleared before the device close, so completions already queued are dropped
			// in handleMessage instead of being delivered.
			NioDev dev = mDev;
			mDev = null;
			dev.closeObj();
		}
		// Pending completion messages for this socket are discarded after close.
		mThreadSwitchHandler.removeMessages(ThreadSwitchMsgID);
	}
	
	public final void setTimeout(int timeOutSeconds)
	{
		userThreadOpAssert("set timeout");
		// Seconds, 0 to 180; NioDev stores it as milliseconds.
		mDev.setTimeout(timeOutSeconds);
	}
	

	
	
	

	

	
	
	private String tag()
	{
		return LogEx.tag(AsynSockBase.this);
	}
	
	

	
	public final void userThreadOpAssert(String opName)
	{
		if(!mThreadUtil.isSameThread())
		{
			AssertEx.logic(opName +" can only be called in the same thread as the socket created", false);
		}
	}
	
	public final NioDev getNioDev()
	{		
		userThreadOpAssert("get nio dev");
		
		AssertEx.logic(null != mDev);
		return mDev;
	}

	
	
	public static class ThreadSwitchHandler extends Handler
	{
		private AsynSockBase mThis;
		
		public ThreadSwitchHandler(AsynSockBase thisRef)
		{
			mThis = thisRef;
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			AssertEx.logic(AsynSockBase.ThreadSwitchMsgID == msg.what);
			super.handleMessage(msg);
			
			// A completion may arrive after closeObj(); it is logged and ignored.
			if(null == mThis.mDev)
			{
				LogEx.w(mThis.tag(), "the socket has been closed");
				return;
			}
			
			NioThreadSwitchItem item = (NioThreadSwitchItem) msg.obj;
			mThis.onNioOpComplete_userThread(item.mOp, item.mNor);
		}
	}
	
	public class NioThreadSwitchItem
	{
		int mOp;
		NioOpRet mNor;

		private NioThreadSwitchItem()
		{
		}
	}
	private static final int ThreadSwitchMsgID = 1;

	private INioDevListener mNioDevListener = new INioDevListener()
	{
		@Override
		public void onNioOpComplete_nioThread(int op, NioOpRet nor)
		{
			NioThreadSwitchItem item = new NioThreadSwitchItem();
			item.mOp = op;
			item.mNor = nor;
			Message msg = mThreadSwitchHandler.obtainMessage(ThreadSwitchMsgID, item);
			mThreadSwitchHandler.sendMessage(msg);
		}
	};

}
