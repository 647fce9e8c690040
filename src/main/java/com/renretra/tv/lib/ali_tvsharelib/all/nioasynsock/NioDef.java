/*
 * Shared NIO definitions: the callback a device uses to report a settled operation from the NIO
 * thread, the result object that carries a three-state status plus two payload slots, and default
 * timeout values.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;

/**
 * NIO definitions.
 * 
 */
class NioDef
{
	
	public static interface INioDevListener
	{
		public void onNioOpComplete_nioThread(int op, NioOpRet nor);
	}


	
	public static enum NioOpStat
	{
		failed,
		succ,
		unfinished,
	}
	public static class NioOpRet
	{
		Object data1;
		Object data2;
		
		
		public NioOpStat getOpStat()
		{
			return mOpStat;
		}
		
		public void setOpResult(boolean succ)
		{
			mOpStat = succ ? NioOpStat.succ : NioOpStat.failed;
		}
		
		public void setOpUnfinished()
		{
			mOpStat = NioOpStat.unfinished;
		}
		
		/**
		 * Asserts that the operation has settled first, since an unfinished result has no success
		 * value.
		 */
		public boolean isOpSucc()
		{
			AssertEx.logic(mOpStat != NioOpStat.unfinished);
			return (mOpStat == NioOpStat.succ);
		}
		
		private NioOpStat mOpStat;
	}
	
	
	
	static final int DEFAULT_TCP_TIMEOUT = 40;
	static final int DEFAULT_UDP_TIMEOUT = 40;
	static final int DEFAULT_TCP_SRV_TIMEOUT = 0;
}
