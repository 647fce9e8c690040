/*
 * Empty subclass that inherits all WeChat payment handling from WXPayDelegateImpActivity.
 */
package com.hj.jinkao.afp_project.wxapi

import com.quamemex.fq.main.wxapi.WXPayDelegateImpActivity

class WXPayEntryActivity : WXPayDelegateImpActivity()
