package com.baidu.gamesdk;

/** Stand-in for the Baidu game SDK's answer callback (the SDK is not rebuilt). */
public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}
