package za.ac.peltanor.wrpv301;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** Job 5: a monster meets the player. */
class EncounterTest extends GameTest {

    @Test
    void monsterShowsItselfAndAllowsOnlyEncounterCommands() {
        Game game = new Game().press("btnStartGame").untilMonster();
        assertTrue(game.text("txaDescription").contains("hide"));
        assertTrue(Stream.of("giant_Spider.png", "wizard.jpg", "orc.jpg", "witch.jpg", "goblin.jpg").anyMatch(game::shows));
        assertFalse(game.shows("area2.jpg"));
        assertTrue(game.saveDisabled());

        game.type("s");
        assertEquals("Cannot move south now.", game.text("lblStatus"));
        game.type("hide");
        assertTrue(game.dead() || !game.saveDisabled());
    }
}
