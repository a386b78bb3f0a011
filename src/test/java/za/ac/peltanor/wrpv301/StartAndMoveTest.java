/*
 * Checks the start screen, the About page, a new game's opening state, and movement. The last test
 * loads a save at each of the 20 areas in MAP and tries all four directions there. That covers
 * every exit and every refusal on the map, and each of its 80 runs opens and closes its own
 * program.
 */
package za.ac.peltanor.wrpv301;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

import org.junit.jupiter.api.Test;

/** Jobs 1 to 4: the start screen, About, New Game and moving. */
class StartAndMoveTest extends GameTest {

    @Test
    void startScreenShowsHeadingAndMenu() {
        Game game = new Game();
        // The start stage is the primary stage the program was given.
        assertTrue(Game.fx(game.primary::isShowing));
        assertEquals("Forest Venture", ((Label) game.start.lookup("#lblGameHeading")).getText());
        assertEquals("New Game", ((Button) game.start.lookup("#btnStartGame")).getText());
        assertEquals("Load Game", ((Button) game.start.lookup("#btnLoadGame")).getText());
        assertEquals("About", ((Button) game.start.lookup("#btnAbout")).getText());
    }

    @Test
    void aboutButtonAndHelpCommandOpenTheAboutPage() {
        Game game = new Game().press("btnAbout");
        Scene about = Game.shown("aboutRoot");
        assertNotNull(about);
        assertTrue(((Label) about.lookup("#lblAboutGame")).getText().contains("find his friend"));
        assertTrue(((Label) about.lookup("#lblCommandsInfo")).getText().contains("fetch friend"));
        assertTrue(((Label) about.lookup("#lblCreator")).getText().startsWith("Game created by"));

        Game.closeAll();
        game = new Game().press("btnStartGame");
        // A new game opens no About window by itself; only the help command does.
        assertNull(Game.shown("aboutRoot"));
        game.type("help");
        assertNotNull(Game.shown("aboutRoot"));
    }

    @Test
    void newGameOpensAreaOneWithPictureMapAndControls() {
        Game game = new Game().press("btnStartGame");
        // Starting a game hides the start stage, and the game scene is found in another window.
        assertFalse(Game.fx(game.primary::isShowing));
        assertTrue(game.text("txaDescription").contains("edge of the forest"));
        assertTrue(game.shows("area1.jpg"));
        assertTrue(game.lit("1"));
        assertFalse(game.lit("2"));
        assertArrayEquals(new int[] {6, 1}, game.player());
        assertEquals("Inventory", game.text("lblInventoryHeading"));
        assertEquals("Enter Command", game.text("btnEnterCommand"));
        assertEquals("Save Game", game.text("btnSaveGame"));
        assertFalse(game.saveDisabled());
        assertFalse(game.visible("lblMoth"));
    }

    @Test
    void movesOnlyWhereTheAreaLeadsAndLightsThePath() {
        Game game = new Game().press("btnStartGame");
        game.type("w");
        assertEquals("Cannot move west now.", game.text("lblStatus"));
        // A refused move leaves the player on area 1's cell.
        assertArrayEquals(new int[] {6, 1}, game.player());

        game.type("move north");
        assertArrayEquals(new int[] {5, 1}, game.player());
        assertTrue(game.lit("2"));
        // After moving north, line0 and line1 are lit along with area 2, while line2 stays unlit.
        assertTrue(game.lit("line0") && game.lit("line1"));
        assertFalse(game.lit("line2"));
    }

    /** Each area's number and cell, then the area that n, w, e and s lead to there (0 for none). */
    private static final int[][] MAP = {
        {1, 6, 1, 2, 0, 19, 0}, {2, 5, 1, 3, 0, 4, 1}, {3, 4, 1, 6, 0, 0, 2}, {4, 5, 2, 5, 2, 0, 0},
        {5, 4, 2, 0, 0, 7, 4}, {6, 3, 1, 0, 8, 0, 3}, {7, 4, 3, 11, 5, 9, 0}, {8, 3, 0, 12, 0, 6, 0},
        {9, 4, 4, 10, 7, 10, 19}, {10, 4, 5, 9, 9, 0, 18}, {11, 3, 3, 13, 0, 0, 7}, {12, 1, 2, 0, 0, 13, 8},
        {13, 1, 3, 14, 12, 0, 11}, {14, 0, 3, 0, 0, 15, 13}, {15, 0, 4, 0, 14, 0, 16}, {16, 1, 4, 15, 0, 17, 0},
        {17, 5, 6, 16, 18, 0, 0}, {18, 5, 5, 10, 0, 17, 0}, {19, 5, 4, 9, 20, 0, 1}, {20, 5, 3, 0, 0, 19, 0},
    };

    @Test
    void everyDirectionLeadsWhereTheMapSays() {
        String[] names = {"north", "west", "east", "south"};
        for (int[] area : MAP) {
            for (int d = 0; d < 4; d++) {
                // Each area is loaded at its own cell with an empty inventory, and that cell is
                // also written as the last save line.
                Game game = Game.load(String.valueOf(area[0]), String.valueOf(area[1]), String.valueOf(area[2]),
                        "north", "Empty", "false", "", "false", "", area[1] + "," + area[2]);
                // Only the first letter is typed, for example n for north.
                game.type(names[d].substring(0, 1));
                // An exit of 0 expects the player to stay put. Otherwise, since areas are numbered
                // 1 to 20 in MAP order, the target's row is MAP[target - 1]. For example, area 2
                // north leads to 3, MAP[2] is {3, 4, 1}, so the player must reach {4, 1}.
                int[] to = area[3 + d] == 0 ? new int[] {area[1], area[2]} : new int[] {MAP[area[3 + d] - 1][1], MAP[area[3 + d] - 1][2]};
                assertArrayEquals(to, game.player(), "area " + area[0] + " " + names[d]);
                if (area[3 + d] == 0)
                    assertEquals("Cannot move " + names[d] + " now.", game.text("lblStatus"));
                // Each load opens a fresh program, so the previous one is closed before the next
                // direction.
                Game.closeAll();
            }
        }
    }
}
