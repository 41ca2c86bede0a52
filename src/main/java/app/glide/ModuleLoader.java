/*
 * Holds a Context and provides a static routine that loads a class by name and instantiates it by
 * reflection, turning each failure into an unchecked exception.
 */
package app.glide;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public final class ModuleLoader {
  public final Context context;

  public ModuleLoader(Context context) {
    this.context = context;
  }

  // Loads and reflectively instantiates the named class. No instance is accepted as a module,
  // so this method always ends by throwing.
  public static void parseModule(String className)
  {
      Class<?> clazz;

      try
      {
          // A missing class becomes an IllegalArgumentException that keeps the original as its
          // cause.
          clazz = Class.forName(className);
      }
      catch (final ClassNotFoundException e)
      {
          throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
      }

      // Starts as null because Java's definite-assignment rules cannot see that the helper always
      // throws.
      Object module = null;

      try
      {
          // Needs a declared no-argument constructor; an inaccessible one fails with
          // IllegalAccessException.
          module = clazz.getDeclaredConstructor().newInstance();
      }
      catch (final InstantiationException e)
      {
          throwInstantiateGlideModuleException(clazz, e);
      }
      catch (final IllegalAccessException e)
      {
          throwInstantiateGlideModuleException(clazz, e);
      }
      catch (final NoSuchMethodException e)
      {
          throwInstantiateGlideModuleException(clazz, e);
      }
      catch (final InvocationTargetException e)
      {
          throwInstantiateGlideModuleException(clazz, e);
      }

      // Reached only when construction succeeded, so module holds the new instance.
      throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
  }

  /**
   * Always throws; the message embeds the class's toString, such as "class a.b.C".
   */
  public static void throwInstantiateGlideModuleException(Class<?> clazz, ReflectiveOperationException e) {
    throw new RuntimeException("Unable to instantiate GlideModule implementation for "
        + clazz, e);
  }
}
