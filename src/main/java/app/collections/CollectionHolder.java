/*
 * Declares a class whose constructor builds a one-slot list and keeps no reference to it.
 */
package app.collections;

import java.util.ArrayList;

public class CollectionHolder
{
    public CollectionHolder()
    {
        new ArrayList<>(1);
    }
}
