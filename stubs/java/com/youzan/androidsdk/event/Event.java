/* Stand-in for the Youzan x5 SDK (com.youzan.androidsdk.event), which no registry here serves: the
   common type of the events that YouzanBrowser.subscribe takes. */
package com.youzan.androidsdk.event;

public interface Event {
}
