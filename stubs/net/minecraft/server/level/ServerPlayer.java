// Stand-in for Minecraft's online player.
package net.minecraft.server.level;

import net.minecraft.server.players.NameAndId;

public record ServerPlayer(NameAndId nameAndId) {}
