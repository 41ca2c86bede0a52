/*
 * Base for key parameters that adds an immutable name and passes the systematic flag on to
 * KeyParameters.
 */
package crypto.code;

import keys.KeyParameters;

public class CodeBase extends KeyParameters
{

    /**
     * The name
     */
    public final String name;

    public CodeBase(boolean systematic, String name)
    {
        super(systematic);
        this.name = name;
    }
}
