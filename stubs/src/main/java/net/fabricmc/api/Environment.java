package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's Environment; the stand-in loader runs as the client and strips
 * nothing.
 */
public @interface Environment {
    EnvType value();
}
