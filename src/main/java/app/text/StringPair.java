/*
 * Mutable pair of strings whose equals and hashCode compare by value and accept null in either
 * field.
 */
package app.text;


public class StringPair {
    public String first;
    public String second;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof StringPair)) {
            return false;
        }
        StringPair valuePair = (StringPair) obj;
        Object obj2 = valuePair.first;
        String str = this.first;
        // A field matches when both are the same reference, both null, or equal by equals.
        if (obj2 != str && (obj2 == null || !obj2.equals(str))) {
            return false;
        }
        Object obj3 = valuePair.second;
        String str2 = this.second;
        return obj3 == str2 || (obj3 != null && obj3.equals(str2));
    }

    @Override
    public final int hashCode() {
        int i;
        String str = this.first;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        String str2 = this.second;
        // XOR of the two hashes, with null counting as 0; so ("a","b") and ("b","a") share a hash
        // without being equal, and ("a","a") hashes to 0.
        return i ^ (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
