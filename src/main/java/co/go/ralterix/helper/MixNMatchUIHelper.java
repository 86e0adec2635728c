package co.go.ralterix.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.custom_widget.customviews.ShakeDetector;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.fragment.MixNMatchFragment;
import co.go.ralterix.model.CheckSizes;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.utility.DeviceUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Draws the Mix & Match screen: one card per section of the current combination (topwear,
 * outerwear, bottomwear, footwear, accessory, jewellery), two cards a row, each with its product
 * image and a pin. It also runs the loading state and the first-visit hints.
 *
 * State is static and shared, as the screen has a single instance: the combination
 * (feedItemNewList), the pinned product ids, the find-a-fit sizes per product and the flash-pay
 * product scroller.
 *
 * Hints (NUX_SHOWN_CURRENTLY): 0 none; 10 waiting for the first combination; 1 the Mix & Match
 * button; 2 the pins; 3 tapping a card or shaking. Each showMnMUnx moves to the next step; after
 * step 3 the hints are remembered as seen.
 */
public class MixNMatchUIHelper {

    public static int NUX_SHOWN_CURRENTLY = 0;
    public static List<FeedItemNew> feedItemNewList;
    public static Set<String> pinnedItems;
    public static Map<String, CheckSizes> fafSizesMap = new HashMap<>();
    public static View prodHorScrollView;

    private static final List<String> SECTION_ORDER = Arrays.asList(
            "topwear", "outerwear", "bottomwear", "footwear", "accessory", "jewellery");
    private static final String NUX_PREF_KEY = "mnm_nux_shown";
    private static final String[] NUX_TEXTS = {
            "",
            "Tap MIX N MATCH for a new combination",
            "Pin the items you like to keep them in the next combination",
            "Tap an item to see more like it, or shake your phone for a new look"};

    private static ViewGroup parentLayout;
    private static FrameLayout container;
    private static LinearLayout grid;
    private static ProgressBar progressBar;
    private static TextView nuxView;
    private static View zoomedCard;
    private static View.OnClickListener pinClickListener;
    private static CompoundButton.OnCheckedChangeListener pinCheckedListener;
    private static ShakeDetector.Listener shakeListener;
    private static final Map<String, ViewGroup> sectionViews = new LinkedHashMap<>();
    private static boolean shouldResetAllItems;

