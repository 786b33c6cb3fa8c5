package com.zendetra.authy.models.tokens;

import java.util.Map;

/**
 * The authenticator tokens' config from the server: the account type of each known issuer, at a
 * version.
 */
public interface TokensConfig {

    int getVersion();

    void setVersion(int version);

    /**
     * Replaces the stored config with the given issuer to account type map.
     */
    void save(Map<String, String> tokens);

    /**
     * The account type of the first issuer that the issuer, or else the name, contains, ignoring
     * case; "authenticator" when none does.
     */
    String getAccountType(String originalName, String issuer);
}
