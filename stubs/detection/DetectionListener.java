// Stand-in for an outside library's detection listener, the type EmptyActionListener implements.
package detection;

public interface DetectionListener {
    void onDetection(Detector detector);
}
