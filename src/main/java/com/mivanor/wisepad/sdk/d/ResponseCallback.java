/*
 * Callback through which a BaseResponse result is handed back in a single call.
 */
package com.mivanor.wisepad.sdk.d;

import com.mivanor.wisepad.sdk.common.BaseResponse;

public interface ResponseCallback {

    public void onReponseData(BaseResponse baseResponse);

}
