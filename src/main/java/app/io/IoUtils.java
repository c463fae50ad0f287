package app.io;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    /**
     * With no pending cause, a close failure propagates. Otherwise the close error is added to
     * the cause as suppressed and is not thrown.
     */
    public static final void closeSafely(Closeable closeable, Throwable cause) throws IOException {
        if (closeable != null) {
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeError) {
                cause.addSuppressed(closeError);
            }
        }
    }
}
