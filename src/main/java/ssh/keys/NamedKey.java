/*
 * Holds a name and a wrapped NamedFactory in final fields; NamedKeyFactory.create builds one.
 */
package ssh.keys;

import net.schmizz.sshj.common.KeyType;

import factory.NamedFactory;

public class NamedKey {
    public final NamedFactory wrapped;
    public final String name;

    public NamedKey(String name, NamedFactory wrapped, KeyType type) {
        this.name = name;
        this.wrapped = wrapped;
    }
}
