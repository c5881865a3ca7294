// Stand-in for Minecraft's public server status.
package net.minecraft.network.protocol.status;

import java.util.List;

import net.minecraft.server.players.NameAndId;

public final class ServerStatus {
    public record Players(int max, int online, List<NameAndId> sample) {}
}
