// Replacement for the code scanner library's CodeScanner (not served by the registry): while the preview
// runs, each frame of its view is decoded with ZXing on a worker thread, and a decoded code goes to the
// decode callback.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public final class CodeScanner {

    private final CodeScannerView view;
    private volatile DecodeCallback callback;
    private volatile boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
        this.view = view;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        this.callback = callback;
    }

    public void startPreview() {
        previewActive = true;
        view.attach(this);
    }

    public void releaseResources() {
        previewActive = false;
        view.detach(this);
    }

    void decode(final Bitmap frame) {
        if (!previewActive) {
            return;
        }
        final int width = frame.getWidth();
        final int height = frame.getHeight();
        final int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Result result;
                try {
                    result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
                } catch (NotFoundException e) {
                    return;
                }
                DecodeCallback decodeCallback = callback;
                if (previewActive && decodeCallback != null) {
                    decodeCallback.onDecoded(result);
                }
            }
        }, "CodeScanner").start();
    }
}
