/*
 * One disguise: the shown profile and name, the profile to restore, and the server tick at which
 * it ends.
 */
package com.quarivio.identitytheft.identity;

import com.mojang.authlib.GameProfile;

public record IdentityState(
        GameProfile stolenProfile,
        String stolenName,
        GameProfile originalProfile,
        long expiresAtTick
) {
    public boolean expired(long tick) {
        return tick >= expiresAtTick;
    }
}
