/*
 * Fills MainActivity's presenterMain, modelVersion and saasToken fields from javax.inject
 * providers. The constructor or create stores the providers. injectMembers takes one value from
 * each provider and assigns it through a static setter that writes the package-access field
 * directly.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Contract.PresenterMain> presenterMainProvider;

  private final Provider<Contract.ModelVersion> modelVersionProvider;

  private final Provider<Contract.PresenterGetSaasToken> saasTokenProvider;

  public MainActivity_MembersInjector(Provider<Contract.PresenterMain> presenterMainProvider,
      Provider<Contract.ModelVersion> modelVersionProvider,
      Provider<Contract.PresenterGetSaasToken> saasTokenProvider) {
    this.presenterMainProvider = presenterMainProvider;
    this.modelVersionProvider = modelVersionProvider;
    this.saasTokenProvider = saasTokenProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<Contract.PresenterMain> presenterMainProvider,
      Provider<Contract.ModelVersion> modelVersionProvider,
      Provider<Contract.PresenterGetSaasToken> saasTokenProvider) {
    return new MainActivity_MembersInjector(presenterMainProvider, modelVersionProvider, saasTokenProvider);
  }

  /**
   * Assigns the fields in the order presenterMain, modelVersion, saasToken, calling get() on each
   * provider every time an instance is injected.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectPresenterMain(instance, presenterMainProvider.get());
    injectModelVersion(instance, modelVersionProvider.get());
    injectSaasToken(instance, saasTokenProvider.get());
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.MainActivity.presenterMain")
  public static void injectPresenterMain(MainActivity instance,
      Contract.PresenterMain presenterMain) {
    instance.presenterMain = presenterMain;
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.MainActivity.modelVersion")
  public static void injectModelVersion(MainActivity instance,
      Contract.ModelVersion modelVersion) {
    instance.modelVersion = modelVersion;
  }

  /**
   * Static so that a single field can be set from an existing value without going through the
   * providers.
   */
  @InjectedFieldSignature("com.telnetia.simoo.view.MainActivity.saasToken")
  public static void injectSaasToken(MainActivity instance, Contract.PresenterGetSaasToken saasToken) {
    instance.saasToken = saasToken;
  }
}
