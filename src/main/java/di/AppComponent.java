package di;

import javax.inject.Singleton;

import com.valvirix.mobilebank.application.ISCMBApplication;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    void inject(ISCMBApplication application);
}
