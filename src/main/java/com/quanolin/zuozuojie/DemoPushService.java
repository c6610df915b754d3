/*
 * Reuses the push SDK's PushService as is, under this app's class name.
 */
package com.quanolin.zuozuojie;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {
}
