package app.io;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    /**
     * With no pending cause, a close failure propagates. Otherwise the close error goes to
     * ob.a_2.a with the cause and is not thrown.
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
                ob.a_2.a(cause, closeError);
            }
        }
    }
}
