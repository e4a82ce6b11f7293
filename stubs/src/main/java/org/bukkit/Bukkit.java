/*
 * Stand-in for the Paper API (stubs/, not Paper's code): static access to the running server and
 * its scheduler. The stand-in server sets itself here when it starts.
 */
package org.bukkit;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static Server.Scheduler getScheduler() {
        return server.getScheduler();
    }

    public static void setServer(Server running) {
        server = running;
    }
}
