/*
 * Facade returned by SupportApiBu.api(), handing out the analytics, logging, security, config,
 * mtop and remote-library services.
 */
package com.yunos.tvhelper.support.api;

public interface ISupportApi {
	
	public UtPublic.IUt ut();
	
	public TLogPublic.ITlog tlog();
	
	public SecguardPublic.ISecguard secguard();
	
	public OrangePublic.IOrange orange();
	
	public RemoteSoPublic.IRemoteSo createRemoteSo();
	
	public MtopPublic.IMtoper mtop();
}
