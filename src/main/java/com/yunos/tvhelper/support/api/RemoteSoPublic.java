/*
 * Interfaces for installing a remote native library: start takes its path and a listener that
 * receives the installed local path.
 */
package com.yunos.tvhelper.support.api;

public class RemoteSoPublic {	
	
	public static interface IRemoteSo {
		
		public boolean isSoReady();
		
		public void start(String soPath, IOnRemoteSoInstalledListener listener);
		
		public void stop();
	}
	
	public static interface IOnRemoteSoInstalledListener {
		
		public void onRemoteSoInstalled(String locPath);
	}
}
