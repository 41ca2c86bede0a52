/*
 * Gives access to a session registry and creates a session controller from a request.
 */
package app.core2;

import app.request.SessionRequest;
import app.session.Controller;
import app.session.SessionRegistry;

public interface SessionProvider {
  SessionRegistry getRegistry();

  Controller createSession(SessionRequest request);
}
