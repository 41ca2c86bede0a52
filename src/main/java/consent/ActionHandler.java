package consent;

import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Handles named actions with JSON arguments.
 */
public interface ActionHandler {
  /**
   * ConsentActionHandler returns false for action names it does not recognize.
   */
  boolean handleAction(final JSONObject data, final String action);

  Executor getExecutor();
}
