/*
 * Builds a lookup from a Provider's ordinal to a switch case number: FTP gives 1, FTPS 2, SFTP 3,
 * and any other constant keeps the default 0.
 */
package app.connections;

import com.melvalio.example.ftp_client.core.enums.Provider;

// Maps Provider ordinals to switch case indices.
public abstract class ProviderOrdinalMap {
    public static final int[] $SwitchMap$com$dani$example$ftp_client$core$enums$Provider;

    static {
        int[] ordinals = new int[Provider.values().length];
        // Each entry has its own try, so a constant absent at run time leaves only its slot at 0.
        try {
            ordinals[Provider.FTP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Provider.FTPS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Provider.SFTP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dani$example$ftp_client$core$enums$Provider = ordinals;
    }
}
