/*
 * Base for one NIO channel plus its table of pending operations, one slot per operation bit. A
 * request moves through three steps: commitNioReq adds an entry and wakes the manager,
 * onNioReqStart stamps its start time and calls initNioOp, and onNioReqFinish runs performNioOp
 * and reports the result to the listener. onNioReqCheckTimeout reports started requests that have
 * run too long. closeObj only marks the device as closing and hands it to the manager;
 * onNioCloseChannel later closes the channel and drops the table and the listener.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import android.util.SparseArray;

import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.NioDef.INioDevListener;
import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.NioDef.NioOpRet;
import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.NioDef.NioOpStat;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

import java.io.IOException;
import java.nio.channels.SelectableChannel;
import java.util.concurrent.atomic.AtomicInteger;

abstract class NioDev
{
	private String mName;
	private final Object mLocker = new Object();	/* 因考虑单个dev来的请求open操作和完成操作可能同时触发，所以这里设置锁来保护之 **/
	private SelectableChannel mNioChannel;
	private int mTimeout = -1;
	
	
	
	public NioDev() throws IOException
	{
		NioDev_constructor(createNioChannel());
	}
	public NioDev(SelectableChannel channel) throws IOException
	{
		NioDev_constructor(channel);
	}
	
	
	/**
	 * Non-blocking mode is set here, and every operation key is seeded with null, so the scans
	 * below always see all four slots.
	 */
	private void NioDev_constructor(SelectableChannel channel) throws IOException
	{
		/* Note. 因保护mDevStatus的原因，将mReqs操作与mNioChannel赋值放在一个状态下同时进行，如开始时初始化为open状态 **/
		
		AssertEx.logic(null != channel);
		synchronized(mLocker)
		{			
			AssertEx.logic(null == mNioChannel);
			mNioChannel = channel;
			mNioChannel.configureBlocking(false);
			
			mReqs.put(NioConnect, null);
			mReqs.put(NioSend, null);
			mReqs.put(NioRecv, null);
			mReqs.put(NioAccept, null);
		}
	}

	

	public abstract SelectableChannel createNioChannel() throws IOException;	/* 其结果会赋值给 mNioChannel **/
	public abstract void performNioOp(int op, boolean nioOnSelThread, NioOpRet nor);
	public abstract void initNioOp(int op);	


	
	private String tag()
	{
		return LogEx.tag(NioDev.this);
	}

	
	/**
	 * Needs the listener and a timeout set first; mTimeout starts at -1, so setTimeout must run
	 * before this.
	 */
	public final void associateToMgr()
	{
		synchronized(mLocker)
		{
			AssertEx.logic(null != mNioChannel);
			AssertEx.logic(null != mListener);
			AssertEx.logic(mTimeout >= 0);
		}
		
		NioMgr.getInst().addDev(NioDev.this);
	}
	
	
	/**
	 * Allowed only while open; the state moves forward only, from open to closing to closed.
	 */
	public final void closeObj()
	{
		AssertEx.logic(DevStatus.open.ordinal() == mDevStatus.get());
		mDevStatus.set(DevStatus.closing.ordinal());
		
		NioMgr.getInst().removeAndReqCloseDev(this);		
	}
	
	
	/**
	 * An IOException from close is logged, not thrown. Once mReqs is null, the request methods
	 * must not be called again.
	 */
	public final void onNioCloseChannel()
	{
		AssertEx.logic(DevStatus.closing.ordinal() == mDevStatus.get());
		mDevStatus.set(DevStatus.closed.ordinal());
		
		synchronized(mLocker)
		{
			AssertEx.logic(null != mNioChannel);
			try
			{
				mNioChannel.close();
			}
			catch(IOException ex)
			{
				LogEx.e(tag(), "IOException: " +ex.toString());
			}
			catch(NullPointerException ex)
			{
				LogEx.e(tag(), "NullPointerException: " +ex.toString());
			}
			mNioChannel = null;
			
			mReqs.clear();
			mReqs = null;
			
			AssertEx.logic(null != mListener);
			mListener = null;
		}
	}
	
	
	/* 返回本次开始的请求 **/
	public final int onNioReqStart()
	{
		// Picks committed requests not yet started (startTicks 0). For example, a pending send and
		// recv give NioSend|NioRecv = 4|1 = 5.
		synchronized(mLocker)
		{
			int ops = 0;
			for(int keyIdx=0; keyIdx<mReqs.size(); ++keyIdx)
			{
				ReqInfo req = mReqs.valueAt(keyIdx);
				if(null != req && 0 == req.startTicks)
				{
					ops |= mReqs.keyAt(keyIdx);
					req.startTicks = System.currentTimeMillis();
					initNioOp(mReqs.keyAt(keyIdx));
				}
			}
			return ops;
		}
	}
	
	
	/* 返回仍在等待、未在ops中完成的请求 **/
	public final int onNioReqFinish(int ops, boolean isSelTh)
	{
		// Handles each started request whose bit is in ops. Its slot is cleared before
		// performNioOp, so an unfinished op can be committed again with a fresh entry that
		// restarts next round. Started requests outside ops are returned: with connect(8) and
		// recv(1) started and ops=1, it returns 8. After the first failure mDevOK stays false, and
		// later ops are only logged. Each bit in ops must match a started request.
		AssertEx.logic(0 != ops);
		int pendingOps = 0;
		synchronized(mLocker)
		{
			for(int keyIdx=0; keyIdx<mReqs.size(); ++keyIdx)
			{
				ReqInfo req = mReqs.valueAt(keyIdx);
				if(null != req && 0 != req.startTicks)
				{
					int opCur = mReqs.keyAt(keyIdx);
					if(opCur != (ops & opCur))
					{
						pendingOps |= opCur;
						continue;
					}

					ops &= ~opCur;
					mReqs.put(opCur, null);
					
					if(mDevOK)
					{
						final NioOpRet ret = new NioOpRet();
						/* Note. 在调用performNioOp()之前，先释放mReqs中的相应opCur请求，这样做是在performNioOp()中可以那么该opCur请求 **/
						performNioOp(opCur, isSelTh, ret);
						NioOpStat stat = ret.getOpStat();
						if (NioOpStat.unfinished == stat)
						{
							/* 处理未完成的nio-op，重新添加到mReqs中 **/
							commitNioReq(opCur);
						}
						else
						{
							if (NioOpStat.failed == stat)
							{
								if (AsynSockModule.fullLog()) LogEx.w(tag(), "performNioOp " + opCur + " failed");
								mDevOK = false; /*标记设备已经出错 **/
							}
							else if (NioOpStat.succ != stat)
							{
								AssertEx.logic(false);
							}
							mListener.onNioOpComplete_nioThread(opCur, ret);
						}
					}
					else
					{
						LogEx.w(tag(), "device error, cannot perform NIO op: " +opCur);
					}
				}					
			}
		}
		AssertEx.logic(0 == ops);	/* keep it here **/
		return pendingOps;
	}

	
	public final int onNioReqCheckTimeout()
	{
		synchronized(mLocker)
		{
			// Zero turns the timeout check off.
			if(0 == mTimeout)
			{
				return 0;
			}
			
			AssertEx.logic("mTimeout=" +mTimeout, mTimeout > 0);
			
			int ops = 0;
			for(int keyIdx=0; keyIdx<mReqs.size(); ++keyIdx)
			{
				ReqInfo req = mReqs.valueAt(keyIdx);
				if(null != req && 0 != req.startTicks)
				{
					// With setTimeout(40), mTimeout is 40000 ms, so a request started 41000 ms ago
					// is reported. Entries stay in place here.
					int timeExpireMs = (int) (System.currentTimeMillis() - req.startTicks);
					if(timeExpireMs >= mTimeout)
					{
						int opCur = mReqs.keyAt(keyIdx);
						ops |= opCur;
						if(AsynSockModule.fullLog()) LogEx.w(tag(), "dev " +NioDev.this +" timeout ops: " +ops);
					}
				}
			}
			return ops;
		}
	}
	
	

	public final void setNioDevListener(INioDevListener l)
	{
		AssertEx.logic(null != l);
		synchronized(mLocker)
		{
			AssertEx.logic(null == mListener);
			mListener = l;			
		}
	}
	
	
	public final SelectableChannel getNioChannel()
	{
		synchronized(mLocker)
		{
			AssertEx.logic(null != mNioChannel);
			return mNioChannel;
		}
	}
	
	
	public final void setName(String name)
	{
		AssertEx.logic(StrUtil.isValidStr(name));
		mName = name;
	}
	
	
	/**
	 * At most one request per operation may be outstanding.
	 */
	public final void commitNioReq(int op)
	{
		synchronized(mLocker)
		{
			AssertEx.logic(mTimeout >= 0);
			
			AssertEx.logic(null == mReqs.get(op));
			mReqs.put(op, new ReqInfo());
		}
		NioMgr.getInst().wakeup();
	}
	
	
	public final void setTimeout(int timeOutSeconds)
	{
		AssertEx.logic("timeout value should be positive value, ", timeOutSeconds >= 0);
		AssertEx.logic("timeout valud should not be bigger than 180 seconds", timeOutSeconds <= 180);
		
		synchronized(mLocker)
		{
			// Stored in milliseconds: 180 seconds becomes 180000.
			mTimeout = 1000*timeOutSeconds;
		}
	}
	
	@Override
	public String toString()
	{
		return StrUtil.isValidStr(mName) ? getClass().getSimpleName() +"@" +mName : super.toString();
	}


	public class ReqInfo
	{
		long startTicks;
	}
	
	
	
	private SparseArray<ReqInfo> mReqs = new SparseArray<ReqInfo>(4);
	/**
	 * Once false, it stays false.
	 */
	private boolean mDevOK = true;
	private AtomicInteger mDevStatus = new AtomicInteger(DevStatus.open.ordinal());

	
	private INioDevListener mListener;
	
	
	
	/**
	 * Each value is a distinct single bit, so operations combine with OR and act as the mReqs
	 * keys.
	 */
	public static final int NioConnect = 1 << 3;
	public static final int NioSend = 1 << 2;
	public static final int NioRecv = 1 << 0;
	public static final int NioAccept = 1 << 4;
	
	
	public enum DevStatus
	{
		open,
		closing,
		closed,
	}

}
