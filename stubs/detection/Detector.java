// Stand-in for an outside library's detector, the type DetectionListener takes.
package detection;

public class Detector {
}
