// Replacement for the code scanner library's CodeScannerView (not served by the registry). The camera is a
// device that can't be had here: the view's frames are handed to it (setFrame), or read from the image file
// that the default shared preference "code_scanner_frame" names when the preview starts.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CodeScannerView extends FrameLayout {

    public static final String FRAME_SETTING = "code_scanner_frame";

    private final ImageView preview;
    private CodeScanner scanner;

    public CodeScannerView(Context context) {
        this(context, null);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFrame(Bitmap frame) {
        preview.setImageBitmap(frame);
        if (scanner != null) {
            scanner.decode(frame);
        }
    }

    void attach(CodeScanner scanner) {
        this.scanner = scanner;
        String path = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(FRAME_SETTING, null);
        if (path != null) {
            Bitmap frame = BitmapFactory.decodeFile(path);
            if (frame != null) {
                setFrame(frame);
            }
        }
    }

    void detach(CodeScanner scanner) {
        if (this.scanner == scanner) {
            this.scanner = null;
        }
    }
}
