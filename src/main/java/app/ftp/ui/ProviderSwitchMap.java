/*
 * Builds a table from each Provider ordinal to a switch case number: FTP gives 1, FTPS gives 2,
 * SFTP gives 3, and any other constant stays 0.
 */
package app.ftp.ui;

import com.melvalio.example.ftp_client.core.enums.Provider;

public abstract class ProviderSwitchMap
{
	///Maps each provider to its case index in a switch.
	public static final int[] $SwitchMap$com$dani$example$ftp_client$core$enums$Provider;

	static
	{
		int[] mapping = new int[Provider.values().length];
		// A missing enum constant raises NoSuchFieldError; catching it leaves that slot at 0 so
		// class setup still completes.
		try
		{
			mapping[Provider.FTP.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			mapping[Provider.FTPS.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			mapping[Provider.SFTP.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
		$SwitchMap$com$dani$example$ftp_client$core$enums$Provider = mapping;
	}
}
