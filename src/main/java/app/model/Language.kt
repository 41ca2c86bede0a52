/*
 * Pairs a language name with its translated name and an integer icon.
 */
package app.model

data class Language(val name: String, val icon: Int, val nameTranslated: String)
