/*
 * Stateless detection callback that ignores every event; its shared INSTANCE can be passed
 * wherever a DetectionListener is required.
 */
package app.noiselevel.ui;

import detection.DetectionListener;
import detection.Detector;

public final class EmptyActionListener implements DetectionListener {
    public static final EmptyActionListener INSTANCE = new EmptyActionListener();

    @Override
    public final void onDetection(Detector detector) {
        // sin acción
    }

}
