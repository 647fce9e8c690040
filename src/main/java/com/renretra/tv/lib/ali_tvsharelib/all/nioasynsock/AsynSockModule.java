package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

/**
 * Module manager for the asynchronous socket module.
 *
 */
public class AsynSockModule
{
	/**
	 * Static and never reset, so once set full logging stays on for every socket.
	 */
	static private boolean mFullLog = false;
	

	
	/**
	 * Module init
	 */
	public static void initModule()
	{
		// Must run before any socket is created, since device association and close go through the
		// NioMgr instance.
		NioMgr.createInst();
	}
	
	
	/**
	 * Module free
	 */
	public static void freeModule()
	{
		NioMgr.freeInstIf();
	}
	
	
	/**
	 * Require the log to be full
	 */
	public static void requireFullLog()
	{
		// Enables the extra failure and timeout logs in NioDev.
		mFullLog = true;
	}
	
	public static boolean fullLog()
	{
		return mFullLog;
	}
}
