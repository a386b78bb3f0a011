package za.ac.peltanor.wrpv301;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javafx.scene.control.Label;

import org.junit.jupiter.api.Test;

/** Job 8: catching the moth. */
class CommandTest extends GameTest {

    /** A save file at area 3, which offers Search, with the given inventory line. */
    private static String[] atHollowOak(String inventory) {
        return new String[] {"3", "4", "1", "north", inventory, "true", "", "false", "", "4,1"};
    }

    @Test
    void catchMothOnceInAreaOneChangesItsText() {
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
            assertTrue(game.text("txaDescription").contains("The moth is gone"));
            assertEquals("There are no moths to catch here.", game.text("lblStatus"));
            return;
        }
        throw new AssertionError("a monster in area 2 every time");
    }
}
