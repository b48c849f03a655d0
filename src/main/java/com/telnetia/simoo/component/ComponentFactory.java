package com.telnetia.simoo.component;

/**
 * Hands out the Dagger components. The AppComponent is built once; every call to
 * getActivityComponent() builds a new ActivityComponent, so @ActivityScope objects live as long
 * as the screen (or service) that asked for them.
 */
public class ComponentFactory {

    private static AppComponent appComponent;

    public static synchronized AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.create();
        }
        return appComponent;
    }

    public static ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder().appComponent(getAppComponent()).build();
    }
}
