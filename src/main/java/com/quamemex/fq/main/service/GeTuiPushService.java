/*
 * Empty subclass of the Getui SDK PushService that adds no behavior.
 */
package com.quamemex.fq.main.service;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {

}
