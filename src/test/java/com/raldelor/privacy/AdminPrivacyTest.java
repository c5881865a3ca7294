/*
 * Checks that the status for three online players, one of them an operator, lists only the other
 * two, in join order.
 */
package com.raldelor.privacy;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.protocol.status.ServerStatus;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.NameAndId;
import org.junit.Test;

public class AdminPrivacyTest {
    @Test
    public void statusLeavesOutOperatorsAndKeepsOthers() throws Exception {
        MinecraftServer server = new MinecraftServer();
        NameAndId alex = new NameAndId(UUID.randomUUID(), "alex");
        NameAndId admin = new NameAndId(UUID.randomUUID(), "admin");
        NameAndId sam = new NameAndId(UUID.randomUUID(), "sam");
        for (NameAndId player : List.of(alex, admin, sam)) {
            server.getPlayerList().getPlayers().add(new ServerPlayer(player));
        }
        server.getPlayerList().op(admin);
        // Online must read 2 of the 3 players, so the operator is dropped from the count as well
        // as from the sample, while max stays at the stub's 20.
        assertEquals(new ServerStatus.Players(20, 2, List.of(alex, sam)), server.buildPlayerStatus());
    }
}
