/*
 * Lets backspace on an empty field move the cursor into the field before it. Hardware keys arrive
 * through onKeyDown, and soft keyboards through the wrapped input connection, as a key event or a
 * one-character delete. All three paths share moveToPrevious, which does nothing until setPrevView
 * has been called.
 */
package co.go.ralterix.custom_widget.customviews;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * An input that, when backspace is pressed while it is empty, moves the focus back to the previous
 * input (the expiry month before the expiry year) and deletes that input's last character.
 */
public class BackspaceOnEmptyEditText extends AppCompatEditText {

    private EditText prevView;

    public BackspaceOnEmptyEditText(Context context) {
        super(context);
    }

    public BackspaceOnEmptyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackspaceOnEmptyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPrevView(EditText prevView) {
        this.prevView = prevView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the empty field never handles it.
        if (keyCode == KeyEvent.KEYCODE_DEL && moveToPrevious()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        // Soft keyboards often delete through the input connection instead of sending a key event.
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && moveToPrevious()) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a single-character delete before the cursor counts as backspace; other
                // deletions pass through.
                if (beforeLength == 1 && afterLength == 0 && moveToPrevious()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    private boolean moveToPrevious() {
        // Returns false, letting the normal delete run, when no previous field is set or this one
        // still has text.
        if (prevView == null || length() > 0) {
            return false;
        }
        prevView.requestFocus();
        int length = prevView.length();
        if (length > 0) {
            prevView.getText().delete(length - 1, length);
        }
        // Example: the month holds "12", the year is empty and backspace is pressed. Focus moves
        // to the month, which becomes "1" with the cursor after it.
        prevView.setSelection(prevView.length());
        return true;
    }
}
