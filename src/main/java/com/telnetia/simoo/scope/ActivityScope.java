/*
 * Declares a javax.inject scope annotation, kept at runtime for injection frameworks.
 */
package com.telnetia.simoo.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {

}
