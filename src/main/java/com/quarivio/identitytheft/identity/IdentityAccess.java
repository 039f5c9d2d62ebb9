/*
 * Getter and setter for a player's IdentityState, mixed into class_3222; null means undisguised.
 */
package com.quarivio.identitytheft.identity;

public interface IdentityAccess {
    IdentityState identitytheft$getIdentityState();

    void identitytheft$setIdentityState(IdentityState state);
}
