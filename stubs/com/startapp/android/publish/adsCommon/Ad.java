// Stand-in for the StartApp SDK's ad type, which is not served here: only what the listeners are
// handed.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
