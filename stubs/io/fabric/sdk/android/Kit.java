// Stand-in for Fabric's Kit (io.fabric.sdk.android), which the registry does not serve: the type that
// Fabric.with accepts.
package io.fabric.sdk.android;

public abstract class Kit {
}
