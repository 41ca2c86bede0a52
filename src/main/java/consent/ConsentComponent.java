/*
 * Builds the consent object graph once per component from one Application. Most factories are
 * wrapped in SingletonProvider, so each dependency is created at most once and then shared. The
 * constructor only wires providers together. Nothing is built until getConsentManager asks its
 * singleton, which then pulls the rest of the graph on demand.
 */
package consent;

import android.app.Application;

import app.dispatch.ActionHolder;

/**
 * Scoped dependency injection for the consent UI management behavior.
 */
public final class ConsentComponent extends ApiResult {
  public final ObjectWrapper applicationWrapper;
  public final SingletonProvider mainHandler;
  public final ConsentComponent self;
  public final SingletonProvider consentFormSingleton;
  public final SingletonProvider consentInfoProvider;
  public final SingletonProvider executorProvider;
  public final ActionHandlerProvider actionHandlerProvider;
  public final SingletonProvider consentManager;

  public ConsentComponent(Application application) {
    this.self = this;

    this.applicationWrapper = new ObjectWrapper(application);
    this.consentFormSingleton = SingletonProvider.of(new ConsentFormProvider(applicationWrapper));
    // ProviderRegistry's ObjectProvider builds a Section, so this field caches one Section
    // instance.
    this.mainHandler = SingletonProvider.of(ProviderRegistry.providerFactory);
    
    ActionHolder actionHolder = new ActionHolder(14, this);
    ExecutorProvider executor = ExecutorRegistry.executorProvider;
    this.consentInfoProvider = SingletonProvider.of(new ConsentInfoFactory(actionHolder, executor));
    
    ConsentSettings consentSettings = new ConsentSettings(applicationWrapper, consentFormSingleton);
    this.executorProvider = SingletonProvider.of(new RequestId(executor));
    
    // Wrapped so the component keeps a single ConsentStateHolder, which ConsentSdkFactory
    // receives.
    SingletonProvider applicationProvider = SingletonProvider.of(new ApplicationContextProvider(applicationWrapper));
    SingletonProvider consentSdkProvider = SingletonProvider.of(new ConsentSdkFactory(applicationWrapper, applicationProvider));
    
    // The arguments line up as application, a_2 source and ConsentStateBridge source:
    // consentFormSingleton supplies the a_2 instance and consentSdkProvider supplies the bridge.
    // This provider is not wrapped in SingletonProvider, so each provide() builds a new
    // ConsentActionHandler.
    this.actionHandlerProvider = new ActionHandlerProvider(applicationWrapper, consentFormSingleton, consentSdkProvider, executor);
    
    DropboxApiWrapper apiWrapper = new DropboxApiWrapper(executorProvider, actionHandlerProvider, consentFormSingleton);
    
    MainHandlerProvider mainHandlerProvider = HandlerRegistry.mainHandlerProvider;
    ConsentManagerImpl consentManagerImpl = new ConsentManagerImpl(
      applicationWrapper,
      mainHandler,
      mainHandlerProvider,
      executor,
      consentFormSingleton,
      consentInfoProvider,
      consentSettings,
      apiWrapper,
      executorProvider
    );
    
    this.consentManager = SingletonProvider.of(new ConsentManagerFactory(consentFormSingleton, consentManagerImpl, consentInfoProvider));
  }

  /**
   * Each call returns the same manager, built on first use.
   */
  @Override
  public final ConsentManager getConsentManager() {
    return (ConsentManager) consentManager.provide();
  }
}
