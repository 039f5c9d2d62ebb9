/*
 * Drives the game in Main with text commands and checks the identity theft from outside. A kill
 * gives the killer the victim's name, skin and effects for 1200 ticks. Every player on the server
 * is sent a sync payload, and the local client shows and times the disguise. In a kill command the
 * victim comes first and the killer second. Tests read server state through state, and client
 * state through clientPlayers and ClientDisguiseRegistry.
 */
package com.quarivio.identitytheft;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.quarivio.identitytheft.client.ClientDisguiseRegistry;
import com.quarivio.identitytheft.identity.IdentityAccess;
import com.quarivio.identitytheft.identity.IdentityState;
import com.quarivio.identitytheft.network.IdentitySyncPayload;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_8685;
import net.minecraft.class_9129;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

// Each test names its own players: the client keeps disguises by UUID from game to game.
class IdentityTheftTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own Main. Main's
     * constructor clears the client's player, so the first name a test joins becomes the local
     * client.
     */
    private final Main game = new Main();

    /**
     * Splits each line on single spaces and feeds it to Main, capturing only what those commands
     * print; calls made outside run print to the real console.
     */
    private String run(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        for (String line : lines) {
            game.run(line.split(" "));
        }
        System.setOut(console);
        return printed.toString();
    }

    private class_3222 player(String name) {
        return game.players.get(name);
    }

    private IdentityState state(String name) {
        // class_3222 as shown does not implement IdentityAccess, so this cast depends on the
        // mixins Loader weaves in; null means the player holds no disguise.
        return ((IdentityAccess) player(name)).identitytheft$getIdentityState();
    }

    private static String texture(GameProfile profile) {
        // Takes the first textures property and throws NoSuchElementException when the profile has
        // none.
        return profile.getProperties().get("textures").iterator().next().value();
    }

    @Test
    void loadingRunsEachEntrypointOnceAndWeavesTheMixins() {
        // Lia kills Max, and since Lia joined first, she is the local client and the only one with
        // a connection.
        String out = run("join Lia", "join Max", "kill Max Lia");
        // Equal first and last positions allow at most one message; a second registration of the
        // death listener would print two.
        assertEquals(out.indexOf("You stole"), out.lastIndexOf("You stole"));
        assertEquals("Max", ClientDisguiseRegistry.get(player("Lia").method_5667()).stolenName());
    }

    @Test
    void aKillGivesTheKillerTheVictimsNameSkinAndEffects() {
        String out = run("join Ann", "join Ben benskin", "kill Ben Ann");
        class_3222 ann = player("Ann");
        assertEquals("Ben", ann.method_5477().toString());
        // The killer keeps their own UUID; only the name and textures change.
        assertEquals(ann.method_5667(), ann.method_7334().getId());
        assertEquals("benskin", texture(ann.method_7334()));
        // At 20 ticks a second, 1200 ticks is the 60 seconds in the message, and regeneration's
        // 200 ticks is ten seconds.
        assertEquals(new class_1293("strength", 1200, 0), ann.effects.get("strength"));
        assertEquals(new class_1293("speed", 1200, 0), ann.effects.get("speed"));
        assertEquals(new class_1293("regeneration", 200, 0), ann.effects.get("regeneration"));
        assertTrue(out.contains("Ann sees above the hotbar: You stole Ben's identity for 60 seconds."));
        // The victim is sent the payload too.
        for (String viewer : new String[] {"Ann", "Ben"}) {
            assertTrue(out.contains(viewer + " receives IdentitySyncPayload[targetUuid=" + ann.method_5667() + ", active=true"));
        }
    }

    @Test
    void selfKillsKillsByNoPlayerAndNonPlayerDeathsChangeNothing() {
        // A self kill, then a death with no attacker.
        String out = run("join Cal", "join Dee", "kill Cal Cal", "kill Cal");
        // A non-player victim with a player killer; this is called outside run, so its output is
        // not in out and the null states below check it.
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(new class_1309(UUID.randomUUID()),
                new class_1282(player("Dee")));
        assertEquals("", out);
        assertNull(state("Cal"));
        assertNull(state("Dee"));
    }

    @Test
    void aSecondTheftReplacesTheDisguiseRestartsTheTimeAndKeepsTheOriginal() {
        run("join Eve", "join Fay fayskin", "join Gus gusskin", "kill Fay Eve", "tick 100", "kill Gus Eve");
        assertEquals("Gus", player("Eve").method_5477().toString());
        assertEquals("gusskin", texture(state("Eve").stolenProfile()));
        // The timer restarts from the second theft at tick 100: 100 + 1200 = 1300.
        assertEquals(1300, state("Eve").expiresAtTick());
        // originalProfile still holds Eve, not the Fay identity she wore when Gus was taken.
        assertEquals("Eve", state("Eve").originalProfile().getName());
    }

    @Test
    void theDisguiseFadesOnTheExpiryTickAndNotBefore() {
        // Stolen at tick 0, the disguise ends at 1200, so after 1199 ticks it still holds.
        run("join Hal", "join Ida idaskin", "kill Ida Hal", "tick 1199");
        assertEquals("Ida", player("Hal").method_5477().toString());
        String out = run("tick");
        assertEquals("Hal", player("Hal").method_5477().toString());
        assertTrue(out.contains("Hal sees above the hotbar: Your stolen identity faded."));
        assertTrue(out.contains("Ida receives IdentitySyncPayload[targetUuid=" + player("Hal").method_5667() + ", active=false"));
    }

    @Test
    void clientsShowTheStolenNameAndSkinAsSentUntilTheDisguiseFades() {
        // Jo is the local client; Mo takes Lou, Lou takes Kim and Kim takes Jo, all at tick 0.
        run("join Jo", "join Kim kimskin kimsig", "join Lou louskin", "join Mo", "kill Lou Mo", "kill Kim Lou", "kill Jo Kim");
        assertEquals("Kim", game.clientPlayers.get("Lou").method_5477().toString());
        // Secure because Kim joined with a signature; Lou joined without one, so Mo's copy below
        // is not secure.
        assertEquals(new class_8685("kimskin", true), game.clientPlayers.get("Lou").method_52814());
        assertEquals(new class_8685("louskin", false), game.clientPlayers.get("Mo").method_52814());
        // Jo joined without textures, so Kim shows the default skin.
        assertEquals(new class_8685(null, false), game.clientPlayers.get("Kim").method_52814());
        run("tick 1200");
        assertEquals(new class_8685("louskin", false), game.clientPlayers.get("Lou").method_52814());
    }

    @Test
    void theHudShowsTheTimerOnlyWhileTheLocalPlayerIsDisguised() {
        assertFalse(run("join Ned", "join Ola", "look").contains("HUD"));
        String out = run("kill Ola Ned", "look");
        // 'Identity: Ola  60s' is 18 characters, 108 px at 6 px each; the box is 120 wide, centred
        // on the 320-px screen from 100 to 220, with the text 6 px in.
        assertTrue(out.contains("HUD box (100, 4) to (220, 21)"));
        assertTrue(out.contains("HUD text 'Identity: Ola  60s' at (106, 8)"));
    }

    @Test
    void theSyncPayloadComesBackOutOfItsCodecFieldByField() {
        IdentitySyncPayload payload = new IdentitySyncPayload("id", false, "Bob", 7, "", "signature");
        class_9129 buf = new class_9129();
        IdentitySyncPayload.CODEC.encode(buf, payload);
        // Encoding leaves the position after the last byte; flip makes the written bytes readable
        // from the start.
        buf.bytes.flip();
        assertEquals(payload, IdentitySyncPayload.CODEC.decode(buf));
    }

    @Test
    void theClientDropsADisguiseOnceItsTimeHasPassedAndRoundsSecondsUp() {
        UUID expired = UUID.randomUUID();
        UUID live = UUID.randomUUID();
        // A time of 0 is already over; 30 at 20 a second is 1.5 seconds, rounded up to 2.
        ClientDisguiseRegistry.activate(expired.toString(), "Bob", 0, "", "");
        ClientDisguiseRegistry.activate(live.toString(), "Bob", 30, "", "");
        assertNull(ClientDisguiseRegistry.get(expired));
        assertEquals(2, ClientDisguiseRegistry.get(live).remainingSeconds());
    }
}
