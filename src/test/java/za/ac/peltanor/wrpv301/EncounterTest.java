/*
 * Checks what happens once a monster meets the player in area 2, where Game.untilMonster walks
 * north and south until Save Game is disabled. Which monster appears, and whether hiding works,
 * change from meeting to meeting. So most tests repeat meetings, each in a fresh program loaded
 * from an atStart save, until every outcome they check has been seen. They fail if a bounded
 * number of tries never shows it.
 */
package za.ac.peltanor.wrpv301;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Consumer;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** Jobs 5, 7, 9, 11, 12 and 14: what happens when a monster meets the player. */
class EncounterTest extends GameTest {

    @Test
    void monsterShowsItselfAndAllowsOnlyEncounterCommands() {
        Game game = new Game().press("btnStartGame").untilMonster();
        assertTrue(game.text("txaDescription").contains("hide"));
        // The area picture is replaced by one of five monster pictures.
        assertTrue(Stream.of("giant_Spider.png", "wizard.jpg", "orc.jpg", "witch.jpg", "goblin.jpg").anyMatch(game::shows));
        assertFalse(game.shows("area2.jpg"));
        assertTrue(game.saveDisabled());

        game.type("s");
        assertEquals("Cannot move south now.", game.text("lblStatus"));
        game.type("hide");
        // Hiding either kills the player or ends the encounter, which enables Save again.
        assertTrue(game.dead() || !game.saveDisabled());
    }

    @Test
    void hideSurvivesIntoTheSafeAreaOrDiesAndResetsTheRunWithFewItemsOrMany() {
        for (String inventory : new String[] {"Marble,", "Orb,Forked Stick,Marble,"}) {
            boolean survived = false, died = false;
            // Runs up to 60 meetings per inventory and stops once both a death and a survival have
            // been seen.
            for (int i = 0; i < 60 && !(survived && died); i++) {
                Game game = Game.meet(atStart(inventory)).type("hide");
                if (game.dead()) {
                    died = true;
                    // Death empties the inventory and unlights areas 1 and 2 and line0.
                    assertFalse(game.visible("lblMarble"));
                    assertFalse(game.lit("1") || game.lit("2") || game.lit("line0"));
                } else {
                    survived = true;
                    // Surviving leaves the player in area 2, with its own picture and the items
                    // kept.
                    assertTrue(game.text("txaDescription").contains("Tall ferns"));
                    assertTrue(game.shows("area2.jpg"));
                    assertTrue(game.visible("lblMarble"));
                    game.type("s");
                    // Moving south afterwards is allowed, so the status label stays empty.
                    assertEquals("", game.text("lblStatus"));
                }
            }
            assertTrue(survived && died, inventory);
        }
    }

    /**
     * Meets monsters holding the item until it has been given both to the one that takes it, who
     * is checked by rewarded, and to another, who kills the player.
     */
    private static void give(String item, String inventoryName, String taker, Consumer<Game> rewarded) {
        boolean given = false, killed = false;
        for (int i = 0; i < 150 && !(given && killed); i++) {
            Game game = Game.meet(atStart(inventoryName + ","));
            // The monster that takes the item is recognised by the taker's word in the
            // description.
            boolean takes = game.text("txaDescription").contains(taker);
            // A meeting whose outcome was already checked is skipped without giving, so up to 150
            // meetings run until both outcomes occur.
            if (takes ? given : killed)
                continue;
            game.type("give " + item);
            if (takes) {
                given = true;
                rewarded.accept(game);
            } else {
                killed = true;
                assertTrue(game.dead());
            }
        }
        assertTrue(given && killed);
    }

    @Test
    void giveMothTradesForSilkWithTheSpiderAndKillsWithAnyOther() {
        give("moth", "Moth", "spider", game -> {
            assertTrue(game.text("lblStatus").startsWith("Thanks for the Snack!"));
            assertTrue(game.visible("lblSilk"));
            assertFalse(game.visible("lblMoth"));
            assertFalse(game.saveDisabled());
        });
    }

    @Test
    void giveOrbToTheWizardLightsTheFriendAndKillsWithAnyOther() {
        give("orb", "Orb", "wizard", game -> {
            assertEquals("Thanks for the Orb! Let me help you find your friend.", game.text("lblStatus"));
            assertTrue(game.node("friendPosition").getStyle().contains("lightblue"));
            assertFalse(game.visible("lblOrb"));
        });
    }

    @Test
    void kettieStunsTheMonsterAndUsesTheMarble() {
        // Using the kettie needs both the kettie and a marble in the inventory.
        Game game = Game.meet(atStart("Kettie,Marble,")).type("use kettie");
        assertEquals("The monster has been stunned.", game.text("lblStatus"));
        // The marble is used up while the kettie stays, and the encounter ends with the player in
        // area 2.
        assertFalse(game.visible("lblMarble"));
        assertTrue(game.visible("lblKettie"));
        assertFalse(game.saveDisabled());
        assertTrue(game.text("txaDescription").contains("Tall ferns"));

        game.type("use kettie");
        // With the monster stunned, there is no encounter left to use the kettie on.
        assertEquals("You cannot currently use the kettie.", game.text("lblStatus"));
    }

    @Test
    void dropWorksOnlyWithNoMonsterPresent() {
        Game game = Game.load(atStart("Moth,Marble,")).type("drop marble");
        assertEquals("You have dropped a marble.", game.text("lblStatus"));
        assertFalse(game.visible("lblMarble"));
        game.type("drop marble");
        // The marble is gone, so a second drop is refused.
        assertEquals("You cannot drop a marble.", game.text("lblStatus"));

        // The loaded game starts in area 1, so untilMonster can walk it into an encounter. The
        // moth label stays visible because the drop was refused.
        game.untilMonster().type("drop moth");
        assertEquals("You cannot drop a moth.", game.text("lblStatus"));
        assertTrue(game.visible("lblMoth"));
    }
}
