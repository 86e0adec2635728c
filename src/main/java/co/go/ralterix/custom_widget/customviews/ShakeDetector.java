package co.go.ralterix.custom_widget.customviews;

/**
 * Detects a shake of the device from the accelerometer and calls Listener.hearShake. The
 * detection comes from Square's seismic library; start(SensorManager) and stop() are inherited.
 */
public class ShakeDetector extends com.squareup.seismic.ShakeDetector {

    public ShakeDetector(Listener listener) {
        super(listener);
    }
}
