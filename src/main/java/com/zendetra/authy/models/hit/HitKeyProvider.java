package com.zendetra.authy.models.hit;

/**
 * Gives the key of login requests; no implementation is configured (see PushAuthenticationModule).
 */
public interface HitKeyProvider {
}
