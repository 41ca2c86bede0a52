/*
 * Returns the shared ConsentThreads executor on every call instead of building a new one.
 */
package consent;

public final class ExecutorProvider implements Provider {
    @Override
    public final Object provide() {
        ConsentExecutor executor = ConsentThreads.executor;
        androidx.datastore.preferences.protobuf.k0_2.Y(executor);
        return executor;
    }
}
