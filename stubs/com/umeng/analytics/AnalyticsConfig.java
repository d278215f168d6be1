// Stand-in for Umeng analytics' channel setting (com.umeng.analytics.AnalyticsConfig); records it only.
package com.umeng.analytics;

/**
 * Only stores the channel for tests to read.
 */
public class AnalyticsConfig {
	public static String mChannel;

	public static void setChannel(String channel) {
		mChannel = channel;
	}
}
