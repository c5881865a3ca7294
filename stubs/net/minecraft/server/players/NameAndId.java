// Stand-in for Minecraft's player identity.
package net.minecraft.server.players;

import java.util.UUID;

public record NameAndId(UUID id, String name) {}
