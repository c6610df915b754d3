// Stands in for com.tencent.sonic.sdk.SonicSessionClient of VasSonic (Tencent), which no Maven
// registry serves: the web view side of a Sonic session. The app only names the type
// (SonicRuntimeImpl.notifyError).
package com.tencent.sonic.sdk;

public abstract class SonicSessionClient {
}
