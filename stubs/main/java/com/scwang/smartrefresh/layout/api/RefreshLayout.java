// Stand-in for SmartRefreshLayout's RefreshLayout interface: small working replacement written for this app.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout handed to the refresh and load-more listeners. The app only receives it, so it
 * declares nothing.
 */
public interface RefreshLayout {
}