    /**
     * Prepares the screen in parentLayout and shows the loader until the first combination
     * arrives. The listeners receive the taps on the pins (the pin frame's click and the check
     * box's change); the shake listener gets the tap on the last hint.
     */
    public static void initialize(Context context, ViewGroup parent, View.OnClickListener onPinClick,
                                  CompoundButton.OnCheckedChangeListener onPinChecked, Bundle savedState,
                                  Uri pdpUrl, ShakeDetector.Listener onShake) {
        parentLayout = parent;
        pinClickListener = onPinClick;
        pinCheckedListener = onPinChecked;
        shakeListener = onShake;
        sectionViews.clear();
        fafSizesMap.clear();
        zoomedCard = null;
        nuxView = null;
        feedItemNewList = null;

        container = new FrameLayout(context);
        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        container.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        container.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The cards go into the screen's card area (parent_layout); the buttons around it stay.
        ViewGroup cardArea = parentLayout.findViewById(R.id.parent_layout) instanceof ViewGroup
                ? (ViewGroup) parentLayout.findViewById(R.id.parent_layout) : parentLayout;
        cardArea.removeAllViews();
        cardArea.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        SharedPreferences preferences = context.getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE);
        NUX_SHOWN_CURRENTLY = preferences.getBoolean(NUX_PREF_KEY, false) ? 0 : 10;
        setShouldResetAllItems(true);
        animateLoadingOfNewData(true, context);
    }

    /**
     * Shows the product image the user came from (the PDP) on the screen's back image and fades
     * it into the loader. Skipped when the screen is restored.
     */
    public static void animatePDPImageToProgressBar(Context context, MixNMatchFragment fragment, Bundle savedState, Uri pdpUrl) {
        if (savedState != null || pdpUrl == null || fragment == null || fragment.getView() == null) {
            return;
        }
        View backView = fragment.getView().findViewById(R.id.backView);
        if (backView instanceof SimpleDraweeView) {
            final SimpleDraweeView pdpImage = (SimpleDraweeView) backView;
            pdpImage.setImageURI(pdpUrl);
            pdpImage.setAlpha(1f);
            pdpImage.setVisibility(View.VISIBLE);
            pdpImage.animate().alpha(0f).scaleX(0.3f).scaleY(0.3f).setDuration(350)
                    .withEndAction(() -> {
                        pdpImage.setVisibility(View.GONE);
                        pdpImage.setScaleX(1f);
                        pdpImage.setScaleY(1f);
                    }).start();
        }
    }

    /**
     * While loading, the cards are dimmed and the loader shows; afterwards both are restored.
     */
    public static void animateLoadingOfNewData(boolean loading, Context context) {
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        for (ViewGroup card : sectionViews.values()) {
            card.animate().alpha(loading ? 0.3f : 1f).setDuration(200).start();
        }
    }

    /**
     * Shows a new combination: each item goes to the card of its section; cards of sections no
     * longer present are removed. After setShouldResetAllItems(true) all cards are rebuilt.
     */
    public static void setAndLoadNewData(Context context, List<FeedItemNew> items, boolean keepLoader) {
        feedItemNewList = items;
        if (grid == null || items == null) {
            return;
        }
        if (shouldResetAllItems) {
            sectionViews.clear();
        }
        Map<String, FeedItemNew> bySection = new LinkedHashMap<>();
        for (FeedItemNew item : orderBySection(items)) {
            if (item.getSection() != null) {
                bySection.put(item.getSection().toLowerCase(), item);
            }
        }
        sectionViews.keySet().retainAll(bySection.keySet());
        for (Map.Entry<String, FeedItemNew> entry : bySection.entrySet()) {
            ViewGroup card = sectionViews.get(entry.getKey());
            if (card == null) {
                card = createCard(context, entry.getKey());
                sectionViews.put(entry.getKey(), card);
            }
            bindCard(card, entry.getValue());
        }
        layoutCards(context);
        shouldResetAllItems = false;
        animateLoadingOfNewData(keepLoader, context);
        if (NUX_SHOWN_CURRENTLY == 10) {
            showMnMUnx(context);
        }
    }

    public static void setShouldResetAllItems(boolean reset) {
        shouldResetAllItems = reset;
    }

    /**
     * Moves the hints one step on (see the class comment) and shows the new one.
     */
    public static void showMnMUnx(Context context) {
        switch (NUX_SHOWN_CURRENTLY) {
            case 10:
                NUX_SHOWN_CURRENTLY = 1;
                break;
            case 1:
                NUX_SHOWN_CURRENTLY = 2;
                break;
            case 2:
                NUX_SHOWN_CURRENTLY = 3;
                break;
            default:
                NUX_SHOWN_CURRENTLY = 0;
                if (context != null) {
                    context.getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).edit()
                            .putBoolean(NUX_PREF_KEY, true).apply();
                }
                break;
        }
        removeNuxViews();
        if (NUX_SHOWN_CURRENTLY != 0 && container != null && context != null) {
            nuxView = new TextView(context);
            nuxView.setText(NUX_TEXTS[NUX_SHOWN_CURRENTLY]);
            nuxView.setTextColor(Color.WHITE);
            nuxView.setBackgroundColor(ContextCompat.getColor(context, R.color.mnm_purple));
            int padding = DeviceUtil.dpToPx(context, 12);
            nuxView.setPadding(padding, padding, padding, padding);
            nuxView.setGravity(Gravity.CENTER);
            int gravity = NUX_SHOWN_CURRENTLY == 1 ? Gravity.BOTTOM : Gravity.TOP;
            container.addView(nuxView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
            final Context hintContext = context;
            nuxView.setOnClickListener(v -> {
                boolean lastHint = NUX_SHOWN_CURRENTLY == 3;
                showMnMUnx(hintContext);
                if (lastHint && shakeListener != null) {
                    shakeListener.hearShake();
                }
            });
        }
    }

    public static void removeNuxViews() {
        if (nuxView != null && nuxView.getParent() instanceof ViewGroup) {
            ((ViewGroup) nuxView.getParent()).removeView(nuxView);
        }
        nuxView = null;
    }

    /**
     * Before a new combination is asked for: hints and the opened card are cleared and the
     * cards dim while loading.
     */
    public static void removeViews() {
        removeNuxViews();
        removeZoomedCard();
        animateLoadingOfNewData(true, parentLayout != null ? parentLayout.getContext() : null);
    }

    /**
     * Puts back the card that was enlarged when it was tapped open.
     */
    public static void removeZoomedCard() {
        if (zoomedCard != null) {
            zoomedCard.animate().cancel();
            zoomedCard.setScaleX(1f);
            zoomedCard.setScaleY(1f);
            zoomedCard = null;
        }
    }

    /**
     * Shows again the back and share buttons that the screen hides while the rotator is open.
     */
    public static void showTopButtons() {
        if (parentLayout != null) {
            parentLayout.findViewById(R.id.back).setVisibility(View.VISIBLE);
            parentLayout.findViewById(R.id.share_button).setVisibility(View.VISIBLE);
        }
    }

    /**
     * True when the combination is not empty and all of its products are in the wishlist.
     */
    public static boolean isCurrentMnMBookmarked() {
        if (feedItemNewList == null || feedItemNewList.isEmpty()) {
            return false;
        }
        for (FeedItemNew item : feedItemNewList) {
            if (item.getValue() == null || !item.getValue().getIs_bookmarked()) {
                return false;
            }
        }
        return true;
    }

    public static FeedItemNew getRequiredSectionData(String section) {
        if (feedItemNewList == null || section == null) {
            return null;
        }
        for (FeedItemNew item : feedItemNewList) {
            if (section.equalsIgnoreCase(item.getSection())) {
                return item;
            }
        }
        return null;
    }

    public static ViewGroup getViewForCategory(String section) {
        return section == null ? null : sectionViews.get(section.toLowerCase());
    }

    /**
     * After a product was picked in the rotator: the combination is updated and the card of that
     * section shows the new product.
     */
    public static void updateItemAfterRotatorSelection(List<FeedItemNew> items, String section, Context context) {
        feedItemNewList = items;
        FeedItemNew item = getRequiredSectionData(section);
        ViewGroup card = getViewForCategory(section);
        if (item != null && card != null) {
            bindCard(card, item);
        }
        removeZoomedCard();
    }

    /**
     * When no combination could be loaded: the cards stay, without products, and the loader
     * stops.
     */
    public static void showEmptyCardsOnError(Context context) {
        feedItemNewList = null;
        removeNuxViews();
        for (ViewGroup card : sectionViews.values()) {
            SimpleDraweeView image = (SimpleDraweeView) card.findViewById(R.id.prod_image);
            image.setImageURI((Uri) null);
            CheckBox pin = getPin(card);
            if (pin != null) {
                pin.setOnCheckedChangeListener(null);
                pin.setChecked(false);
                pin.setEnabled(false);
            }
        }
        animateLoadingOfNewData(false, context);
    }

    /**
     * Coming back to a screen whose combination has not arrived yet shows the loader again.
     */
    public static void showProgressBarWhenFragmentIsReused() {
        if (progressBar != null && (feedItemNewList == null || feedItemNewList.isEmpty())) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tints a button icon and its label with the colour resource.
     */
    public static void changeButtonState(ImageView icon, TextView text, int colorRes) {
        Context context = icon != null ? icon.getContext() : text != null ? text.getContext() : null;
        if (context == null) {
            return;
        }
        int color = ContextCompat.getColor(context, colorRes);
        if (icon != null) {
            icon.setColorFilter(color);
        }
        if (text != null) {
            text.setTextColor(color);
        }
    }

    private static List<FeedItemNew> orderBySection(List<FeedItemNew> items) {
        List<FeedItemNew> ordered = new ArrayList<>();
        for (String section : SECTION_ORDER) {
            for (FeedItemNew item : items) {
                if (section.equalsIgnoreCase(item.getSection())) {
                    ordered.add(item);
                }
            }
        }
        for (FeedItemNew item : items) {
            if (!ordered.contains(item)) {
                ordered.add(item);
            }
        }
        return ordered;
    }

    /**
     * A card: the product image, and a pin frame holding the pin check box (the check box's
     * third parent is the card, as MixNMatchFragment expects). A tap on the card posts an
     * OpenFragmentEvent with the section as id, which opens the rotator.
     */
    private static ViewGroup createCard(Context context, final String section) {
        final FrameLayout card = new FrameLayout(context);
        card.setTag(section);
        int margin = DeviceUtil.dpToPx(context, 4);

        FrameLayout content = new FrameLayout(context);
        card.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        SimpleDraweeView image = new SimpleDraweeView(context);
        image.setId(R.id.prod_image);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageParams.setMargins(margin, margin, margin, margin);
        content.addView(image, imageParams);

        FrameLayout pinParent = new FrameLayout(context);
        pinParent.setId(R.id.pinParent);
        pinParent.setOnClickListener(pinClickListener);
        CheckBox pin = new CheckBox(context);
        pin.setTag(section);
        pin.setClickable(false);
        pinParent.addView(pin, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(pinParent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        card.setOnClickListener(v -> {
            removeZoomedCard();
            zoomedCard = card;
            card.animate().scaleX(1.05f).scaleY(1.05f).setDuration(150).start();
            OpenFragmentEvent event = new OpenFragmentEvent();
            event.setId(section);
            SingletonBus.INSTANCE.post(event);
        });
        return card;
    }

    private static void bindCard(ViewGroup card, FeedItemNew item) {
        SimpleDraweeView image = (SimpleDraweeView) card.findViewById(R.id.prod_image);
        if (item.getValue() != null && item.getValue().getProduct_image() != null) {
            image.setImageURI(item.getValue().getProduct_image().getUrl());
        } else {
            image.setImageURI((Uri) null);
        }
        CheckBox pin = getPin(card);
        if (pin != null) {
            String uid = item.getValue() != null ? item.getValue().getUid() : null;
            pin.setOnCheckedChangeListener(null);
            pin.setTag(R.id.prod_id, uid);
            pin.setEnabled(true);
            pin.setChecked(uid != null && pinnedItems != null && pinnedItems.contains(uid));
            pin.setOnCheckedChangeListener(pinCheckedListener);
        }
    }

    private static CheckBox getPin(ViewGroup card) {
        View pinParent = card.findViewById(R.id.pinParent);
        if (pinParent instanceof ViewGroup && ((ViewGroup) pinParent).getChildAt(0) instanceof CheckBox) {
            return (CheckBox) ((ViewGroup) pinParent).getChildAt(0);
        }
        return null;
    }

    /**
     * Two cards a row, rows sharing the height equally.
     */
    private static void layoutCards(Context context) {
        grid.removeAllViews();
        LinearLayout row = null;
        int index = 0;
        for (ViewGroup card : sectionViews.values()) {
            if (card.getParent() instanceof ViewGroup) {
                ((ViewGroup) card.getParent()).removeView(card);
            }
            if (index % 2 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                grid.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            row.addView(card, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            index++;
        }
    }
}
