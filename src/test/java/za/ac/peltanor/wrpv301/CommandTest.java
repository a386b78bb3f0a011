/*
 * Drives the real program through the Game helper to check the commands used outside encounters.
 * Each test checks what a command prints in the status label, which inventory labels it shows or
 * hides, and that it is refused once used up or where it is not offered. Tests start either a new
 * game or one loaded from an array of save lines. Any test that opens a second program calls
 * Game.closeAll first, so only one run's windows remain.
 */
package za.ac.peltanor.wrpv301;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javafx.scene.control.Label;

import org.junit.jupiter.api.Test;

/** Jobs 6, 8, 10, 13, 15 and 18, and the commands refused while they are not offered. */
class CommandTest extends GameTest {

    /** A save file at area 3, which offers Search, with the given inventory line. */
    private static String[] atHollowOak(String inventory) {
        // Same layout as atStart, but area 3 and its cell 4,1 fill the first three lines and the
        // last one, and the sixth line is true.
        return new String[] {"3", "4", "1", "north", inventory, "true", "", "false", "", "4,1"};
    }

    @Test
    void searchFindsAnItemOncePerVisit() {
        Game game = Game.load(atHollowOak("Empty")).type("search");
        String found = game.text("lblStatus");
        // Maps the status message to the label of the item found. For example, the marble message
        // has index 2 and selects lblMarble; any other message gives index -1, get throws, and the
        // test fails.
        String label = List.of("lblOrb", "lblForkedStick", "lblMarble").get(
                List.of("You have picked up an orb.", "You have picked up a forked stick.", "You have picked up a marble.").indexOf(found));
        assertTrue(game.visible(label), found);
        game.type("search");
        assertEquals("Cannot search now.", game.text("lblStatus"));

        Game.closeAll();
        // Holding all three findable items, search still runs but finds nothing.
        game = Game.load(atHollowOak("Orb,Forked Stick,Marble,")).type("search");
        assertEquals("Nothing was found.", game.text("lblStatus"));
    }

    @Test
    void catchMothOnceInAreaOneChangesItsText() {
        // Moving north from area 1 can meet a monster, which disables Save. Such runs are thrown
        // away and a fresh game is tried, up to 30 times.
        for (int i = 0; i < 30; i++) {
            Game game = new Game().press("btnStartGame").type("catch moth");
            assertEquals("You have caught a moth.", game.text("lblStatus"));
            assertTrue(game.visible("lblMoth"));
            game.type("catch moth");
            assertEquals("There are no moths to catch here.", game.text("lblStatus"));

            game.type("n");
            if (game.saveDisabled()) {
                Game.closeAll();
                continue;
            }
            game.type("catch moth");
            assertEquals("There are no moths to catch here.", game.text("lblStatus"));
            game.type("s").type("catch moth");
            // Back in area 1, the description now reports the caught moth gone.
            assertTrue(game.text("txaDescription").contains("The moth is gone"));
            assertEquals("There are no moths to catch here.", game.text("lblStatus"));
            return;
        }
        // Reached only if every one of the 30 runs met a monster on entering area 2.
        throw new AssertionError("a monster in area 2 every time");
    }

    @Test
    void craftItemNeedsBothSilkAndStickAndMakesOneKettie() {
        // Each ingredient alone is refused, and each run closes the previous program first.
        for (String inventory : new String[] {"Silk,", "Forked Stick,"}) {
            Game.closeAll();
            assertEquals("You cannot craft an item at this moment.",
                    Game.load(atStart(inventory)).type("craft item").text("lblStatus"));
        }
        Game.closeAll();
        Game game = Game.load(atStart("Silk,Forked Stick,")).type("craft item");
        assertEquals("You have crafted a kettie!", game.text("lblStatus"));
        assertTrue(game.visible("lblKettie"));
        assertFalse(game.visible("lblSilk") || game.visible("lblForkedStick"));
        game.type("craft item");
        assertEquals("You cannot craft an item at this moment.", game.text("lblStatus"));
    }

    @Test
    void fetchFriendWinsOnlyAfterTheOrbWasGiven() {
        // Area 16 sits at cell 1,4, with cells 6,1 and 1,4 as the last two lines. While the eighth
        // line is false, fetch friend is refused.
        String[] save = {"16", "1", "4", "north", "Empty", "false", "", "false", "", "6,1", "1,4"};
        Game game = Game.load(save).type("fetch friend");
        assertEquals("Your friend isn't here.", game.text("lblStatus"));

        Game.closeAll();
        // With the eighth line set to true, the loaded game shows the wizard's light and
        // highlights the friend's cell in light blue.
        save[7] = "true";
        game = Game.load(save);
        assertTrue(game.text("txaDescription").contains("wizard's light"));
        assertTrue(game.node("friendPosition").getStyle().contains("lightblue"));
        game.type("fetch friend");
        // Winning brings back the start stage with a new heading, then clears the lit cells and
        // the friend highlight.
        assertTrue(Game.fx(game.primary::isShowing));
        assertEquals("Congratulations, you found your friend!", ((Label) game.start.lookup("#lblGameHeading")).getText());
        assertFalse(game.lit("1") || game.lit("16"));
        assertFalse(game.node("friendPosition").getStyle().contains("lightblue"));
    }

    @Test
    void commandsAreRefusedWhereTheyAreNotOffered() {
        Game game = new Game().press("btnStartGame");
        String[][] refusals = {
            {"search", "Cannot search now."}, {"hide", "You don't need to hide."},
            {"give moth", "You cannot give a moth now."}, {"give orb", "You cannot give an orb now."},
            {"use kettie", "You cannot currently use the kettie."}, {"fetch friend", "Your friend isn't here."},
            {"drop orb", "You cannot drop an orb."}, {"s", "Cannot move south now."},
        };
        // The command is passed as the assertion message, so a failure names the refusal that
        // broke.
        for (String[] refusal : refusals)
            assertEquals(refusal[1], game.type(refusal[0]).text("lblStatus"), refusal[0]);
        // None of these commands, not even the refused south move, shifted the player off area 1's
        // cell.
        assertArrayEquals(new int[] {6, 1}, game.player());
    }

    @Test
    void unknownCommandIsNotRecognisedAndCaseDoesNotMatter() {
        Game game = new Game().press("btnStartGame").type("dance");
        assertEquals("This command is not recognised.", game.text("lblStatus"));
        // The command field is cleared after Enter, even for an unknown command.
        assertEquals("", game.text("txtCommand"));
        game.type("NORTH");
        // NORTH moves the player just as n would, from cell 6,1 to 5,1.
        assertArrayEquals(new int[] {5, 1}, game.player());
    }

    @Test
    void tooltipsNameVisitedAreasAndDescribeItems() throws InterruptedException {
        Game game = new Game().press("btnStartGame").type("catch moth");
        // Area 1 has been visited, so its map cell's tooltip gives its name.
        assertEquals("Forest Edge", game.tooltip("1"));
        assertTrue(game.tooltip("lblMoth").contains("moth caught at the forest edge"));
    }
}
