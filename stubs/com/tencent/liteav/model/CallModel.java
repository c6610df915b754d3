// Stands in for liteav's CallModel (Tencent's TRTC audio/video call signalling, not served by any registry here).
// The app only declares a field of this type; calls are not rebuilt.
package com.tencent.liteav.model;

public class CallModel {
}
