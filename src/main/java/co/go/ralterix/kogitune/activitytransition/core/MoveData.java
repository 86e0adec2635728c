package co.go.ralterix.kogitune.activitytransition.core;

import android.view.View;

/**
 * Where the target view came from: the offsets and scales that put it over the view it was
 * launched from. The exit animation plays these back in reverse.
 */
public class MoveData {
    public View toView;
    int leftDelta;
    int topDelta;
    float widthScale = 1f;
    float heightScale = 1f;
    int duration;
}
