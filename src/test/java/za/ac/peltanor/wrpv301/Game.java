package za.ac.peltanor.wrpv301;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.EventType;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.Window;

import za.ac.peltanor.wrpv301.UI.UserInterface;

/**
 * Test helper: runs the real program, UserInterface.start on a real Stage, and works it as a
 * player does, through its buttons and its command field.
 */
final class Game {

    static final Path SAVE = Path.of("ForestVenture/lib/savedGame.txt");

    static {
        Platform.startup(() -> { });
        Platform.setImplicitExit(false);
    }

    final Stage primary;
    final Scene start;
    private Scene game;

    Game() {
        primary = fx(() -> {
            Stage stage = new Stage();
            new UserInterface().start(stage);
            return stage;
        });
        start = primary.getScene();
    }

    /** Writes a save file in the layout saveGame writes, then starts the program and presses Load Game. */
    static Game load(String... saveLines) {
        try {
            Files.write(SAVE, List.of(saveLines));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Game().press("btnLoadGame");
    }

    /** Presses a button of the start scene, or of the game scene once it is open. */
    Game press(String id) {
        fx(() -> {
            Node button = start.lookup("#" + id);
            ((Button) (button != null ? button : game.lookup("#" + id))).fire();
            if (game == null)
                game = shown("gameRoot");
            return null;
        });
        return this;
    }

    /** Types a command into the command field and presses Enter. */
    Game type(String command) {
        fx(() -> {
            TextField field = (TextField) game.lookup("#txtCommand");
            field.setText(command);
            field.fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false));
            return null;
        });
        return this;
    }

    /** Walks between areas 1 and 2 until a monster meets the player in area 2. */
    Game untilMonster() {
        for (int i = 0; i < 60; i++) {
            type("n");
            if (saveDisabled())
                return this;
            type("s");
        }
        throw new AssertionError("no monster in 60 visits");
    }

    /** Loads the given save and walks on until a monster appears. */
    static Game meet(String... saveLines) {
        closeAll();
        return load(saveLines).untilMonster();
    }

    Node node(String id) {
        return fx(() -> game.lookup("#" + id));
    }

    String text(String id) {
        return fx(() -> {
            Node node = game.lookup("#" + id);
            return node instanceof TextInputControl ? ((TextInputControl) node).getText() : ((Labeled) node).getText();
        });
    }

    boolean visible(String id) {
        return fx(() -> game.lookup("#" + id).isVisible());
    }

    boolean lit(String id) {
        return fx(() -> game.lookup("#" + id).getStyle().contains("lightgreen"));
    }

    boolean saveDisabled() {
        return fx(() -> game.lookup("#btnSaveGame").isDisabled());
    }

    boolean dead() {
        return fx(() -> primary.isShowing() && ((Labeled) start.lookup("#lblGameHeading")).getText().equals("You Have Died!"));
    }

    /** The map cell of the player icon, as {row, column}. */
    int[] player() {
        return fx(() -> {
            Node player = game.lookup("#player");
            return new int[] {GridPane.getRowIndex(player), GridPane.getColumnIndex(player)};
        });
    }

    /** Rests the mouse on a node until its tooltip shows; returns the tooltip's text. */
    String tooltip(String id) throws InterruptedException {
        Node node = node(id);
        hover(node, MouseEvent.MOUSE_MOVED);
        try {
            for (int i = 0; i < 50; i++) {
                String text = fx(() -> Window.getWindows().stream().filter(window -> window instanceof Tooltip)
                        .map(window -> ((Tooltip) window).getText()).findFirst().orElse(null));
                if (text != null)
                    return text;
                Thread.sleep(100);
            }
            return null;
        } finally {
            hover(node, MouseEvent.MOUSE_EXITED);
        }
    }

    private static void hover(Node node, EventType<MouseEvent> type) {
        fx(() -> {
            Bounds bounds = node.localToScreen(node.getBoundsInLocal());
            node.fireEvent(new MouseEvent(type, 1, 1, bounds.getCenterX(), bounds.getCenterY(), MouseButton.NONE, 0,
                    false, false, false, false, false, false, false, false, false, false, null));
            return null;
        });
    }

    /** Whether the picture under the map shows the given file from ForestVenture/images. */
    boolean shows(String file) {
        return fx(() -> {
            Image shown = ((ImageView) ((VBox) game.lookup("#mapImageBox")).getChildren().get(1)).getImage();
            Image expected = new Image(Path.of("ForestVenture/images", file).toUri().toString());
            if (shown.getWidth() != expected.getWidth() || shown.getHeight() != expected.getHeight())
                return false;
            for (int x = 0; x < shown.getWidth(); x += 7)
                for (int y = 0; y < shown.getHeight(); y += 7)
                    if (shown.getPixelReader().getArgb(x, y) != expected.getPixelReader().getArgb(x, y))
                        return false;
            return true;
        });
    }

    /** The showing window whose scene root has the given id, or null. */
    static Scene shown(String rootId) {
        return fx(() -> Window.getWindows().stream().map(Window::getScene)
                .filter(scene -> rootId.equals(scene.getRoot().getId())).findFirst().orElse(null));
    }

    /**
     * Closes every window of this run. A media player whose sound has not ended yet goes with the
     * next collection; on the null sound device it would otherwise keep a thread busy.
     */
    static void closeAll() {
        fx(() -> {
            for (Window window : Window.getWindows().toArray(new Window[0]))
                window.hide();
            return null;
        });
        System.gc();
    }

    static <T> T fx(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        if (Platform.isFxApplicationThread())
            task.run();
        else
            Platform.runLater(task);
        try {
            return task.get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
