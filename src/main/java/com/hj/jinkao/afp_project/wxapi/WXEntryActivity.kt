/*
 * Empty subclass that inherits all WeChat entry behaviour from WXEntryDelegateActivity.
 */
package com.hj.jinkao.afp_project.wxapi

import com.quamemex.fq.main.wxapi.WXEntryDelegateActivity

class WXEntryActivity : WXEntryDelegateActivity()
