/*
 * Hands sshj a fresh copy of the stored password per request and counts requests.
 */
package auth

import net.schmizz.sshj.userauth.password.PasswordFinder
import net.schmizz.sshj.userauth.password.Resource

/** Gives the one password it holds, and lets the server ask again up to [tries] times in all. */
class OneOffPasswordFinder(private val password: CharArray, private val tries: Int) : PasswordFinder {

    private var asked = 0

    override fun reqPassword(resource: Resource<*>?): CharArray {
        asked++
        return password.copyOf()
    }

    /**
     * With tries 3, the third request sets asked to 3, so shouldRetry turns false.
     */
    override fun shouldRetry(resource: Resource<*>?): Boolean = asked < tries
}
