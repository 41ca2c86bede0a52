/*
 * Wrapper subclass that adds nothing and passes the object straight to Wrapper.
 */
package app.holder;

public class DefaultWrapper extends Wrapper {

    public DefaultWrapper(final Object obj) {
        super(obj);
    }
}
