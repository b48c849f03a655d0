/*
 * Implements AppComponent by wiring an AppModule to the app() accessor. The builder supplies the
 * module, initialize wraps the module's factory in DoubleCheck, and each app() call reads through
 * that provider.
 */
package com.telnetia.simoo.component;

import android.app.Application;

import com.telnetia.simoo.module.AppModule;
import com.telnetia.simoo.module.AppModule_AppFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements AppComponent: the Application from AppModule, cached for the component's lifetime.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> appProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AppComponent create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck.provider caches the first result, so every app() call on one component returns
    // that same Application.
    this.appProvider = DoubleCheck.provider(AppModule_AppFactory.create(builder.appModule));
  }

  @Override
  public Application app() {
    return appProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // With no module given, a default AppModule is created; create() relies on this.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected here with a NullPointerException rather than at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
