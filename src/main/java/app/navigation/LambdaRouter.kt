/*
 * Acts as one function object whose behavior is fixed by the tag given at construction. invoke
 * switches on tag, casts the untyped input to the type that branch expects, and returns that
 * branch's result; a null or wrongly typed input makes the cast throw. Some branches set fields on
 * navigation option builders, one steps an SQLite statement and one indents text. The rest only
 * reference a bottom sheet companion and return Unit.
 */
package app.navigation


// Runs one of several small lambdas, selected by tag.
class LambdaRouter(
    val tag: Int,
) : (Any?) -> Any? {
    /**
     * Tags with no branch of their own, such as 3, 4 or 23, fall through to the else branch and
     * must receive an ActionType.
     */
    override operator fun invoke(input: Any?): Any? {
        return when (tag) {
            0 -> {

                val s = input as String
                com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.create_folder.CreateFolderSheet.Companion
                Unit
            }

            1 -> {

                // Indents the text by four spaces; short blank text becomes exactly four spaces.
                val name = input as String
                // Traced through the code: a blank name of length 2 returns four spaces straight
                // from invoke, and a blank name of length 6 comes back unchanged with no indent. A
                // name isBlank rejects, such as 'abc', becomes '    abc'.
                val formatted = if (strings.StringSearchUtils.isBlank(name)) {
                    if (name.length < 4) {
                        return "    "
                    } else {
                        name
                    }
                } else {
                    "    $name"
                }
                formatted
            }

            2 -> {

                val b = input as Boolean
                com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeleteFileSheet.Companion
                Unit
            }

            5 -> {

                val builder = input as androidx.navigation.AnimBuilder
                androidx.navigation.NavController.Companion
                builder.enter = 0
                builder.exit = 0
                Unit
            }

            6 -> {

                val builder = input as androidx.navigation.PopUpToBuilder
                androidx.navigation.NavController.Companion
                // inclusive means the popUpTo destination itself is popped as well, not only the
                // entries above it.
                builder.inclusive = true
                Unit
            }

            22 -> {

                val stmt = input as androidx.sqlite.SQLiteStatement
                // The branch's result is the Boolean from step, so the caller learns whether a
                // result row is available.
                stmt.step()
            }

            24 -> {

                val path = input as String
                com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.extract_file.ExtractFileSheet.Companion
                Unit
            }

            25 -> {
                val b = input as Boolean
                com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.forget_question.ForgetQuestionSheet.Companion
                Unit
            }
            26 -> {
                val type = input as com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
                com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.ftp_menu.FTPServerMenuSheet.Companion
                Unit
            }
            27 -> {
                val i = input as Int
                com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.go_to_page.GoToPageSheet.Companion
                Unit
            }
            28 -> {
                val type = input as com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
                com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet.Companion
                Unit
            }
            else -> {
                val type = input as com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
                com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.server.ServerMoreMenuSheet.Companion
                Unit
            }
        }
    }
}
