/*
 * Stand-in for the immob ad wall SDK (the ad network is not rebuilt and no network is reached).
 */
package cn.immob.sdk.listener;

public interface AdUtilityListener {
	void onReceiveScore(int type, int score);

	void onReceiveScoreFailed(int type, int code);
}
