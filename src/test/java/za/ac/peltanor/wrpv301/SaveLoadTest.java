/*
 * Checks the exact lines Save Game writes, and that Load Game rebuilds area, map lighting,
 * position and inventory in a new program. It also checks the case where no save file exists.
 */
package za.ac.peltanor.wrpv301;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Jobs 16 and 17: Save Game and Load Game. */
class SaveLoadTest extends GameTest {

    @Test
    void saveGameWritesTheLayoutLoadGameReads() throws Exception {
        new Game().press("btnStartGame").type("catch moth").press("btnSaveGame");
        // The second-to-last line holds the status text. After a new game the fourth line is
        // empty, where the hand-built saves put north.
        assertEquals(List.of("1", "6", "1", "", "Moth,", "false", "", "false", "You have caught a moth.", "6,1"),
                Files.readAllLines(Game.SAVE));
    }

    @Test
    void loadGameRestoresASavedGameInAFreshProgram() {
        // Moving north may meet a monster, which disables Save, so runs are retried until one
        // reaches area 2 with no monster and saves there.
        for (int i = 0; i < 30; i++) {
            Game.closeAll();
            Game game = new Game().press("btnStartGame").type("catch moth").type("n");
            if (!game.saveDisabled()) {
                game.press("btnSaveGame");
                break;
            }
        }
        Game.closeAll();
        Game game = new Game().press("btnLoadGame");
        assertTrue(game.text("txaDescription").contains("Tall ferns"));
        assertArrayEquals(new int[] {5, 1}, game.player());
        assertTrue(game.visible("lblMoth"));
        assertTrue(game.lit("1") && game.lit("2") && game.lit("line0"));
        game.type("s");
        // Going back south shows the loaded game remembers that the moth in area 1 was caught.
        assertTrue(game.text("txaDescription").contains("The moth is gone"));
    }

    @Test
    void loadGameWithoutASaveStartsAPlayableGameAtAreaOne() {
        Game game = new Game().press("btnLoadGame");
        assertTrue(game.text("txaDescription").contains("edge of the forest"));
        assertTrue(game.lit("1"));
        game.type("n");
        assertArrayEquals(new int[] {5, 1}, game.player());
        assertTrue(game.lit("2"));
    }

    @Test
    void loadGameWithoutASaveAfterADeathPutsThePlayerAtAreaOne() throws Exception {
        // Repeats hiding until the player dies; each meet call writes its own save file.
        Game game = null;
        for (int i = 0; i < 60 && (game == null || !game.dead()); i++)
            game = Game.meet(atStart("Empty")).type("hide");
        assertTrue(game.dead());
        // Deleting that save makes Load Game, pressed on the start screen shown after death, start
        // afresh at area 1's cell.
        Files.delete(Game.SAVE);
        game.press("btnLoadGame");
        assertArrayEquals(new int[] {6, 1}, game.player());
    }
}
