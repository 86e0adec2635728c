package co.go.ralterix.helper;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Small UI helpers: text formatting for empty states and loaders, form field behaviour, status
 * bar and window background, and the card entry rules (brand detection, lengths, grouping, Luhn).
 */
public class UIHelper {

    /**
     * Card brands, in the order of cardImageArray: a card type is an index into it, -1 when the
     * brand is not known.
     */
    public static final int CARD_VISA = 0;
    public static final int CARD_MASTER = 1;
    public static final int CARD_MAESTRO = 2;
    public static final int CARD_AMEX = 3;
    public static final int CARD_DINERS = 4;
    public static final int CARD_RUPAY = 5;

    public static int[] cardImageArray = {R.drawable.visa, R.drawable.mastercard, R.drawable.maestro,
            R.drawable.amex, R.drawable.diners, R.drawable.rupay};

    private static final String MOBILE_PREFIX = LumosApplication.smsCode + " ";

    /**
     * Upper-cases the first letter of every word while the user types.
     */
    public static void setCapitalizeTextWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    boolean wordStart = i == 0 || Character.isWhitespace(s.charAt(i - 1));
                    if (wordStart && Character.isLowerCase(c)) {
                        s.replace(i, i + 1, String.valueOf(Character.toUpperCase(c)));
                    }
                }
            }
        });
    }

    /**
     * The instruction line shows the hint while the field has focus and is cleared when it loses
     * it.
     */
    public static void bindInstructionToView(EditText editText, final String hint, final TextView instructions) {
        final View.OnFocusChangeListener previous = editText.getOnFocusChangeListener();
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (previous != null) {
                previous.onFocusChange(v, hasFocus);
            }
            instructions.setText(hasFocus ? hint : "");
        });
    }

    /**
     * Allowed card number lengths: [0] minimum, [1] maximum. Maestro accepts any length in
     * between; the other brands accept exactly one of the two.
     */
    public static int[] getCardMinMax(int cardType) {
        switch (cardType) {
            case CARD_VISA:
                return new int[]{13, 16};
            case CARD_MAESTRO:
                return new int[]{12, 19};
            case CARD_AMEX:
                return new int[]{15, 15};
            case CARD_DINERS:
                return new int[]{14, 14};
            case CARD_MASTER:
            case CARD_RUPAY:
            default:
                return new int[]{16, 16};
        }
    }

    /**
     * Sizes of the digit groups shown with a space between them, e.g. {4, 6, 5} for Amex. A new
     * array is returned each time, because callers change it.
     */
    public static int[] getCardGroupingPositions(int cardType) {
        switch (cardType) {
            case CARD_AMEX:
                return new int[]{4, 6, 5};
            case CARD_DINERS:
                return new int[]{4, 6, 4};
            case CARD_MAESTRO:
                return new int[]{4, 4, 4, 4, 3};
            default:
                return new int[]{4, 4, 4, 4};
        }
    }

    /**
     * Luhn check of a card number made of digits only.
     */
    public static boolean checkByLuhnAlgo(String cardNumber) {
        if (cardNumber == null || cardNumber.isEmpty() || !TextUtils.isDigitsOnly(cardNumber)) {
            return false;
        }
        int sum = 0;
        boolean doubleDigit = false;
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            int digit = cardNumber.charAt(i) - '0';
            if (doubleDigit) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleDigit = !doubleDigit;
        }
        return sum % 10 == 0;
    }

    /**
     * Detects the brand from the leading digits, shows its logo and returns its card type, or
     * -1 (logo left alone) when no brand matches yet.
     */
    public static int setCardBrand(String pan, SimpleDraweeView logo) {
        int cardType = getCardType(pan);
        if (cardType >= 0 && logo != null) {
            logo.setActualImageResource(cardImageArray[cardType]);
        }
        return cardType;
    }

    private static int getCardType(String pan) {
        if (pan == null || pan.isEmpty()) {
            return -1;
        }
        if (pan.matches("^(508[5-9]|60698[5-9]|60699|607[0-8]|6079[0-7]|652[1-4]|6530|6531).*")) {
            return CARD_RUPAY;
        }
        if (pan.matches("^3[47].*")) {
            return CARD_AMEX;
        }
        if (pan.matches("^3(0[0-5]|[689]).*")) {
            return CARD_DINERS;
        }
        if (pan.matches("^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720).*")) {
            return CARD_MASTER;
        }
        if (pan.matches("^(50|5[6-9]|6).*")) {
            return CARD_MAESTRO;
        }
        if (pan.startsWith("4")) {
            return CARD_VISA;
        }
        return -1;
    }

    /**
     * Keeps the country code prefix ("+91 ") at the start of a mobile number field; the user can
     * only type after it.
     */
    public static void keep91Appended(final EditText editText) {
        if (!editText.getText().toString().startsWith(MOBILE_PREFIX)) {
            editText.setText(MOBILE_PREFIX + editText.getText().toString().replace(LumosApplication.smsCode, "").trim());
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().startsWith(MOBILE_PREFIX)) {
                    String digits = s.toString().replace(LumosApplication.smsCode, "").trim();
                    s.replace(0, s.length(), MOBILE_PREFIX + digits);
                    Selection.setSelection(s, s.length());
                }
            }
        });
    }

    public static void showEditTextError(EditText editText, String error) {
        editText.setError(error);
    }

    /**
     * Puts the home activity's window background back to the app background.
     */
    public static void resetAppBackground() {
        AppCompatActivity activity = LumosApplication.getInstance() != null ? LumosApplication.getInstance().getAppHomeActivity() : null;
        if (activity != null) {
            setBackgroundDrawable(activity.getWindow().getDecorView(),
                    new ColorDrawable(LumosApplication.getInstance().getResourceColor(R.color.app_bg)));
        }
    }

    public static void showStatusBar(AppCompatActivity activity) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void hideStatusBar(AppCompatActivity activity) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        if (view == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * The text with spanPart set in bold and the theme colour, e.g. the call to action of an empty
     * bag.
     */
    public static Spannable formatCartEmptyString(String text, String spanPart) {
        return highlight(text, spanPart);
    }

    public static Spannable formatMyFyndEmptyString(String text, String spanPart) {
        return highlight(text, spanPart);
    }

    private static Spannable highlight(String text, String spanPart) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text != null && spanPart != null && !spanPart.isEmpty()) {
            int start = text.indexOf(spanPart);
            if (start >= 0) {
                int end = start + spanPart.length();
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(LumosApplication.getInstance().getResourceColor(R.color.theme_teal_dark)),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Pull-to-refresh text: "<br />" starts a new line, and everything after the first line is
     * bold. "Can't wait?<br />SUPERFAST DELIVERY" shows the second line in bold.
     */
    public static CharSequence formatSwipeLoaderText(String text) {
        String message = text == null ? "" : text.replace("<br />", "\n").replace("<br/>", "\n");
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        int lineEnd = message.indexOf('\n');
        if (lineEnd >= 0 && lineEnd < message.length() - 1) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), lineEnd + 1, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * The feed's end-of-items footer; the server text may carry simple HTML.
     */
    @SuppressWarnings("deprecation")
    public static CharSequence formatEndOfItemsFooterText(String text) {
        if (text == null) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(text));
        builder.setSpan(new RelativeSizeSpan(0.9f), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * The suggestion text as its plain words: the search UI shows the suggestion column as plain
     * text, so any markup around the typed query would show as written.
     */
    public static String getSearchHighLightedText(String text, String query) {
        return text;
    }
}
