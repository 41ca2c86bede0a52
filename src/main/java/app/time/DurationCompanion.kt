/*
 * Declares an empty public class with no members or parameters.
 */
package app.time

public class DurationCompanion
