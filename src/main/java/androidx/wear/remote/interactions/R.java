package androidx.wear.remote.interactions;

public final class R {
    private R() {
    }
}
