package base;

import android.app.Application;

/**
 * The application base class that ISCMBApplication extends.
 */
public class AppContext extends Application {
}
