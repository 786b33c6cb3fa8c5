package com.zendetra.authy.models.tokens;

/**
 * Posted by {@link TokensCollection} whenever its tokens change.
 */
public class TokensModifiedEvent {
}
