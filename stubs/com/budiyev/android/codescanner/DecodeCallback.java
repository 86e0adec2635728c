// Replacement for the code scanner library's DecodeCallback (com.budiyev.android:code-scanner is not served
// by the registry): told the result of each decoded frame.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
