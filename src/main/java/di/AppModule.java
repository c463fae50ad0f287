package di;

import javax.inject.Singleton;

import app.messages.AppState;
import app.messages.PendingIntentProvider;
import app.messages.TimeoutFlags;
import app.model.TransferData;
import app.rest.event.DefaultEventDispatcher;
import dagger.Module;
import dagger.Provides;

/**
 * Provides the process-wide AppState with its event dispatcher, session flags, timeout intents
 * and an empty repository set, as AppState.configure expects them.
 */
@Module
public class AppModule {

    @Provides
    @Singleton
    AppState provideAppState() {
        return AppState.getInstance()
                .withConfig(new DefaultEventDispatcher())
                .withFlags(new TimeoutFlags())
                .withAlarmIntents(new PendingIntentProvider())
                .withRepository(new TransferData());
    }
}
