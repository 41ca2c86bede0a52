/*
 * Holds three PDF display flags, dark, horizontal and continuous, each false by default.
 */
package app.model

data class PdfConfiguration(
    val isDark: Boolean = false,
    val isHorizontal: Boolean = false,
    val isContinuous: Boolean = false
) {
    override fun toString(): String {
        return "PDFConfiguration(isDark=$isDark, isHorizontal=$isHorizontal, isContinuous=$isContinuous)"
    }
}
