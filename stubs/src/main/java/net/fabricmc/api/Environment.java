package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's Environment; nothing is stripped.
 */
public @interface Environment {
    EnvType value();
}
