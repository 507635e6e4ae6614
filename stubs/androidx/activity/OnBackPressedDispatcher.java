// Stand-in for AndroidX Activity's OnBackPressedDispatcher: with no callbacks, back goes to the
// fallback.
package androidx.activity;

public final class OnBackPressedDispatcher {

    public final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(final Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    public void onBackPressed() {
        // Always runs the fallback in this stub; AndroidX first passes Back to any enabled
        // callbacks.
        fallbackOnBackPressed.run();
    }
}
