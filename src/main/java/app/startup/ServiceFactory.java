/*
 * A small multi-purpose service object whose int type and stored Context drive several unrelated
 * platform helpers. It can build loaders keyed by type, start one background load on a one-thread
 * pool, and run fingerprint authentication with optional cancellation and crypto. It can also wire
 * a runtime dependency graph from shared clocks and providers, classify screen size, return the
 * connectivity service, and compute a capped layout height. Only createFetcher reads type, while
 * nearly every other method needs context to be set first. The constructors differ in whether the
 * context is kept as given or swapped for the application context.
 */
package app.startup;

import consent.ObjectWrapper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.os.CancellationSignal;

import app.fingerprint.FingerprintCallback;
import app.fingerprint.FingerprintCallbackAdapter;
import app.fingerprint.FingerprintCryptoObject;

import backend.BackendRegistryFactory;
import backend.CreationContextFactory;
import clock.UptimeClockFactory;
import clock.UptimeClockFactoryHolder;
import clock.WallClockFactory;
import clock.WallClockFactoryHolder;
import compat.CancellationHolder;
import inject.ValueProvider;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.ResourceIdLoader;
import res.Styleables;
import runtime.ExecutorFactory;
import runtime.RuntimeComponent;
import runtime.RuntimeFactory;
import scheduling.DefaultSchedulerFactory;
import scheduling.SchedulingConfigFactory;
import scheduling.WorkSchedulerFactory;
import scope.MemoizedProvider;
import storage.DbNameFactoryHolder;
import storage.EventStoreFactory;
import storage.PackageNameFactory;
import storage.SchemaManagerFactory;
import storage.SchemaVersionFactoryHolder;
import storage.StoreConfigFactoryHolder;
import supply.ValueSource;
import upload.UploaderFactory;
import upload.WorkInitializerFactory;

