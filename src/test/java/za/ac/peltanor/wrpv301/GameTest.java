package za.ac.peltanor.wrpv301;

import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Base of the game tests: closes the windows of each run and leaves behind no save file but the
 * one that was there before.
 */
abstract class GameTest {

    private static byte[] keptSave;

    @BeforeAll
    static void keepSave() throws Exception {
        keptSave = Files.exists(Game.SAVE) ? Files.readAllBytes(Game.SAVE) : null;
        Files.deleteIfExists(Game.SAVE);
    }

    @AfterEach
    void closeRun() throws Exception {
        Game.closeAll();
        Files.deleteIfExists(Game.SAVE);
    }

    @AfterAll
    static void restoreSave() throws Exception {
        if (keptSave != null)
            Files.write(Game.SAVE, keptSave);
    }

    /** A save file at area 1 with the given inventory line. */
    static String[] atStart(String inventory) {
        return new String[] {"1", "6", "1", "north", inventory, "false", "", "false", "", "6,1"};
    }
}
