/*
 * Dagger module giving each UserScope component its own new ResponseDecoder.
 */
package app.di.module.service;

import app.di.scope2.UserScope;
import app.api2.ResponseDecoder;
import dagger.Module;
import dagger.Provides;

/**
 * 服务模块
 */
@Module
public class ServiceModule {

    @Provides
    @UserScope
    public ResponseDecoder provideService() {
        return new ResponseDecoder();
    }
}
