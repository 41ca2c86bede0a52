/*
 * Validates its fields at construction and serializes itself through the shared ObjectWriter in
 * toString. accessToken and expiresAt stay mutable, while the other fields are final.
 */
package app.dropbox.oauth;

import writer.ObjectWriter;

/**
 * Access token with its optional expiry, refresh token, app key and app secret.
 */
public class Credential {

	public static final AuthTokenReader reader;
	public static final ObjectWriter stringer;

	static {
		reader = new AuthTokenReader();
		stringer = new ObjectWriter(1);
	}

	public final String appKey;
	public final String appSecret;
	public final String refreshToken;
	/**
	 * This field is not final, unlike the refresh fields, so the token can be replaced after
	 * construction.
	 */
	public String accessToken;
	public Long expiresAt;

	public Credential(String accessToken) {

		this(accessToken, null, null, null, null);
	}

	@Override
	public final String toString() {
		return stringer.writeToString(this);
	}

	public Credential(String accessToken, Long expiresAt, String refreshToken, String appKey) {

		this(accessToken, expiresAt, refreshToken, appKey, null);
	}

	/**
	 * accessToken must be non-null, and a refresh token requires both appKey and expiresAt;
	 * appSecret is never required. For example, (token, null, refresh, key) fails on the missing
	 * expiry.
	 */
	public Credential(String accessToken, Long expiresAt, String refreshToken, String appKey, String appSecret) {

		if (accessToken == null) {

			throw new IllegalArgumentException("Missing access token.");
		}

		if (refreshToken != null && appKey == null) {

			throw new IllegalArgumentException("Can't refresh without app Key.");
		}

		if (refreshToken != null && expiresAt == null) {

			throw new IllegalArgumentException("Missing expireAt.");
		}

		this.accessToken = accessToken;
		this.expiresAt = expiresAt;
		this.refreshToken = refreshToken;
		this.appKey = appKey;
		this.appSecret = appSecret;
	}
}
