package com.mojang.authlib;

import java.util.UUID;

import com.mojang.authlib.properties.PropertyMap;

/**
 * Stand-in for authlib's GameProfile.
 */
public record GameProfile(UUID getId, String getName, PropertyMap getProperties) {
    public GameProfile(UUID id, String name) {
        this(id, name, new PropertyMap());
    }
}
