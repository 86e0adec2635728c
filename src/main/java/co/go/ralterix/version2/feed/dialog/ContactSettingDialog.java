/*
 * Shows a full-screen prompt asking for contact access, on top of the current parent activity. One
 * button stores a saved opt-out flag. The other either pushes data straight away or asks for the
 * READ_CONTACTS runtime permission, depending on the OS version. A looping bob animation runs on
 * the dialog content while it is open.
 */
package co.go.ralterix.version2.feed.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.fragment.BaseFragment;
import co.go.ralterix.helper.FeedHelper;
import co.go.ralterix.utility.CodeReuseUtility;

public class ContactSettingDialog {
    public static void show() {
        // The empty layout is only used as the first content view. The inflated dialog layout
        // replaces it further down, while the window settings made in between stay in effect.
        RelativeLayout testLayout = new RelativeLayout(BaseFragment.getParentActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        testLayout.setLayoutParams(layoutParams);
        final Dialog dialog = new Dialog(BaseFragment.getParentActivity(), R.style.AppThemeFull);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(testLayout);
        dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        dialog.setContentView(R.layout.custom_contact_dialog);
        // With cancel disabled, back and outside taps do nothing, so only the two buttons can
        // close the dialog.
        dialog.setCancelable(false);

        TextView headingTextView = (TextView)dialog.findViewById(R.id.dialog_title);
        TextView text1TextView = (TextView)dialog.findViewById(R.id.dialog_description);

        headingTextView.setText(LumosApplication.getInstance().getResourceString(R.string.contact_access_dialog_title));
        text1TextView.setText(LumosApplication.getInstance().getResourceString(R.string.contact_access_dialog_message));

        Button left = (Button) dialog.findViewById(R.id.dialog_left_btn);
        left.setOnClickListener(view -> {
            // Writes contact_access = true to the "co.go.fynd" preferences and requests no
            // permission. apply() saves in the background.
            LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).edit().putBoolean("contact_access", true).apply();
            dialog.dismiss();
        });

        Button right = (Button) dialog.findViewById(R.id.dialog_right_btn);
        right.setOnClickListener(view -> {
            dialog.dismiss();
            // Below API 23 (M), READ_CONTACTS is granted at install time, so data can be pushed at
            // once. From M on, the permission must be requested at runtime first.
            if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                FeedHelper.pushDataToServer(BaseFragment.getParentActivity());
            }
            else {
                CodeReuseUtility.requestPermission(BaseFragment.getParentActivity(), new String[] {Manifest.permission.READ_CONTACTS});
            }
        });

        ViewGroup content = (ViewGroup) dialog.findViewById(R.id.dialog_contact_nux);
        // The animation is attached before show() is called, so it is already running when the
        // dialog first appears.
        content.startAnimation(getFloatingAnimation());
        dialog.show();
    }

    private static Animation getFloatingAnimation() {

        // Both X values are 0, so there is no sideways movement. On Y, RELATIVE_TO_SELF with 0
        // starts at offset 0, and the end is an absolute 14 pixels down.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, // fromXType
                0,                  // fromXValue
                Animation.ABSOLUTE, // toXType
                0,                  // toXValue
                Animation.RELATIVE_TO_SELF, // fromYType
                0,                          // fromYValue
                Animation.ABSOLUTE,          // toYType
                14);                        // toYValue

        animation.setDuration(800);
        // Infinite repeats with REVERSE make the content go 0 to 14 px down in 800 ms, then 14
        // back to 0, over and over until the dialog is dismissed.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
