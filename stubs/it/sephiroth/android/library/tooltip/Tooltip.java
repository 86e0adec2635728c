// Replacement for the target tooltip library (it.sephiroth.android.library.targettooltip), which the
// registry does not serve: a popup with the text, shown beside its anchor after the show delay, floating
// when asked, and closed by a touch (as the close policy says, once the activate delay has passed) or after
// the close policy's timeout.
package it.sephiroth.android.library.tooltip;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.widget.TextViewCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows the text in a plain popup window placed beside the anchor after the show delay, optionally
 * bobbing up and down, and dismisses it on a touch allowed by the close policy once the activate
 * delay has passed, or after the close timeout.
 */
public final class Tooltip {

    public enum Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    public interface TooltipView {
        void show();
    }

    public static TooltipView make(Context context, Builder builder) {
        return new PopupTooltip(context, builder);
    }

    public static final class AnimationBuilder {
        public static final AnimationBuilder DEFAULT = new AnimationBuilder(8, 400);

        final int radius;
        final long duration;

        AnimationBuilder(int radius, long duration) {
            this.radius = radius;
            this.duration = duration;
        }
    }

    public static final class ClosePolicy {
        boolean closeInside;
        boolean consumeInside;
        boolean closeOutside;
        boolean consumeOutside;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            closeInside = close;
            consumeInside = consume;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            closeOutside = close;
            consumeOutside = consume;
            return this;
        }
    }

    public static final class Builder {
        final int id;
        View anchor;
        Gravity gravity = Gravity.TOP;
        ClosePolicy closePolicy = new ClosePolicy();
        long closeTimeout;
        long activateDelay;
        long showDelay;
        CharSequence text;
        int maxWidth;
        int styleId;
        boolean arrow = true;
        /**
         * This overlay flag is stored but never read in this stub, so no overlay is drawn, unlike
         * the library, which shows an overlay on the anchor when it is set.
         */
        boolean overlay;
        Typeface typeface;
        AnimationBuilder floatingAnimation;

        public Builder(int id) {
            this.id = id;
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            this.gravity = gravity;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long timeout) {
            this.closePolicy = policy;
            this.closeTimeout = timeout;
            return this;
        }

        public Builder activateDelay(long ms) {
            this.activateDelay = ms;
            return this;
        }

        public Builder showDelay(long ms) {
            this.showDelay = ms;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int width) {
            this.maxWidth = width;
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder typeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder animation) {
            this.floatingAnimation = animation;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    private static final class PopupTooltip implements TooltipView {
        private final Builder builder;
        private final TextView content;
        private final PopupWindow popup;
        private long shownAt;

        PopupTooltip(Context context, Builder builder) {
            this.builder = builder;
            content = new TextView(context);
            content.setBackgroundColor(Color.argb(230, 33, 33, 33));
            content.setTextColor(Color.WHITE);
            if (builder.styleId != 0) {
                TextViewCompat.setTextAppearance(content, builder.styleId);
            }
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            content.setPadding(pad, pad, pad, pad);
            // The arrow here is only a down-pointing character added to the text, and only for TOP
            // gravity, unlike the library, which draws an arrow shape toward the anchor for each
            // gravity.
            content.setText(builder.arrow && builder.gravity == Gravity.TOP ? builder.text + "\n\u25BC" : builder.text);
            content.setGravity(android.view.Gravity.CENTER);
            if (builder.maxWidth > 0) {
                content.setMaxWidth(builder.maxWidth);
            }
            if (builder.typeface != null) {
                content.setTypeface(builder.typeface);
            }
            popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(builder.closePolicy.closeOutside);
            popup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_OUTSIDE) {
                        return false;
                    }
                    boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE;
                    boolean close = outside ? PopupTooltip.this.builder.closePolicy.closeOutside : PopupTooltip.this.builder.closePolicy.closeInside;
                    boolean consume = outside ? PopupTooltip.this.builder.closePolicy.consumeOutside : PopupTooltip.this.builder.closePolicy.consumeInside;
                    if (close && System.currentTimeMillis() - shownAt >= PopupTooltip.this.builder.activateDelay) {
                        popup.dismiss();
                    }
                    return consume;
                }
            });
        }

        @Override
        public void show() {
            final View anchor = builder.anchor;
            anchor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (anchor.getWindowToken() == null) {
                        return;
                    }
                    content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    int w = content.getMeasuredWidth();
                    int h = content.getMeasuredHeight();
                    int x = 0;
                    int y = 0;
                    switch (builder.gravity) {
                        case TOP: x = (anchor.getWidth() - w) / 2; y = -(anchor.getHeight() + h); break;
                        case BOTTOM: x = (anchor.getWidth() - w) / 2; break;
                        case LEFT: x = -w; y = -(anchor.getHeight() + h) / 2; break;
                        case RIGHT: x = anchor.getWidth(); y = -(anchor.getHeight() + h) / 2; break;
                        case CENTER: x = (anchor.getWidth() - w) / 2; y = -(anchor.getHeight() + h) / 2; break;
                    }
                    popup.showAsDropDown(anchor, x, y);
                    shownAt = System.currentTimeMillis();
                    if (builder.floatingAnimation != null) {
                        ObjectAnimator floating = ObjectAnimator.ofFloat(content, "translationY", 0, -builder.floatingAnimation.radius);
                        floating.setDuration(builder.floatingAnimation.duration);
                        floating.setRepeatCount(ValueAnimator.INFINITE);
                        floating.setRepeatMode(ValueAnimator.REVERSE);
                        floating.start();
                    }
                    if (builder.closeTimeout > 0) {
                        anchor.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popup.dismiss();
                            }
                        }, builder.closeTimeout);
                    }
                }
            }, builder.showDelay);
        }
    }
}
