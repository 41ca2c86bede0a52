/*
 * Callback for a LanguageSheet: type 0 builds the list adapter, and any other type passes the
 * sheet to withActivity.
 */
package app.language;

import app.dispatch.CallbackDispatcher;

import app.core.AppPreferences;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.language.LanguageSheet;

import app.activity.FragmentExtensionsKt;

import app.options.OptionAdapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class LanguageSheetAction implements Function0 {

    public final int type;
    public final LanguageSheet sheet;

    public LanguageSheetAction(LanguageSheet languageSheet, int type) {
        this.type = type;
        this.sheet = languageSheet;
    }

    @Override
    public final Object invoke() {
        int action = this.type;
        LanguageSheet languageSheet = this.sheet;
        switch (action) {
            case 0:
                LanguageSheet.Companion companion = LanguageSheet.Companion;
                // The adapter starts from the saved app_language value, or 0 when unset. Its
                // callback is a type-1 instance of this class, which takes the default branch.
                return new OptionAdapter(AppPreferences.getPreferences().getInt("app_language", 0), new LanguageSheetAction(languageSheet, 1));
            default:
                LanguageSheet.Companion companion2 = LanguageSheet.Companion;
                FragmentExtensionsKt.withActivity(languageSheet, new CallbackDispatcher(24, languageSheet));
                return Unit.INSTANCE;
        }
    }
}