import java.io.InputStream;
import java.security.Signature;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class ServiceFactory implements AppOpenAdHolder, LoaderFactory, ValueSource {
    /**
     * Type code read only by createFetcher to choose a loader; of() fixes it at 9.
     */
    public final int type;
    /**
     * Mutable and unset by the int-only constructor; createComponent checks it for null, while the
     * other instance methods need it set before they are called.
     */
    public Context context;

    public ServiceFactory(int type) {
        this.type = type;
    }

    /**
     * Builds a type-9 factory that keeps the given context exactly as passed, unlike the
     * two-argument constructor, which stores the application context.
     */
    public static ServiceFactory of(Context context) {
        ServiceFactory serviceFactory = new ServiceFactory(9);
        serviceFactory.context = context;
        return serviceFactory;
    }

    /**
     * Both branches store the application context, so the factory never holds on to a short-lived
     * context such as an Activity, whatever the type.
     */
    public ServiceFactory(Context context, int i7) {
        this.type = i7;
        switch (i7) {
            case 10:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context.getApplicationContext();
                return;
        }
    }

    /**
     * Stores the context unchanged; the boolean only separates this overload from the one that
     * swaps in the application context.
     */
    public ServiceFactory(Context context, int i7, boolean flag) {
        this.type = i7;
        this.context = context;
    }

    /**
     * Returns null when the device lacks the fingerprint feature, so callers must check;
     * authenticate does, and then does nothing.
     */
    public static FingerprintManager getFingerprintManager(Context context) {
        if (context.getPackageManager().hasSystemFeature("android.hardware.fingerprint")) {
            return context.getSystemService(FingerprintManager.class);
        }
        return null;
    }

    @Override
    public void loadAsync(ResultCallback resultCallback) {
        // ApiResult supplies the named worker threads; with zero core threads, at most one thread
        // and an unbounded queue, tasks run one at a time and the idle thread ends after 15
        // seconds.
        ApiResult threadFactory = new ApiResult("EmojiCompatInitializer", 0);
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new DispatchRunnable(this, resultCallback, threadPoolExecutor, 0));
    }

    public void authenticate(FingerprintCryptoObject fingerprintCryptoObject, CancellationHolder cancellationHolder, FingerprintCallback fingerprintCallback) {
        CancellationSignal cancellationSignal;
        FingerprintManager.CryptoObject cryptoObject = null;
        // The signal is created lazily and shared through the holder under its lock; if cancel was
        // requested before any signal existed, the new signal is cancelled at once, so
        // authentication starts already cancelled.
        if (cancellationHolder != null) {
            synchronized (cancellationHolder) {
                if (cancellationHolder.signal == null) {
                    cancellationHolder.signal = new CancellationSignal();
                    if (cancellationHolder.canceled) {
                        cancellationHolder.signal.cancel();
                    }
                }
                cancellationSignal = cancellationHolder.signal;
            }
        } else {
            cancellationSignal = null;
        }
        FingerprintManager fingerprintManager = getFingerprintManager(this.context);
        if (fingerprintManager != null) {
            // Only one primitive is wrapped, preferring cipher, then signature, then mac; an
            // object holding both a cipher and a mac uses the cipher, and one holding none passes
            // a null crypto object.
            if (fingerprintCryptoObject != null) {
                Mac mac = fingerprintCryptoObject.mac;
                Signature signature = fingerprintCryptoObject.signature;
                Cipher cipher = fingerprintCryptoObject.cipher;
                if (cipher != null) {
                    cryptoObject = new FingerprintManager.CryptoObject(cipher);
                } else if (signature != null) {
                    cryptoObject = new FingerprintManager.CryptoObject(signature);
                } else if (mac != null) {
                    cryptoObject = new FingerprintManager.CryptoObject(mac);
                }
            }
            // Flags are 0 and no handler is given; fingerprintCallback is wrapped in an adapter so
            // it can receive the platform's callback type.
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, new FingerprintCallbackAdapter(fingerprintCallback), null);
        }
    }

    @Override
    public Loader createFetcher(LoaderRegistry loaderRegistry) {
        // Types 1 to 3 yield a loader backed by this factory itself. Type 4 uses a registry loader
        // to AssetFileDescriptor. Every other type, including 9 from of(), uses a registry loader
        // to InputStream.
        switch (this.type) {
            case 1:
                return new ResourceIdLoader(this.context, this);
            case 2:
            case 3:
                return new ResourceIdLoader(this.context, this);
            case 4:
                return new ResourceIdLoader(this.context, loaderRegistry.build(Integer.class, AssetFileDescriptor.class));
        }
        return new ResourceIdLoader(this.context, loaderRegistry.build(Integer.class, InputStream.class));
    }

    /**
     * Steps run in dependency order: each component field is read by later constructors, so moving
     * an assignment below its first use would pass null. Only the executor, backend registry,
     * package name, event store and runtime are wrapped with MemoizedProvider.of.
     */
    public RuntimeComponent createComponent() {
        Context context = this.context;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        RuntimeComponent component = new RuntimeComponent();
        component.executorProvider = MemoizedProvider.of(ExecutorFactory.INSTANCE);
        ObjectWrapper contextInstance = component.contextInstance = new ObjectWrapper(context);
        WallClockFactory wallClock = WallClockFactoryHolder.INSTANCE;
        UptimeClockFactory uptimeClock = UptimeClockFactoryHolder.INSTANCE;
        CreationContextFactory creationContextFactory = new CreationContextFactory(contextInstance, wallClock, uptimeClock);
        component.backendRegistryProvider = MemoizedProvider.of(new BackendRegistryFactory(component.contextInstance, creationContextFactory));
        component.schemaManagerFactory = new SchemaManagerFactory(component.contextInstance, DbNameFactoryHolder.INSTANCE, SchemaVersionFactoryHolder.INSTANCE);
        ValueProvider packageNameProvider = MemoizedProvider.of(new PackageNameFactory(component.contextInstance));
        // The same eventStoreProvider is later passed into several parameter slots of the
        // scheduler, uploader and initializer factories.
        component.eventStoreProvider = MemoizedProvider.of(new EventStoreFactory(wallClock, uptimeClock, StoreConfigFactoryHolder.INSTANCE, component.schemaManagerFactory, packageNameProvider));
        SchedulingConfigFactory schedulingConfigFactory = new SchedulingConfigFactory(wallClock);
        WorkSchedulerFactory workSchedulerFactory = component.workSchedulerFactory = new WorkSchedulerFactory(component.contextInstance, component.eventStoreProvider, schedulingConfigFactory, uptimeClock);
        component.schedulerFactory = new DefaultSchedulerFactory(component.executorProvider, component.backendRegistryProvider, workSchedulerFactory, component.eventStoreProvider, component.eventStoreProvider);
        component.uploaderFactory = new UploaderFactory(component.contextInstance, component.backendRegistryProvider, component.eventStoreProvider, component.workSchedulerFactory, component.executorProvider, component.eventStoreProvider, wallClock, uptimeClock, component.eventStoreProvider);
        WorkInitializerFactory workInitializerFactory = new WorkInitializerFactory(component.executorProvider, component.eventStoreProvider, component.workSchedulerFactory, component.eventStoreProvider);
        component.runtimeProvider = MemoizedProvider.of(new RuntimeFactory(wallClock, uptimeClock, component.schedulerFactory, component.uploaderFactory, workInitializerFactory));
        return component;
    }

    /**
     * Buckets by dp: smallest width or width over 600 gives 5, width of at least 500 gives 4, at
     * least 360 gives 3, else 2. A 411x731 dp screen fails the first two tests and returns 3.
     */
    public int getScreenSizeClass() {
        Configuration configuration = this.context.getResources().getConfiguration();
        int widthDp = configuration.screenWidthDp;
        int heightDp = configuration.screenHeightDp;
        if (configuration.smallestScreenWidthDp > 600 || widthDp > 600 || (widthDp > 960 && heightDp > 720) || (widthDp > 720 && heightDp > 960)) {
            return 5;
        }
        if (widthDp >= 500 || ((widthDp > 640 && heightDp > 480) || (widthDp > 480 && heightDp > 640))) {
            return 4;
        }
        return widthDp >= 360 ? 3 : 2;
    }

    @Override
    public Object get() {
        // Looks up the ConnectivityManager on each call and returns it as Object to satisfy
        // ValueSource.
        return (ConnectivityManager) this.context.getSystemService("connectivity");
    }

    public int getLayoutHeight() {
        Context context = this.context;
        int[] layoutAttrs = Styleables.layoutAttrs;
        // Reads the layout dimension at index 13, defaulting to 0. Unless the boolean resource is
        // true, it is capped by a dimension resource, so 800 px with a 600 px cap gives 600.
        // Negative layout constants such as -1 for match_parent pass through Math.min unchanged.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, layoutAttrs, 2130968598, 0);
        int layoutDimension = obtainStyledAttributes.getLayoutDimension(13, 0);
        Resources resources = context.getResources();
        int height = !this.context.getResources().getBoolean(2131034112) ? Math.min(layoutDimension, resources.getDimensionPixelSize(2131165953)) : layoutDimension;
        // The TypedArray must not be read after recycle(), which is why height is computed first.
        obtainStyledAttributes.recycle();
        return height;
    }

}
