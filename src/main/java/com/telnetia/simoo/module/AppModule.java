/*
 * Dagger module that exposes the app-wide Application as a singleton, read from App.sInstance when
 * first requested.
 */
package com.telnetia.simoo.module;

import android.app.Application;

import com.telnetia.simoo.app.App;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    @Provides
    @Singleton
    Application app() {
        return App.sInstance;
    }


}
