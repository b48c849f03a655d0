/*
 * Dagger singleton component built from AppModule; it exposes the Application to dependent
 * components such as ActivityComponent.
 */
package com.telnetia.simoo.component;

import android.app.Application;

import com.telnetia.simoo.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * App组件
 */
@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    Application app();

}
