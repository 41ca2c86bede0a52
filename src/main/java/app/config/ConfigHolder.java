/*
 * Declares a class whose constructor takes a ConfigItem and stores nothing from it.
 */
package app.config;

import model.ConfigItem;

public class ConfigHolder
{
    public ConfigHolder(ConfigItem configItem)
    {
    }
}
