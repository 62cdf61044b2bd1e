package la.dahuo.app.android.xiaojia.beikaxinyong;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the Context that the presenters and the screens' components are built with.
 */
@Module
public class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext() {
        return context;
    }
}
