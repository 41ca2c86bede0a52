/*
 * NamedFactory that creates NamedKey objects from its stored name, wrapped factory and key type;
 * getName and toString both return that name.
 */
package ssh.keys;

import net.schmizz.sshj.common.KeyType;

import factory.NamedFactory;

public class NamedKeyFactory implements NamedFactory {

    public final NamedFactory wrapped;
    public final String name;
    public final KeyType keyType;

    public NamedKeyFactory(String name, NamedFactory wrapped, KeyType keyType) {
        this.name = name;
        this.wrapped = wrapped;
        this.keyType = keyType;
    }

    @Override
    public final Object create() {
        return new NamedKey(name, wrapped, keyType);
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String toString() {
        return name;
    }
}
