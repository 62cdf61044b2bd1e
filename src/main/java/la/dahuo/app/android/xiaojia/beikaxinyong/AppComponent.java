package la.dahuo.app.android.xiaojia.beikaxinyong;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The application-wide component: the components of the screens depend on it for the Context.
 */
@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
    Context getContext();
}
