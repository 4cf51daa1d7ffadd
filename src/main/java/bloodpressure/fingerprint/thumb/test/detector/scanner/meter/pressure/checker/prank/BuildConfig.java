package bloodpressure.fingerprint.thumb.test.detector.scanner.meter.pressure.checker.prank;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
