package com.zendetra.authy.models.tokens;

import java.util.Comparator;

/**
 * Orders tokens by their stored positions; tokens without one go last, in the order they came.
 */
public class TokensComparator implements Comparator<Token> {

    private final TokensPositionStorage tokensPositionStorage;

    public TokensComparator(TokensPositionStorage tokensPositionStorage) {
        this.tokensPositionStorage = tokensPositionStorage;
    }

    @Override
    public int compare(Token token1, Token token2) {
        return Integer.compare(tokensPositionStorage.getPosition(token1), tokensPositionStorage.getPosition(token2));
    }
}
