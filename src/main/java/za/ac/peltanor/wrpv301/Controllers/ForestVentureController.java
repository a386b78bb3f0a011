/*
 * Runs a JavaFX text adventure in which three scenes (start menu, game and about) share one
 * controller. The controller loads areas, monsters and items from XML files and reacts to typed
 * commands. Typed text goes through doCommand to a handler that, apart from help, first checks its
 * switch in commands, then changes the grid position or inventory, and often calls setArea.
 * setArea marks the walked trail, may roll a monster and rebuilds every switch. Inventory is held
 * twice, as item picked-up flags and as label visibility. connectToGameScene must run before the
 * start or load button is pressed, because those handlers use its nodes.
 */
package za.ac.peltanor.wrpv301.Controllers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Scanner;

import javafx.event.ActionEvent;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;
import javafx.stage.Stage;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import za.ac.peltanor.wrpv301.IO.TextFileQuery;
import za.ac.peltanor.wrpv301.IO.XMLQuery;
import za.ac.peltanor.wrpv301.Models.Area;
import za.ac.peltanor.wrpv301.Models.Item;
import za.ac.peltanor.wrpv301.Models.Monster;

/**
 * Controller class for the Forest Venture game.
 * Handles all the actions for the FXML files.
 */
public class ForestVentureController {
    /**
     * Areas in file order. Index i is also map rectangle i, tooltip i and the picture
     * area(i+1).jpg. The last two entries supply replacement text: catchMoth copies the last one
     * over area 0, and giveOrb copies the second-last over area 15. Every reset reloads the list
     * to undo both.
     */
    private final ArrayList<Area> areas;
    /**
     * Monsters in file order. setArea shows indices 0 to 4 with the spider, wizard, orc, witch and
     * goblin sound and picture. giveMoth and giveOrb recognise monsters 0 and 1 by their
     * description text.
     */
    private final ArrayList<Monster> monsters;
    /**
     * Items in file order, read by index 0 to 5 as moth, orb, silk, forked stick, kettie and
     * marble. A picked-up flag records history and can stay true after the matching label is
     * hidden, as when a moth is given away.
     */
    private final ArrayList<Item> items;
    /**
     * Grid cells, [row][column], that the player has reached. They are saved as row,col lines and
     * cleared on every reset. Cell [1][4] also decides whether the home icon stays shown.
     */
    private final boolean[][] positionsVisited;
    /**
     * One flag per entry of lines, set when highlightLines paints that segment green. saveGame
     * writes the set indices and loadGame repaints them.
     */
    private final boolean[] showLines;
    /**
     * Command switches rebuilt by setArea: 0 to 3 are north, west, east and south; 4 search; 5
     * hide; 6 give moth; 7 give orb; 8 use kettie; 9 craft; 10 catch moth; 11 fetch friend; 12 to
     * 17 drop moth, orb, silk, stick, kettie and marble. When a handler's switch is false, it only
     * sets a status message.
     */
    private final boolean[] commands;
    /**
     * Becomes true once the orb is given to monster 1, after which setArea offers fetch friend at
     * area 15. It is saved and restored as the text true or false.
     */
    private boolean canEndGame;
    /**
     * Facing of the player icon: "north", "west", "east" or "south", or "" before the first move.
     * It picks the icon picture and is saved so loadGame can restore it. A jump can face a
     * different way than the command typed.
     */
    private String direction;
    /**
     * Maps a grid cell to its area number, 1 to 20, which is the area index plus one. Cells left
     * at 0 hold no area. setupPositions fills the grid.
     */
    private final int[][] positions;
    /**
     * Grid cell of the player, used as row then column into positions and positionsVisited. It is
     * also the cell passed to mapPane.add for the icon, which takes the column first.
     */
    private int row;
    private int column;
    /**
     * Area index, counted from 0, shown when a game starts or loads. loadGame sets it to the saved
     * area number minus one, and every reset returns it to 0.
     */
    private int initialPosition;
    /**
     * One heading tooltip per area. A tooltip is installed on its rectangle only once that area is
     * visited, so unvisited squares show nothing on hover.
     */
    private final Tooltip[] areaTooltips;
    /**
     * Item descriptions, indexed like items and installed on the six inventory labels.
     */
    private final Tooltip[] inventoryTooltips;

    private Label lblGameHeading;
    private HBox menuBox;
    private VBox mainRoot;
    Button btnStartGame;
    Button btnLoadGame;
    Button btnAbout;
    private Label lblAboutHeading;
    private Label lblAboutGame;
    private Label lblCommandsInfo;
    private Label lblPlagiarism;
    private Label lblCreator;
    private BorderPane aboutRoot;
    private VBox commandInfoBox;

    private BorderPane gameRoot;
    private VBox centerBox;
    private VBox inventoryBox;
    private Label lblInventoryHeading;
    private Label lblMoth;
    private Label lblOrb;
    private Label lblSilk;
    private Label lblForkedStick;
    private Label lblKettie;
    private Label lblMarble;
    private Label lblHeading;
    private Label lblStatus;
    private VBox optionsBox;
    private HBox commandBox;
    private Label lblCommandInfo;
    private TextField txtCommand;
    private Button btnEnterCommand;
    private TextArea txaDescription;
    private GridPane mapPane;
    private VBox mapImageBox;
    private Circle friendPosition;
    /**
     * Map squares: rectangles[i] has fx:id i+1, so it lines up with area index i and with the
     * positions value i+1.
     */
    private final Rectangle[] rectangles;
    private Button btnSaveGame;
    /**
     * Trail segments between areas, with fx:ids line0 to line66. setArea marks the range of
     * segments that joins two areas.
     */
    private final Rectangle[] lines;
    /**
     * Player icon, re-added to mapPane on each move. home marks cell [1][4], area 15, while the
     * game cannot yet end.
     */
    private ImageView player;
    private ImageView home;

    /**
     * Constructor method for the Forest Venture Application.
     *
     * Sets up all the data in the XML files.
     * Also sets up all the tooltips and the arrays that are needed.
     */
    public ForestVentureController() {
        // The lists are filled before the tooltip arrays are built, because both loops read
        // headings and descriptions from them.
        areas = new ArrayList<>();
        monsters = new ArrayList<>();
        items = new ArrayList<>();
        setupAreaFile();
        setupMonsterFile();
        setupItemFile();

        // Needs at least 20 areas in the file. With fewer, get throws IndexOutOfBoundsException
        // here and no controller is built.
        areaTooltips = new Tooltip[20];
        for(int i = 0; i <= areaTooltips.length - 1; i++)
        {
            areaTooltips[i] = new Tooltip();
            areaTooltips[i].setText(areas.get(i).getAreaHeading());
        }

        // Likewise needs six items; tooltip i describes item i.
        inventoryTooltips = new Tooltip[6];
        for(int i = 0; i <= inventoryTooltips.length - 1; i++)
        {
            inventoryTooltips[i] = new Tooltip();
            inventoryTooltips[i].setText(items.get(i).getItemDescription());
        }

        // These sizes fix the model: a 7 by 7 grid, 20 areas, 18 command switches and 67 trail
        // segments. Later loops run over these lengths.
        positionsVisited = new boolean[7][7];
        rectangles = new Rectangle[20];
        commands = new boolean[18];
        lines = new Rectangle[67];
        showLines = new boolean[67];
        canEndGame = false;
        direction = "";
        positions = new int[7][7];
        initialPosition = 0;
        row = 0;
        column = 0;
    }

    /**
     * Gets the direction.
     *
     * @return The direction.
     */
    public String getDirection() {
        return direction;
    }

    /**
     * Sets the direction.
     *
     * @param direction The new direction.
     */
    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * Gets whether the game can be ended.
     *
     * @return Whether the game can be ended.
     */
    public boolean getCanEndGame() {
        return canEndGame;
    }

    /**
     * Sets whether the game can be ended.
     *
     * @param canEndGame Whether the game can be ended.
     */
    public void setCanEndGame(boolean canEndGame) {
        this.canEndGame = canEndGame;
    }

    /**
     * Sets the initial position of the game.
     *
     * @param position The initial position of the game.
     */
    private void setInitialPosition(int position)
    {
        initialPosition = position;
    }

    /**
     * Gets the initial position of the game.
     *
     * @return Initial position of the game.
     */
    private int getInitialPosition()
    {
        return initialPosition;
    }

    /**
     * Counts the amount of items that have been picked up.
     *
     * @return Total amount of items collected.
     */
    private int getNumberOfItemsInInventory()
    {
        // Starts from the item count and subtracts one for each hidden label. The result equals
        // the number of visible labels only while items holds exactly six entries. Example: with
        // moth and marble shown, it returns 6 - 4 = 2.
        int totItems = items.size();

        if(!lblMoth.isVisible())
            totItems--;

        if(!lblOrb.isVisible())
            totItems--;

        if(!lblSilk.isVisible())
            totItems--;

        if(!lblForkedStick.isVisible())
            totItems--;

        if(!lblKettie.isVisible())
            totItems--;

        if(!lblMarble.isVisible())
            totItems--;

        return totItems;
    }

    /**
     * Connects to start scene.
     *
     * Sets up all the styles for this scene.
     * Also creates the events for the buttons
     *
     * @param startScene Start scene.
     * @param gameScene Game scene.
     * @param aboutScene About scene.
     * @param aboutStage About stage.
     * @param gameStage Game stage.
     * @param primaryStage Primary stage.
     */
    public void connectToStartScene(Scene startScene, Scene gameScene, Scene aboutScene, Stage aboutStage, Stage gameStage, Stage primaryStage)
    {
        // Nodes are found by fx:id in the loaded scene. A missing id gives null here and a
        // NullPointerException when the node is styled.
        mainRoot = (VBox)startScene.lookup("#mainRoot");
        lblGameHeading = (Label)startScene.lookup("#lblGameHeading");
        menuBox = (HBox)startScene.lookup("#menuBox");
        btnStartGame = (Button)startScene.lookup("#btnStartGame");
        btnLoadGame = (Button)startScene.lookup("#btnLoadGame");
        btnAbout = (Button)startScene.lookup("#btnAbout");

        setStartStyles();

        // Starting a new game uses mapPane, player and home, so connectToGameScene must have run.
        // Item flags are as the XML file or the last reset left them.
        btnStartGame.setOnAction((ActionEvent event) -> {
            gameStage.setScene(gameScene);
            gameStage.setMaximized(true);
            gameStage.show();
            primaryStage.close();
            try {
                // safeFromMonsters is true, so the area is shown without a monster roll. With prev
                // 0 and position 0, as after construction or a reset, no trail segment is marked.
                setArea(0,getInitialPosition(),true,false,false);
                mapPane.getChildren().remove(player);
                // Cell [6][1] holds area number 1, which is area index 0, so the icon cell matches
                // initialPosition 0.
                row = 6;
                column = 1;
                // Must follow the row and column assignment, because setupInitialArea marks
                // positionsVisited[row][column].
                setupInitialArea();
                FileInputStream inputStream = new FileInputStream("ForestVenture/images/player_north.png");
                Image image = readImage(inputStream);
                player.setImage(image);
                mapPane.add(player, column, row);
                // A new game hides the home icon. setArea puts it back when area 15 is reached
                // while the game cannot yet end.
                mapPane.getChildren().remove(home);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        });

        btnLoadGame.setOnAction((ActionEvent event) -> {
            // Loading must come before setArea, which reads the restored position. Without a saved
            // game, row, column and the player icon keep area 0's cell, [6][1], as for a new game.
            row = 6;
            column = 1;
            mapPane.getChildren().remove(player);
            mapPane.add(player, column, row);
            loadGame();
            gameStage.setScene(gameScene);
            gameStage.setMaximized(true);
            gameStage.show();
            primaryStage.close();
            // setArea clears every switch and turns search back on wherever the area offers it.
            // The loaded search flag is therefore kept here and restored afterwards, so an area
            // searched before saving stays searched.
            boolean canSearch = commands[4];
            boolean keepStatus = false;

            // A non-empty status means loadGame restored one, and keepStatus stops setArea from
            // clearing it.
            if(!lblStatus.getText().equals(""))
                keepStatus = true;

            // prev is 0, so when the restored area is 1 or 18, setArea also marks the segments
            // joining it to area 0.
            setArea(0,getInitialPosition(),true,false,keepStatus);
            setupInitialArea();
            commands[4] = canSearch;

            // Home is taken off unless area 15's cell has been visited and the game cannot yet
            // end.
            if(getCanEndGame() || !positionsVisited[1][4])
                mapPane.getChildren().remove(home);
        });

        // The about stage opens beside whatever stage is showing; nothing is closed.
        btnAbout.setOnAction((ActionEvent event) -> {
            aboutStage.setScene(aboutScene);
            aboutStage.setMaximized(true);
            aboutStage.show();
        });
    }

    /**
     * Sets all the style properties and styling for the start scene.
     */
    private void setStartStyles()
    {
        lblGameHeading.setStyle("-fx-font-family: verdana; -fx-font-size: 30; -fx-text-fill: white; -fx-font-weight: bold;");
        menuBox.setSpacing(10);
        menuBox.setAlignment(Pos.CENTER);
        mainRoot.setAlignment(Pos.CENTER);
        BorderPane.setAlignment(mainRoot, Pos.CENTER);

        btnStartGame.setStyle("-fx-font-family: verdana;");
        // The buttons are kept out of focus traversal, so the Tab key does not move focus onto
        // them.
        btnStartGame.setFocusTraversable(false);

        btnLoadGame.setStyle("-fx-font-family: verdana;");
        btnLoadGame.setFocusTraversable(false);

        btnAbout.setStyle("-fx-font-family: verdana;");
        btnAbout.setFocusTraversable(false);
    }

    /**
     * Connects to the about scene.
     *
     * Sets up the styles for the about scene.
     *
     * @param aboutScene The about scene.
     */
    public void connectToAboutScene(Scene aboutScene)
    {
        lblAboutHeading = (Label)aboutScene.lookup("#lblAboutHeading");
        lblAboutGame = (Label)aboutScene.lookup("#lblAboutGame");
        lblCommandsInfo = (Label)aboutScene.lookup("#lblCommandsInfo");
        lblPlagiarism = (Label)aboutScene.lookup("#lblPlagiarism");
        lblCreator = (Label)aboutScene.lookup("#lblCreator");
        aboutRoot = (BorderPane)aboutScene.lookup("#aboutRoot");
        commandInfoBox = (VBox)aboutScene.lookup("#commandInfoBox");

        setAboutStyles();
    }

    /**
     * Setting up the styling for the about scene.
     */
    private void setAboutStyles()
    {
        lblAboutHeading.setStyle("-fx-font-family: verdana; -fx-font-size: 16; -fx-text-fill: white;");
        lblAboutHeading.setText("About");
        lblAboutHeading.setAlignment(Pos.CENTER);

        lblAboutGame.setStyle("-fx-font-family: verdana; -fx-font-size: 12; -fx-text-fill: white;");
        lblAboutGame.setText("About this game:\nThis game is about a child, that is on a quest to find his friend.\nTo do so, he needs to walk through and search through an enchanted forest. \nThis is the only place left where his friend can be. While walking through\nthe forest, he encounters mysterious monsters. He needs to find ways\nto interact with the monsters if he wishes to succeed in finding his friend.\nAlong the way, he might find places that he can search and maybe find items\nthat will help him. There are also marbles scattered through the forest.\nThese have been accidentally dropped by his friend, but they might come\nin handy now.");

        lblCommandsInfo.setStyle("-fx-font-family: verdana; -fx-font-size: 12; -fx-text-fill: white;");
        lblCommandsInfo.setAlignment(Pos.CENTER);
        // Lists the phrases doCommand accepts. Matching there uses the lowercased text, without
        // trimming.
        lblCommandsInfo.setText("All possible commands:\nmove north/north/n     :   to move north.\nmove west/west/w       :   to move west.\nmove east/east/e       :   to move east.\nmove south/south/s     :   to move south.\nsearch                 :   to search and pick up any items found in the area.\nhide                   :   to hide from monsters.\ngive moth              :   to give a moth to one of the monsters.\ngive orb               :   to give an orb to one of the monsters.\nuse kettie             :   to use the kettie with a marble to stun a monster.\ncraft item             :   to craft an item using items from your inventory.\ncatch moth             :   to catch a moth and add it to your inventory.\nfetch friend           :   to save your friend and complete the game.\ndrop moth              :   to drop a moth from your inventory.\ndrop orb               :   to drop an orb from your inventory.\ndrop silk              :   to drop silk from your inventory.\ndrop stick             :   to drop a forked stick from your inventory.\ndrop kettie            :   to drop a kettie from your inventory.\ndrop marble            :   to drop a marble from your inventory.\nhelp                   :   The help command will open this page.");

        lblPlagiarism.setStyle("-fx-font-family: verdana; -fx-font-size: 12; -fx-text-fill: white;");
        lblPlagiarism.setText("Please note that none of the images or sounds used in this game are my own.");

        lblCreator.setStyle("-fx-font-family: verdana; -fx-font-size: 12; -fx-text-fill: white;");
        lblCreator.setText("Game created by Sam Fielding 100000000");

        BorderPane.setAlignment(aboutRoot.getTop(), Pos.CENTER);
        BorderPane.setAlignment(aboutRoot.getBottom(), Pos.CENTER);

        commandInfoBox.setAlignment(Pos.CENTER);
        commandInfoBox.setSpacing(20d);
    }

    /**
     * Connects to the game scene.
     *
     * Sets up the values, properties, styling and actions for the game scene.
     *
     * @param primaryStage The primary stage.
     * @param gameStage The game stage.
     * @param aboutStage The about stage.
     * @param primaryScene The primary scene.
     * @param gameScene The game scene.
     * @param aboutScene The about scene.
     */
    public void connectToGameScene(Stage primaryStage, Stage gameStage, Stage aboutStage, Scene primaryScene, Scene gameScene, Scene aboutScene)
    {
        gameRoot = (BorderPane)gameScene.lookup("#gameRoot");
        centerBox = (VBox)gameScene.lookup("#centerBox");
        lblInventoryHeading = (Label)gameScene.lookup("#lblInventoryHeading");
        lblMoth = (Label)gameScene.lookup("#lblMoth");
        lblOrb = (Label)gameScene.lookup("#lblOrb");
        lblSilk = (Label)gameScene.lookup("#lblSilk");
        lblForkedStick = (Label)gameScene.lookup("#lblForkedStick");
        lblKettie = (Label)gameScene.lookup("#lblKettie");
        lblMarble = (Label)gameScene.lookup("#lblMarble");
        inventoryBox = (VBox)gameScene.lookup("#inventoryBox");
        optionsBox = (VBox)gameScene.lookup("#optionsBox");
        commandBox = (HBox)gameScene.lookup("#commandBox");
        lblCommandInfo = (Label)gameScene.lookup("#lblCommandInfo");
        txtCommand = (TextField)gameScene.lookup("#txtCommand");
        btnEnterCommand = (Button)gameScene.lookup("#btnEnterCommand");
        txaDescription = (TextArea)gameScene.lookup("#txaDescription");
        lblHeading = (Label)gameScene.lookup("#lblHeading");
        mapPane = (GridPane)gameScene.lookup("#mapPane");
        mapImageBox = (VBox)gameScene.lookup("#mapImageBox");
        friendPosition = (Circle)gameScene.lookup("#friendPosition");
        lblStatus = (Label)gameScene.lookup("#lblStatus");

        // Rectangle fx:ids run from 1 to 20, so index i looks up "#" + (i + 1).
        for(int i = 0; i < rectangles.length; i++)
        {
            rectangles[i] = (Rectangle) gameScene.lookup("#" + (i + 1));
        }

        // Segment fx:ids are line0 to line66, the same as the lines index.
        for(int i = 0; i <= lines.length - 1; i++)
        {
            lines[i] = (Rectangle) gameScene.lookup("#line" + i);
        }

        btnSaveGame = (Button) gameScene.lookup("#btnSaveGame");
        player = (ImageView) gameScene.lookup("#player");
        home = (ImageView) gameScene.lookup("#home");

        // Each helper uses nodes looked up above, so these calls come after every lookup.
        // setupInventory fills the label texts that save and load compare against.
        setLabelTooltips();
        setBindings();
        setGameStyles();
        setupPositions();
        setupInventory();
        setGameActions(primaryStage, gameStage, aboutStage, primaryScene, aboutScene);
    }

    /**
     * Setup the initial area in the game scene.
     */
    private void setupInitialArea()
    {
        // Colours and labels the start square. It uses initialPosition for the rectangle but row
        // and column for the visited cell, so callers must first point both at the same area.
        rectangles[getInitialPosition()].setStyle("-fx-fill: lightgreen");
        Tooltip.install(rectangles[getInitialPosition()], areaTooltips[getInitialPosition()]);
        positionsVisited[row][column] = true;
    }

    /**
     * Sets all of the tooltips for the inventory.
     */
    private void setLabelTooltips()
    {
        // Tooltip order follows item order, from 0 for the moth to 5 for the marble.
        Tooltip.install(lblMoth, inventoryTooltips[0]);
        Tooltip.install(lblOrb, inventoryTooltips[1]);
        Tooltip.install(lblSilk, inventoryTooltips[2]);
        Tooltip.install(lblForkedStick, inventoryTooltips[3]);
        Tooltip.install(lblKettie, inventoryTooltips[4]);
        Tooltip.install(lblMarble, inventoryTooltips[5]);
    }

    /**
     * Binds all the visibility to managed for the inventory.
     */
    private void setBindings()
    {
        // managed follows visible, so a hidden label takes no room and the labels below it close
        // up. lblStatus is bound the same way.
        lblMoth.managedProperty().bind(lblMoth.visibleProperty());
        lblOrb.managedProperty().bind(lblOrb.visibleProperty());
        lblSilk.managedProperty().bind(lblSilk.visibleProperty());
        lblForkedStick.managedProperty().bind(lblForkedStick.visibleProperty());
        lblKettie.managedProperty().bind(lblKettie.visibleProperty());
        lblMarble.managedProperty().bind(lblMarble.visibleProperty());
        lblStatus.managedProperty().bind(lblStatus.visibleProperty());
    }

    /**
     * Sets all the styles for the game scene.
     */
    private void setGameStyles()
    {
        BorderPane.setAlignment(gameRoot.getBottom(), Pos.CENTER);
        BorderPane.setAlignment(gameRoot.getTop(), Pos.CENTER);

        centerBox.setAlignment(Pos.CENTER_LEFT);
        centerBox.setPadding(new Insets(10d,10d,10d,250d));
        centerBox.setSpacing(20d);

        txaDescription.setStyle("-fx-font-family: verdana; -fx-font-size: 16; -fx-text-fill: black; text-area-background: grey");
        txaDescription.setPrefHeight(400);
        txaDescription.setMaxWidth(700);
        BorderPane.setAlignment(txaDescription, Pos.CENTER);

        lblHeading.setStyle("-fx-font-family: verdana; -fx-font-size: 16; -fx-text-fill: white;");
        lblHeading.setText("Forest Venture");
        lblHeading.setAlignment(Pos.CENTER);

        inventoryBox.setPadding(new Insets(50d,10d,10d,10d));

        lblInventoryHeading.setStyle("-fx-font-family: verdana; -fx-font-size: 16; -fx-text-fill: white;");
        lblInventoryHeading.setText("Inventory");

        lblMoth.setStyle("-fx-font-family: verdana; -fx-font-size: 14; -fx-text-fill: white;");
        lblOrb.setStyle("-fx-font-family: verdana; -fx-font-size: 14; -fx-text-fill: white;");
        lblSilk.setStyle("-fx-font-family: verdana; -fx-font-size: 14; -fx-text-fill: white;");
        lblForkedStick.setStyle("-fx-font-family: verdana; -fx-font-size: 14; -fx-text-fill: white;");
        lblKettie.setStyle("-fx-font-family: verdana; -fx-font-size: 14; -fx-text-fill: white;");
        lblMarble.setStyle("-fx-font-family: verdana; -fx-font-size: 14; -fx-text-fill: white;");
        lblStatus.setStyle("-fx-font-family: verdana; -fx-font-size: 14; -fx-text-fill: lightblue;");

        // The friend marker starts grey like unvisited squares. giveOrb and loadGame turn it light
        // blue, and every reset turns it grey again.
        friendPosition.setRadius(2);
        friendPosition.setStyle("-fx-fill: #515151");
        GridPane.setValignment(friendPosition, VPos.BOTTOM);
        GridPane.setHalignment(friendPosition, HPos.LEFT);

        optionsBox.setSpacing(5d);
        optionsBox.setPadding(new Insets(5d,5d,5d,5d));
        optionsBox.setMinWidth(50d);
        optionsBox.setAlignment(Pos.CENTER);

        commandBox.setSpacing(5d);
        commandBox.setAlignment(Pos.CENTER);

        txtCommand.setPromptText("Type 'help' for a list of commands"); //Text to display in Textfield
        txtCommand.setMaxWidth(400d);
        txtCommand.setPrefWidth(400d);

        lblCommandInfo.setStyle("-fx-font-family: verdana; -fx-font-size: 12; -fx-text-fill: white;");
        lblCommandInfo.setText("Type your command down below, then press enter or click on the enter command button");

        btnEnterCommand.setMaxWidth(100d);
        btnEnterCommand.setText("Enter Command");

        btnSaveGame.setText("Save Game");

        mapImageBox.setSpacing(20d);
        mapImageBox.setPadding(new Insets(50d,10d,10d,10d));

        // The icon is centred in its cell, while home sits in the cell's bottom-left corner, so
        // both can share cell [1][4].
        GridPane.setHalignment(player, HPos.CENTER);

        GridPane.setHalignment(home, HPos.LEFT);
        GridPane.setValignment(home, VPos.BOTTOM);

        // Every segment starts grey; highlightLines later turns walked segments light green.
        for(int i = 0; i <= lines.length - 1; i++)
            lines[i].setStyle("-fx-fill: #515151");
    }

    /**
     * Sets all the positions for the map.
     */
    private void setupPositions()
    {
        // When called from connectToGameScene after construction, positionsVisited is still all
        // false. Home is added here only if that cell was marked earlier.
        if(positionsVisited[1][4])
        {
            mapPane.add(home, 4,1);
            GridPane.setHalignment(home, HPos.LEFT);
            GridPane.setValignment(home, VPos.BOTTOM);
        }

        // Grid of area numbers, indexed [row][column]. A move changes row or column, and the loop
        // in each move method finds the rectangle with the matching number. Example: [6][1] is 1,
        // area 0, the start; [1][4] is 16, area 15, where the friend is fetched.
        positions[6][1] = 1;
        positions[5][1] = 2;
        positions[4][1] = 3;
        positions[5][2] = 4;
        positions[4][2] = 5;
        positions[3][1] = 6;
        positions[4][3] = 7;
        positions[3][0] = 8;
        positions[4][4] = 9;
        positions[4][5] = 10;
        positions[3][3] = 11;
        positions[1][2] = 12;
        positions[1][3] = 13;
        positions[0][3] = 14;
        positions[0][4] = 15;
        positions[1][4] = 16;
        positions[5][6] = 17;
        positions[5][5] = 18;
        positions[5][4] = 19;
        positions[5][3] = 20;
    }

    /**
     * Sets all the items in the inventory and sets up all the labels.
     */
    private void setupInventory()
    {
        // Labels take the item names. saveGame writes these texts and loadGame matches them back,
        // so the names must differ from each other and contain no comma.
        lblMoth.setText(items.get(0).getItemName());
        lblOrb.setText(items.get(1).getItemName());
        lblSilk.setText(items.get(2).getItemName());
        lblForkedStick.setText(items.get(3).getItemName());
        lblKettie.setText(items.get(4).getItemName());
        lblMarble.setText(items.get(5).getItemName());

        // Every item starts outside the inventory. Visibility is what saving, dropping and
        // getNumberOfItemsInInventory read.
        lblMoth.setVisible(false);
        lblOrb.setVisible(false);
        lblSilk.setVisible(false);
        lblForkedStick.setVisible(false);
        lblKettie.setVisible(false);
        lblMarble.setVisible(false);
    }

    /**
     * Sets up the specific area.
     *
     * Also checks if there is a monster present or not.
     *
     * @param prev The previous area.
     * @param position The current area.
     * @param safeFromMonsters Whether it is safe from monsters or not.
     * @param north Whether the player moved north or not.
     * @param keepStatus Whether to keep the status or not.
     */
    private void setArea(int prev, int position, boolean safeFromMonsters, boolean north, boolean keepStatus)
    {
        //Checking All The Lines around the map.
        if(position == 0 && prev == 18)
        {
            // Each linked pair of areas owns a fixed range of segments, marked the same whichever
            // way the pair is crossed. For example, areas 0 and 18 share segments 44 to 49, and
            // areas 7 and 11 share 36 to 43.
            highlightLines(44, 49);
        }
        if(position == 0 && prev == 1)
            highlightLines(0, 1);
        if(position == 1)
        {
            if(prev == 0)
                highlightLines(0, 1);
            if(prev == 2)
                highlightLines(2, 3);
            if(prev == 3)
                highlightLines(8, 9);
        }
        if(position == 2)
        {
            if(prev == 1)
                highlightLines(2, 3);
            if(prev == 5)
                highlightLines(4, 5);
        }
        if(position == 5)
        {
            if(prev == 2)
                highlightLines(4, 5);
            if(prev == 7)
                highlightLines(6, 7);
        }
        if(position == 7)
        {
            if(prev == 5)
                highlightLines(6, 7);
            if(prev == 11)
                highlightLines(36, 43);
        }
        if(position == 3)
        {
            if(prev == 1)
                highlightLines(8, 9);
            if(prev == 4)
                highlightLines(10, 11);
        }
        if(position == 4)
        {
            if(prev == 3)
                highlightLines(10, 11);
            if(prev == 6)
                highlightLines(12, 13);
        }
        if(position == 6)
        {
            if(prev == 4)
                highlightLines(12, 13);
            if(prev == 10)
                highlightLines(14, 15);
            if(prev == 8)
                highlightLines(16, 17);
        }
        if(position == 10)
        {
            if(prev == 6)
                highlightLines(14, 15);
            if(prev == 12)
                highlightLines(64, 66);
        }
        if(position == 8)
        {
            if(prev == 6)
                highlightLines(16, 17);
            if(prev == 18)
                highlightLines(18, 19);
            // Areas 8 and 9 are joined twice. A north move takes the long route, segments 58 to
            // 63; an east or west move takes the short one, segments 22 to 23.
            if(prev == 9 && north)
                highlightLines(58, 63);
            if(prev == 9 && !north)
                highlightLines(22, 23);
        }
        if(position == 18)
        {
            if(prev == 8)
                highlightLines(18, 19);
            if(prev == 19)
                highlightLines(20, 21);
            if(prev == 0)
                highlightLines(44, 49);
        }
        // Any arrival at area 19 marks segments 20 and 21, the pair shared with area 18.
        if(position == 19)
            highlightLines(20, 21);
        if(position == 9)
        {
            if(!north && prev == 8)
                highlightLines(22, 23);
            if(prev == 17)
                highlightLines(24, 25);
            if(north && prev == 8)
                highlightLines(58, 63);
        }
        if(position == 17)
        {
            if(prev == 9)
                highlightLines(24, 25);
            if(prev == 16)
                highlightLines(26, 27);
        }
        if(position == 16)
        {
            if(prev == 17)
                highlightLines(26, 27);
            if(prev == 15)
                highlightLines(50, 57);
        }
        if(position == 12)
        {
            if(prev == 11)
                highlightLines(28, 29);
            if(prev == 13)
                highlightLines(30, 31);
            if(prev == 10)
                highlightLines(64, 66);
        }
        if(position == 13)
        {
            if(prev == 12)
                highlightLines(30, 31);
            if(prev == 14)
                highlightLines(32, 33);
        }
        if(position == 14)
        {
            if(prev == 13)
                highlightLines(32, 33);
            if(prev == 15)
                highlightLines(34, 35);
        }
        if(position == 15)
        {
            if(prev == 14)
               highlightLines(34, 35);
            if(prev == 16)
                highlightLines(50, 57);
        }
        if(position == 11)
        {
            if(prev == 7)
                highlightLines(36, 43);
            if(prev == 12)
                highlightLines(28, 29);
        }

        // random stays 1 when no roll is made. A value of 1 falls to the default branch, which
        // shows the area itself.
        double random = 1;
        int monsterNumber = -1;

        // Areas 0 and 15 never roll, so the start area and the friend's area have no monsters.
        // Elsewhere a number from 1 to 15 is rolled.
        if(!safeFromMonsters && position != 0 && position != 15) //Chance of getting a monster.
            random = getRandomNumber(15);

        // Rolls of 3, 6, 9, 12 and 15 pick monsters 0 to 4, so five of fifteen outcomes, one in
        // three, bring a monster. A roll of 7, for example, shows the area.
        switch((int)random)
        {
            // Sound files are read by bare name from the working directory; images come from
            // ForestVenture/images.
            case 3:
                String spiderFile = "spider.mp3";
                Media spiderSound = new Media(new File(spiderFile).toURI().toString());
                MediaPlayer spiderPlayer = new MediaPlayer(spiderSound);
                // Each sound plays once, and its player is released when the sound has ended.
                spiderPlayer.setOnEndOfMedia(spiderPlayer::dispose);
                spiderPlayer.play();
                txaDescription.setText(monsters.get(0).getMonsterDescription());
                FileInputStream inputStreamSpider = null;
                try {
                    inputStreamSpider = new FileInputStream("ForestVenture/images/giant_Spider.png");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                assert inputStreamSpider != null;
                Image imageSpider = readImage(inputStreamSpider);
                ImageView imageViewSpider = new ImageView(imageSpider);
                imageViewSpider.setFitHeight(280);
                imageViewSpider.setFitWidth(280);

                // Child 0 of mapImageBox is kept. Any picture at index 1 is removed first, so only
                // one area or monster picture shows at a time.
                if(mapImageBox.getChildren().size() > 1)
                    mapImageBox.getChildren().remove(1);

                mapImageBox.getChildren().add(imageViewSpider);

                // monsterNumber selects which options are read below; -1 means no monster.
                monsterNumber = 0;
                break;
            case 6:
                String wizardFile = "wizard.mp3";
                Media wizardSound = new Media(new File(wizardFile).toURI().toString());
                MediaPlayer wizardPlayer = new MediaPlayer(wizardSound);
                wizardPlayer.setOnEndOfMedia(wizardPlayer::dispose);
                wizardPlayer.play();
                txaDescription.setText(monsters.get(1).getMonsterDescription());
                FileInputStream inputStreamWizard = null;
                try {
                    inputStreamWizard = new FileInputStream("ForestVenture/images/wizard.jpg");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                assert inputStreamWizard != null;
                Image imageWizard = readImage(inputStreamWizard);
                ImageView imageViewWizard = new ImageView(imageWizard);
                imageViewWizard.setFitHeight(280);
                imageViewWizard.setFitWidth(280);

                if(mapImageBox.getChildren().size() > 1)
                    mapImageBox.getChildren().remove(1);

                mapImageBox.getChildren().add(imageViewWizard);

                monsterNumber = 1;
                break;
            case 9:
                String orcFile = "orc.mp3";
                Media orcSound = new Media(new File(orcFile).toURI().toString());
                MediaPlayer orcPlayer = new MediaPlayer(orcSound);
                orcPlayer.setOnEndOfMedia(orcPlayer::dispose);
                orcPlayer.play();
                txaDescription.setText(monsters.get(2).getMonsterDescription());
                FileInputStream inputStreamOrc = null;
                try {
                    inputStreamOrc = new FileInputStream("ForestVenture/images/orc.jpg");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                assert inputStreamOrc != null;
                Image imageOrc = readImage(inputStreamOrc);
                ImageView imageViewOrc = new ImageView(imageOrc);
                imageViewOrc.setFitHeight(280);
                imageViewOrc.setFitWidth(280);

                if(mapImageBox.getChildren().size() > 1)
                    mapImageBox.getChildren().remove(1);

                mapImageBox.getChildren().add(imageViewOrc);

                monsterNumber = 2;
                break;
            case 12:
                String witchFile = "witch.mp3";
                Media witchSound = new Media(new File(witchFile).toURI().toString());
                MediaPlayer witchPlayer = new MediaPlayer(witchSound);
                witchPlayer.setOnEndOfMedia(witchPlayer::dispose);
                witchPlayer.play();
                txaDescription.setText(monsters.get(3).getMonsterDescription());
                FileInputStream inputStreamWitch = null;
                try {
                    inputStreamWitch = new FileInputStream("ForestVenture/images/witch.jpg");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                assert inputStreamWitch != null;
                Image imageWitch = readImage(inputStreamWitch);
                ImageView imageViewWitch = new ImageView(imageWitch);
                imageViewWitch.setFitHeight(280);
                imageViewWitch.setFitWidth(280);

                if(mapImageBox.getChildren().size() > 1)
                    mapImageBox.getChildren().remove(1);

                mapImageBox.getChildren().add(imageViewWitch);

                monsterNumber = 3;
                break;
            case 15:
                String goblinFile = "goblin.mp3";
                Media goblinSound = new Media(new File(goblinFile).toURI().toString());
                MediaPlayer goblinPlayer = new MediaPlayer(goblinSound);
                goblinPlayer.setOnEndOfMedia(goblinPlayer::dispose);
                goblinPlayer.play();
                txaDescription.setText(monsters.get(4).getMonsterDescription());
                FileInputStream inputStreamGoblin = null;
                try {
                    inputStreamGoblin = new FileInputStream("ForestVenture/images/goblin.jpg");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                assert inputStreamGoblin != null;
                Image imageGoblin = readImage(inputStreamGoblin);
                ImageView imageViewGoblin = new ImageView(imageGoblin);
                imageViewGoblin.setFitHeight(280);
                imageViewGoblin.setFitWidth(280);

                if(mapImageBox.getChildren().size() > 1)
                    mapImageBox.getChildren().remove(1);

                mapImageBox.getChildren().add(imageViewGoblin);

                monsterNumber = 4;
                break;
            default:
                // With no monster, the area's own description and picture show. File names count
                // areas from 1, so area 0 shows area1.jpg.
                txaDescription.setText(areas.get(position).getAreaDescription()); //Fill text area with the description of the current area
                FileInputStream inputStreamArea = null;
                try {
                    inputStreamArea = new FileInputStream("ForestVenture/images/area" + (position+1) + ".jpg");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                assert inputStreamArea != null;
                Image imageArea = readImage(inputStreamArea);
                ImageView imageViewArea = new ImageView(imageArea);
                imageViewArea.setFitHeight(280);
                imageViewArea.setFitWidth(280);

                if(mapImageBox.getChildren().size() > 1)
                    mapImageBox.getChildren().remove(1);

                mapImageBox.getChildren().add(imageViewArea);
                break;
        }

        // Every switch is cleared first and then only those that apply here are set, so no command
        // carries over from the previous area.
        disableCommands();
        if(!keepStatus)
            lblStatus.setText("");

        if(monsterNumber == -1) //When there is no monster in the area, the commands offered by the area's options will be enabled.
        {
            // Drops are allowed only when no monster is present, and each drop branch in doCommand
            // also checks its switch.
            commands[12] = true;
            commands[13] = true;
            commands[14] = true;
            commands[15] = true;
            commands[16] = true;
            commands[17] = true;

            // Saving is enabled only here, when no monster is present, so a saved game never
            // starts in the middle of an encounter.
            if(btnSaveGame.isDisable())
                btnSaveGame.setDisable(false);

            // Crafting is offered on arrival while silk and forked stick both show in the
            // inventory and no kettie exists yet.
            if(lblSilk.isVisible() && lblForkedStick.isVisible() && !items.get(4).getItemPickedUp())
                commands[9] = true;

            // Each option string turns on at most one switch, tested in order. An option
            // containing both "north" and "Search" turns on only north.
            String[] curOptions = areas.get(position).getOptions();

            for (String curOption : curOptions) {
                // contains is case-sensitive. Option text must spell north, west, east and south
                // in lower case and Search with a capital S.
                if (curOption.contains("north"))
                    commands[0] = true;
                else if (curOption.contains("west"))
                    commands[1] = true;
                else if (curOption.contains("east"))
                    commands[2] = true;
                else if (curOption.contains("south"))
                    commands[3] = true;
                else if (curOption.contains("Search"))
                    commands[4] = true;
                else {
                    // Any other option text counts as the area's special option. At area 0 it
                    // offers catch moth while the moth's flag is false.
                    if (position == 0) {
                        if(!items.get(0).getItemPickedUp())
                            commands[10] = true;

                        // The picture at index 1 is replaced again with area1.jpg, the same file
                        // the default branch already showed for area 0.
                        FileInputStream inputStream0 = null;
                        try {
                            inputStream0 = new FileInputStream("ForestVenture/images/area1.jpg");
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        assert inputStream0 != null;
                        Image image0 = readImage(inputStream0);
                        ImageView imageView0 = new ImageView(image0);
                        imageView0.setFitHeight(280);
                        imageView0.setFitWidth(280);

                        if(mapImageBox.getChildren().size() > 1)
                            mapImageBox.getChildren().remove(1);

                        mapImageBox.getChildren().add(imageView0);
                    }
                    // At area 15 the home icon is taken off. If the game can end, fetch friend is
                    // offered; otherwise home goes back at column 4, row 1.
                    if (position == 15) {
                        mapPane.getChildren().remove(home);
                        if (getCanEndGame())
                            commands[11] = true;
                        else {
                            mapPane.add(home, 4, 1);
                            GridPane.setHalignment(home, HPos.LEFT);
                            GridPane.setValignment(home, VPos.BOTTOM);
                        }
                    }
                }
            }
        }
        else
        {
            // During an encounter, saving is off and movement, search and drops stay cleared. The
            // player must hide, give an item or use the kettie.
            if(!btnSaveGame.isDisable())
                btnSaveGame.setDisable(true);

            disableCommands();
            // "Hide" turns on hide. Every other monster option turns on whichever of give moth,
            // give orb and use kettie the inventory allows, with the same result on each pass.
            String[] curOptions = monsters.get(monsterNumber).getOptions();
            for (String curOption : curOptions) {
                if (curOption.contains("Hide"))
                    commands[5] = true;
                else {
                    // Giving needs both the picked-up flag and the visible label, because a moth
                    // already given away keeps its flag while its label is hidden. The orb test
                    // uses &, which on booleans gives the same result as &&.
                    if (items.get(0).getItemPickedUp() && lblMoth.isVisible())
                        commands[6] = true;
                    if (items.get(1).getItemPickedUp() & lblOrb.isVisible())
                        commands[7] = true;
                    // Using the kettie needs both the kettie and a marble shown in the inventory.
                    if(lblKettie.isVisible() && lblMarble.isVisible())
                        commands[8] = true;
                }
            }
        }
    }

    /**
     * Gets a random whole number.
     *
     * @param maximum Maximum value allowed.
     * @return A random whole number.
     */
    private double getRandomNumber(double maximum)
    {
        // Returns a whole number from 1 to maximum inclusive, as a double. For maximum 15,
        // Math.random() * 15 lies in [0, 15), the int cast truncates that to 0..14, and the +1
        // shifts it to 1..15.
        return (int) (Math.random() * maximum) + 1;
    }

    /**
     * Reads an image from a file stream and closes the stream.
     *
     * @param inputStream Stream of the image file.
     * @return The image read.
     */
    public static Image readImage(FileInputStream inputStream)
    {
        // Image(InputStream) reads the whole image before it returns, so the stream can be closed
        // at once. A failing close is printed and the image is still returned.
        Image image = new Image(inputStream);
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Highlights the map lines between start and end as walked.
     *
     * @param start Start value for the array.
     * @param end End value for the array.
     */
    private void highlightLines(int start, int end)
    {
        // Both ends are included, so highlightLines(64, 66) marks three segments. Each one is also
        // flagged in showLines for saving.
        for(int i = start; i <= end; i++)
        {
            lines[i].setStyle("-fx-fill: lightgreen");
            showLines[i] = true;
        }
    }

    /**
     * Disabling all command.
     *
     * Used to reset the command list.
     */
    private void disableCommands()
    {
        // Clears all 18 switches. setArea calls this before turning on the ones that apply.
        for(int i = 0; i <= commands.length - 1; i++)
        {
            commands[i] = false;
        }
    }

    /**
     * Move the character north.
     */
    private void moveNorth()
    {
        // The field is cleared even when the move is refused.
        txtCommand.setText("");

        if(!commands[0])
        {
            lblStatus.setText("Cannot move north now.");
            return;
        }

        setDirection("north");
        // positions holds the area index plus one, so current is the area index minus one. The
        // current + 1 passed to setArea is therefore the index being left. Example: at [6][1],
        // value 1, current is -1 and setArea gets prev 0.
        int current = positions[row][column] - 2;

        // Some north moves jump across the grid instead of going up one row: [3][0] to [1][2]
        // (area 7 to 11), [3][3] to [1][3] (10 to 12), [4][4] to [4][5] (8 to 9), [5][6] to [1][4]
        // (16 to 15) and [4][5] to [4][4] (9 to 8). direction sets the icon's facing.
        if(row == 3 && column == 0)
        {
            row = 1;
            column = 2;
        }
        else if(row == 3 && column == 3)
        {
            row = 1;
        }else if(row == 4 && column == 4)
        {
            setDirection("south");
            column = 5;
        }
        else if(row == 5 && column == 6)
        {
            setDirection("west");
            row = 1;
            column = 4;
        }
        else if(row == 4 && column == 5)
        {
            setDirection("south");
            column = 4;
        }
        else
        {
            // A plain north move takes the row above. This relies on the area offering north only
            // where that cell holds an area; a cell of 0 matches no rectangle below, so only row
            // and column change.
            row--;
        }

        // Looks for the rectangle whose number equals the cell's value. The match x is the new
        // area index; at most one square matches a cell.
        for(int x = 0; x < rectangles.length; x++)
        {
            if(positions[row][column] == x+1)
            {
                rectangles[x].setStyle("-fx-fill: lightgreen");
                Tooltip.install(rectangles[x], areaTooltips[x]);
                positionsVisited[row][column] = true;
                FileInputStream inputStream = null;
                try
                {
                    // This method sets direction only to north, west or south, so these three
                    // pictures cover every case.
                    if(getDirection().equals("north"))
                        inputStream = new FileInputStream("ForestVenture/images/player_north.png");
                    if(getDirection().equals("west"))
                        inputStream = new FileInputStream("ForestVenture/images/player_west.png");
                    if(getDirection().equals("south"))
                        inputStream = new FileInputStream("ForestVenture/images/player_south.png");
                    assert inputStream != null;
                    Image image = readImage(inputStream);
                    player.setImage(image);
                }catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                mapPane.getChildren().remove(player);
                mapPane.add(player, column, row);
                // north is true so that setArea can tell apart the two routes between areas 8 and
                // 9. safeFromMonsters is false, so a monster can appear.
                setArea(current+1, x,false,true,false);
            }
        }
    }

    /**
     * Move the character West.
     */
    private void moveWest()
    {
        txtCommand.setText("");

        if(!commands[1])
        {
            lblStatus.setText("Cannot move west now.");
            return;
        }

        setDirection("west");
        // Uses the same prev arithmetic as moveNorth. A west move is always one column left, with
        // no jumps, and the icon faces west.
        int current = positions[row][column] - 2;
        column -= 1;
        for(int x = 0; x < rectangles.length; x++)
        {
            if(positions[row][column] == x + 1)
            {
                rectangles[x].setStyle("-fx-fill: lightgreen");
                Tooltip.install(rectangles[x], areaTooltips[x]);
                positionsVisited[row][column] = true;
                try
                {
                    FileInputStream inputStream = new FileInputStream("ForestVenture/images/player_west.png");
                    Image image = readImage(inputStream);
                    player.setImage(image);
                }catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                mapPane.getChildren().remove(player);
                mapPane.add(player, column, row);
                setArea(current+1, x,false,false,false);
            }
        }
    }

    /**
     * Move the character east.
     */
    private void moveEast()
    {
        txtCommand.setText("");

        if(!commands[2])
        {
            lblStatus.setText("Cannot move east now.");
            return;
        }

        setDirection("east");
        int current = positions[row][column] - 2;
        // East jumps: [1][4] to [5][6] (area 15 to 16, facing south) and [6][1] to [5][4] (area 0
        // to 18, facing north). These reverse one north jump and one south jump.
        if(row == 1 && column == 4)
        {
            setDirection("south");
            row = 5;
            column = 6;
        }
        else if(row == 6 && column == 1)
        {
            // This jump marks segments 44 to 49, the range shared by areas 0 and 18.
            setDirection("north");
            row = 5;
            column = 4;
        }
        else
        {
            column += 1;
        }
        for(int x = 0; x < rectangles.length; x++)
        {
            if(positions[row][column] == x + 1)
            {
                rectangles[x].setStyle("-fx-fill: lightgreen");
                Tooltip.install(rectangles[x], areaTooltips[x]);
                positionsVisited[row][column] = true;
                try
                {
                    FileInputStream inputStream = null;
                    if(getDirection().equals("east"))
                        inputStream = new FileInputStream("ForestVenture/images/player_east.png");
                    if(getDirection().equals("south"))
                        inputStream = new FileInputStream("ForestVenture/images/player_south.png");
                    if(getDirection().equals("north"))
                        inputStream = new FileInputStream("ForestVenture/images/player_north.png");
                    assert inputStream != null;
                    Image image = readImage(inputStream);
                    player.setImage(image);
                }catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                mapPane.getChildren().remove(player);
                mapPane.add(player, column, row);
                // north is false, so an east move from area 8 into area 9 marks the short route,
                // segments 22 to 23.
                setArea(current+1, x,false,false,false);
            }
        }
    }

    /**
     * Move the character South.
     */
    private void moveSouth()
    {
        txtCommand.setText("");

        if(!commands[3])
        {
            lblStatus.setText("Cannot move south now.");
            return;
        }

        setDirection("south");
        int current = positions[row][column] - 2;
        // South jumps mirror the north ones: [1][2] to [3][0] (area 11 to 7), [1][3] to [3][3] (12
        // to 10) and [5][4] to [6][1] (18 to 0, facing west).
        if(row == 1 && column == 2)
        {
            row = 3;
            column = 0;
        }
        else if(row == 1 && column == 3)
        {
            row = 3;
            column = 3;
        }
        else if(row == 5 && column == 4)
        {
            setDirection("west");
            row = 6;
            column = 1;
        }
        else
        {
            row += 1;
        }
        for(int x = 0; x < rectangles.length; x++)
        {
            if(positions[row][column] == x + 1)
            {
                rectangles[x].setStyle("-fx-fill: lightgreen");
                Tooltip.install(rectangles[x], areaTooltips[x]);
                positionsVisited[row][column] = true;
                try
                {
                    FileInputStream inputStream = null;
                    // This method sets direction only to south or west, so these two pictures
                    // cover every case.
                    if(getDirection().equals("south"))
                        inputStream = new FileInputStream("ForestVenture/images/player_south.png");
                    if(getDirection().equals("west"))
                        inputStream = new FileInputStream("ForestVenture/images/player_west.png");
                    assert inputStream != null;
                    Image image = readImage(inputStream);
                    player.setImage(image);
                }catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                mapPane.getChildren().remove(player);
                mapPane.add(player, column, row);
                setArea(current+1, x, false,false,false);
            }
        }
    }

    /**
     * Search algorithm.
     *
     * This algorithm causes the character to search for hidden items when executed.
     * It also notifies the player of whatever he finds.
     */
    private void search()
    {
        txtCommand.setText("");

        if(!commands[4])
        {
            lblStatus.setText("Cannot search now.");
            return;
        }

        // The switch is cleared before rolling, so each arrival allows one search. setArea turns
        // it on again only on its next call in an area that offers Search.
        commands[4] = false;
        // A roll of 1, 2 or 3 names one item. If that item's flag is already set, nothing is
        // found, even when other items remain. Example: a roll of 2 with the stick already held
        // gives "Nothing was found."
        double random = getRandomNumber(3);

        // Tests the picked-up flag, not the label. An orb given away cannot be found again until a
        // reset, while a dropped orb can, because dropping clears the flag.
        if(random == 1 && !items.get(1).getItemPickedUp())
        {
            lblStatus.setText("You have picked up an orb.");
            lblOrb.setVisible(true);
            items.get(1).setItemPickedUp(true);
        }
        else if(random == 2 && !items.get(3).getItemPickedUp())
        {
            lblStatus.setText("You have picked up a forked stick.");
            lblForkedStick.setVisible(true);
            items.get(3).setItemPickedUp(true);
            // With silk already held, crafting is offered at once. Later calls to setArea
            // recompute this switch from the labels.
            if(items.get(2).getItemPickedUp()) //Has silk
            {
                commands[9] = true;
                lblStatus.setText("You have picked up a forked stick. You can now craft a new item.");
            }
        }
        else if(random == 3 && !items.get(5).getItemPickedUp())
        {
            // useKettie clears the marble's flag, so a spent marble can be found again.
            lblStatus.setText("You have picked up a marble.");
            lblMarble.setVisible(true);
            items.get(5).setItemPickedUp(true);
        }
        else
        {
            lblStatus.setText("Nothing was found.");
        }
    }

    /**
     * Hide method.
     *
     * Used to hide from monsters.
     * With fewer than three items in the inventory, the player dies on an even roll out of ten.
     * Otherwise the player dies unless the roll out of ten is a multiple of three.
     *
     * When the player dies, the game resets and any found items will disappear.
     *
     * @param primaryStage The primary stage.
     * @param primaryScene The primary scene.
     * @param gameStage The game stage.
     */
    private void hide(Stage primaryStage, Scene primaryScene, Stage gameStage)
    {
        txtCommand.setText("");

        if(!commands[5])
        {
            lblStatus.setText("You don't need to hide.");
            return;
        }

        // current + 1 is the index of the area the player stands in. It becomes prev if the player
        // survives.
        int current = positions[row][column] - 2;
        double random = getRandomNumber(10);
        int modNumber = 3;

        int numberOfItemsCarrying = getNumberOfItemsInInventory();
        // First rule, with three or more items: the player dies unless the roll from 1 to 10 is a
        // multiple of 3. Only 3, 6 and 9 survive, three chances in ten.
        boolean condition = (random % modNumber) != 0;

        // With fewer than three items, a fresh roll replaces the first and the player dies on an
        // even number, five chances in ten. Example: with two items, a roll of 7 survives and a
        // roll of 4 dies.
        if(numberOfItemsCarrying < 3)
        {
            random = getRandomNumber(10);
            modNumber = 2;
            condition = (random % modNumber) == 0;
        }

        // Death shows the start scene and clears inventory, square colours, tooltips, trail and
        // visited cells. Row, column and the other switches are left for the start handler and
        // setArea to overwrite.
        if(condition)
        {
            primaryStage.setScene(primaryScene);
            primaryStage.setMaximized(true);
            primaryStage.show();
            lblGameHeading.setText("You Have Died!");
            gameStage.close();

            // Every picked-up flag goes false, so a new game can catch the moth and find each item
            // again.
            for(Item cur : items)
                cur.setItemPickedUp(false);

            lblMoth.setVisible(false);
            lblOrb.setVisible(false);
            lblSilk.setVisible(false);
            lblForkedStick.setVisible(false);
            lblKettie.setVisible(false);
            lblMarble.setVisible(false);

            // Squares turn grey and lose their heading tooltips, so the map looks unexplored.
            for(int i = 0; i <= rectangles.length - 1; i++)
            {
                rectangles[i].setStyle("-fx-fill: #515151");
                Tooltip.uninstall(rectangles[i], areaTooltips[i]);
            }

            for(int i = 0; i <= showLines.length - 1; i++)
            {
                showLines[i] = false;
                lines[i].setStyle("-fx-fill: #515151");
            }

            for(int i = 0; i < positionsVisited.length; i++)
            {
                for(int y = 0; y < positionsVisited[i].length; y++)
                {
                    positionsVisited[i][y] = false;
                }
            }

            friendPosition.setStyle("-fx-fill: #515151");
            // Only fetch friend is cleared here; the start handler's setArea clears the other
            // switches.
            commands[11] = false;

            // Area 0 matches row 6, column 1, which the start handler sets, so the next new game
            // begins at the start square.
            setInitialPosition(0);
            // Areas are reloaded from the file, and the tooltips of areas 0 and 15 take their
            // headings again, because catching the moth and giving the orb overwrite both.
            areas.clear();
            setupAreaFile();
            areaTooltips[0].setText(areas.get(0).getAreaHeading());
            areaTooltips[15].setText(areas.get(15).getAreaHeading());
            setCanEndGame(false);
        }
        else
        {
            // On survival the same area is redrawn with safeFromMonsters true. The monster goes,
            // commands come back, and no segment is marked because prev equals position.
            setArea(current + 1,positions[row][column] - 1,true,false,false); //Fill Text Area
        }
    }

    /**
     * Give Moth Algorithm.
     *
     * Used to give the moth to the specific monster.
     * When the player dies, the game resets and any found items will disappear.
     *
     * @param primaryStage The primary stage.
     * @param primaryScene The primary scene.
     * @param gameStage The game stage.
     */
    private void giveMoth(Stage primaryStage, Scene primaryScene, Stage gameStage)
    {
        txtCommand.setText("");

        if(!commands[6])
        {
            lblStatus.setText("You cannot give a moth now.");
            return;
        }

        int current = positions[row][column] - 2;

        // The current monster is known only from the description text that setArea wrote. Only
        // monster 0's text accepts the moth; any other monster kills the player.
        if(txaDescription.getText().equals(monsters.get(0).getMonsterDescription()))
        {
            lblStatus.setText("Thanks for the Snack! Here is some silk in return.");
            lblMoth.setVisible(false);
            lblSilk.setVisible(true);
            // Silk's flag is set while the moth's flag stays true, so catch moth is not offered
            // again.
            items.get(2).setItemPickedUp(true);

            // setArea below overwrites this switch. It offers crafting only while the silk and
            // stick labels both show and no kettie has been made.
            if(items.get(3).getItemPickedUp()) //Has forked stick
            {
                commands[9] = true;
                lblStatus.setText("Thanks for the Snack! Here is some silk in return. You can now craft a new item.");
            }

            commands[6] = false;
            // keepStatus keeps the thank-you text, and safeFromMonsters removes the monster
            // without a new roll.
            setArea(current + 1,positions[row][column] - 1,true, false,true);
        }
        else
        {
            // Same reset as in hide: back to the start scene, with inventory, map and area texts
            // restored.
            primaryStage.setScene(primaryScene);
            primaryStage.setMaximized(true);
            primaryStage.show();
            lblGameHeading.setText("You Have Died!");
            gameStage.close();

            for(Item cur : items)
                cur.setItemPickedUp(false);

            lblMoth.setVisible(false);
            lblOrb.setVisible(false);
            lblSilk.setVisible(false);
            lblForkedStick.setVisible(false);
            lblKettie.setVisible(false);
            lblMarble.setVisible(false);

            for(int i = 0; i <= rectangles.length - 1; i++)
            {
                rectangles[i].setStyle("-fx-fill: #515151");
                Tooltip.uninstall(rectangles[i], areaTooltips[i]);
            }

            for(int i = 0; i <= showLines.length - 1; i++)
            {
                showLines[i] = false;
                lines[i].setStyle("-fx-fill: #515151");
            }

            for(int i = 0; i < positionsVisited.length; i++)
            {
                for(int y = 0; y < positionsVisited[i].length; y++)
                {
                    positionsVisited[i][y] = false;
                }
            }

            friendPosition.setStyle("-fx-fill: #515151");
            commands[11] = false;

            setInitialPosition(0);
            areas.clear();
            setupAreaFile();
            areaTooltips[0].setText(areas.get(0).getAreaHeading());
            areaTooltips[15].setText(areas.get(15).getAreaHeading());
            setCanEndGame(false);
        }
    }

    /**
     * Give orb algorithm.
     *
     * Used to give an orb to the specific monster.
     *
     * When the player dies, the game resets and any found items will disappear.
     *
     * @param primaryStage The primary stage.
     * @param primaryScene The primary scene.
     * @param gameStage The game stage.
     */
    private void giveOrb(Stage primaryStage, Scene primaryScene, Stage gameStage)
    {
        txtCommand.setText("");

        if(!commands[7])
        {
            lblStatus.setText("You cannot give an orb now.");
            return;
        }

        int current = positions[row][column] - 2;
        // Only monster 1's description accepts the orb; any other monster kills the player.
        if(txaDescription.getText().equals(monsters.get(1).getMonsterDescription()))
        {
            // Home comes off here, and once canEndGame is true, setArea no longer puts it back at
            // area 15.
            if(positionsVisited[1][4])
                mapPane.getChildren().remove(home);

            friendPosition.setStyle("-fx-fill: lightblue");
            lblStatus.setText("Thanks for the Orb! Let me help you find your friend.");
            // Redraws the current area without a monster and keeps the thank-you status.
            setArea(current + 1,positions[row][column] - 1,true, false,true);
            // Area 15's description and tooltip take the second-last area entry's text. Every
            // reset undoes this by reloading the area file.
            areas.get(15).setAreaDescription(areas.get(areas.size() - 2).getAreaDescription());
            areaTooltips[15].setText(areas.get(areas.size() - 2).getAreaHeading());
            lblOrb.setVisible(false);
            commands[7] = false;
            // From now on, arriving at area 15 offers fetch friend.
            setCanEndGame(true);
        }
        else
        {
            // Same reset as in hide.
            primaryStage.setScene(primaryScene);
            primaryStage.setMaximized(true);
            primaryStage.show();
            lblGameHeading.setText("You Have Died!");
            gameStage.close();

            for(Item cur : items)
                cur.setItemPickedUp(false);

            lblMoth.setVisible(false);
            lblOrb.setVisible(false);
            lblSilk.setVisible(false);
            lblForkedStick.setVisible(false);
            lblKettie.setVisible(false);
            lblMarble.setVisible(false);

            for(int i = 0; i <= rectangles.length - 1; i++)
            {
                rectangles[i].setStyle("-fx-fill: #515151");
                Tooltip.uninstall(rectangles[i], areaTooltips[i]);
            }

            for(int i = 0; i <= showLines.length - 1; i++)
            {
                showLines[i] = false;
                lines[i].setStyle("-fx-fill: #515151");
            }

            for(int i = 0; i < positionsVisited.length; i++)
            {
                for(int y = 0; y < positionsVisited[i].length; y++)
                {
                    positionsVisited[i][y] = false;
                }
            }

            friendPosition.setStyle("-fx-fill: #515151");
            commands[11] = false;

            setInitialPosition(0);
            areas.clear();
            setupAreaFile();
            areaTooltips[0].setText(areas.get(0).getAreaHeading());
            areaTooltips[15].setText(areas.get(15).getAreaHeading());
            setCanEndGame(false);
        }
    }

    /**
     * Used to utilise the kettie to use with the marble.
     *
     * Used to stun a monster.
     */
    private void useKettie()
    {
        txtCommand.setText("");

        if(!commands[8])
        {
            lblStatus.setText("You cannot currently use the kettie.");
            return;
        }

        // Stunning ends the encounter as a successful hide does, but it cannot fail. The kettie
        // stays, and the marble is spent by hiding its label and clearing its flag.
        int current = positions[row][column] - 2;
        lblStatus.setText("The monster has been stunned.");
        lblMarble.setVisible(false);
        items.get(5).setItemPickedUp(false);
        // prev equals position, so no segment is marked; keepStatus keeps the stunned message.
        setArea(current + 1,positions[row][column] - 1,true, false,true);
    }

    /**
     * Craft item algorithm.
     *
     * If allowed, crafts a kettie from the silk and the forked stick.
     */
    private void craftItem()
    {
        txtCommand.setText("");

        // The switch is set by setArea on arrival, or by search and giveMoth when the last
        // ingredient is obtained.
        if(!commands[9])
        {
            lblStatus.setText("You cannot craft an item at this moment.");
            return;
        }

        lblStatus.setText("You have crafted a kettie!");
        lblKettie.setVisible(true);
        items.get(4).setItemPickedUp(true);
        // Silk and stick leave the inventory view but keep their picked-up flags. setArea offers
        // crafting only while both show, so it is not offered again, even once the kettie is dropped.
        lblSilk.setVisible(false);
        lblForkedStick.setVisible(false);
        commands[9] = false;
    }

    /**
     * Catch moth algorithm.
     *
     * Used to catch the moth.
     * Adds the moth to the inventory.
     */
    private void catchMoth()
    {
        txtCommand.setText("");

        if(!commands[10])
        {
            lblStatus.setText("There are no moths to catch here.");
            return;
        }

        lblStatus.setText("You have caught a moth.");
        // Area 0's description and tooltip take the last area entry's text. loadGame makes the
        // same change when it restores a moth, silk or kettie.
        areas.get(0).setAreaDescription(areas.get(areas.size() - 1).getAreaDescription());
        areaTooltips[0].setText(areas.get(areas.size() - 1).getAreaHeading());
        items.get(0).setItemPickedUp(true);
        lblMoth.setVisible(true);
        // Catching is offered again only after the moth's flag goes false, through a drop or a
        // reset.
        commands[10] = false;
    }

    /**
     * Fetch friend algorithm.
     *
     * Used to let the player win the game.
     * Afterwards the game resets and any found items will disappear.
     *
     * @param primaryStage The primary stage.
     * @param primaryScene The primary scene.
     * @param gameStage The game stage.
     */
    private void fetchFriend(Stage primaryStage, Scene primaryScene, Stage gameStage)
    {
        txtCommand.setText("");

        if(!commands[11])
        {
            lblStatus.setText("Your friend isn't here.");
            return;
        }

        // Winning shows the start scene with a message and runs the same reset as a death, so the
        // next game starts from scratch.
        primaryStage.setScene(primaryScene);
        primaryStage.setMaximized(true);
        primaryStage.show();
        lblGameHeading.setText("Congratulations, you found your friend!");
        gameStage.close();

        for(Item cur : items)
            cur.setItemPickedUp(false);

        lblMoth.setVisible(false);
        lblOrb.setVisible(false);
        lblSilk.setVisible(false);
        lblForkedStick.setVisible(false);
        lblKettie.setVisible(false);
        lblMarble.setVisible(false);

        for(int i = 0; i <= rectangles.length - 1; i++)
        {
            rectangles[i].setStyle("-fx-fill: #515151");
            Tooltip.uninstall(rectangles[i], areaTooltips[i]);
        }

        for(int i = 0; i <= showLines.length - 1; i++)
        {
            showLines[i] = false;
            lines[i].setStyle("-fx-fill: #515151");
        }

        for(int i = 0; i < positionsVisited.length; i++)
        {
            for(int y = 0; y < positionsVisited[i].length; y++)
            {
                positionsVisited[i][y] = false;
            }
        }

        friendPosition.setStyle("-fx-fill: #515151");
        commands[11] = false;

        setInitialPosition(0);
        areas.clear();
        setupAreaFile();
        areaTooltips[0].setText(areas.get(0).getAreaHeading());
        areaTooltips[15].setText(areas.get(15).getAreaHeading());
        setCanEndGame(false);
    }

    /**
     * Scans command being input in the textfield and executes the existing command.
     *
     * If recognised, execute the appropriate command.
     * Else, show that the command is not recognised.
     *
     * @param primaryStage The primary stage.
     * @param gameStage The game stage.
     * @param aboutStage The about stage.
     * @param primaryScene The primary scene.
     * @param aboutScene The about scene.
     */
    private void doCommand(Stage primaryStage, Stage gameStage, Stage aboutStage, Scene primaryScene, Scene aboutScene)
    {
        // Lowercasing accepts "N" or "Move North". Text is not trimmed, so surrounding spaces make
        // a command unrecognised. Each branch returns at once.
        String commandString = txtCommand.getText().toLowerCase();

        if(commandString.equals("move north") || commandString.equals("north") || commandString.equals("n"))
        {
            moveNorth();
            return;
        }
        if(commandString.equals("move west") || commandString.equals("west") || commandString.equals("w"))
        {
            moveWest();
            return;
        }
        if(commandString.equals("move east") || commandString.equals("east") || commandString.equals("e"))
        {
            moveEast();
            return;
        }
        if(commandString.equals("move south") || commandString.equals("south") || commandString.equals("s"))
        {
            moveSouth();
            return;
        }
        if(commandString.equals("search"))
        {
            search();
            return;
        }
        if(commandString.equals("hide"))
        {
            hide(primaryStage, primaryScene, gameStage);
            return;
        }
        if(commandString.equals("give moth"))
        {
            giveMoth(primaryStage, primaryScene, gameStage);
            return;
        }
        if(commandString.equals("give orb"))
        {
            giveOrb(primaryStage, primaryScene, gameStage);
            return;
        }
        if(commandString.equals("use kettie"))
        {
            useKettie();
            return;
        }
        if(commandString.equals("craft item"))
        {
            craftItem();
            return;
        }
        if(commandString.equals("catch moth"))
        {
            catchMoth();
            return;
        }
        if(commandString.equals("fetch friend"))
        {
            fetchFriend(primaryStage, primaryScene, gameStage);
            return;
        }
        // Each drop needs the label shown and its drop switch, which setArea sets only when no
        // monster is present. Dropping clears the picked-up flag, so the item counts as never
        // picked up.
        if(commandString.equals("drop moth"))
        {
            txtCommand.setText("");

            if(lblMoth.isVisible() && commands[12])
            {
                lblMoth.setVisible(false);
                items.get(0).setItemPickedUp(false);
                lblStatus.setText("You have dropped a moth.");
            }
            else
            {
                lblStatus.setText("You cannot drop a moth.");
            }
            return;
        }
        if(commandString.equals("drop orb"))
        {
            txtCommand.setText("");

            if(lblOrb.isVisible() && commands[13])
            {
                lblOrb.setVisible(false);
                items.get(1).setItemPickedUp(false);
                lblStatus.setText("You have dropped an orb.");
            }
            else
            {
                lblStatus.setText("You cannot drop an orb.");
            }
            return;
        }
        if(commandString.equals("drop silk"))
        {
            txtCommand.setText("");

            if(lblSilk.isVisible() && commands[14])
            {
                lblSilk.setVisible(false);
                items.get(2).setItemPickedUp(false);
                lblStatus.setText("You have dropped silk.");
            }
            else
            {
                lblStatus.setText("You cannot drop silk.");
            }
            return;
        }
        if(commandString.equals("drop stick"))
        {
            txtCommand.setText("");

            if(lblForkedStick.isVisible() && commands[15])
            {
                lblForkedStick.setVisible(false);
                items.get(3).setItemPickedUp(false);
                lblStatus.setText("You have dropped a stick.");
            }
            else
            {
                lblStatus.setText("You cannot drop a stick.");
            }
            return;
        }
        if(commandString.equals("drop kettie"))
        {
            txtCommand.setText("");

            if(lblKettie.isVisible() && commands[16])
            {
                lblKettie.setVisible(false);
                items.get(4).setItemPickedUp(false);
                lblStatus.setText("You have dropped a kettie.");
            }
            else
            {
                lblStatus.setText("You cannot drop a kettie.");
            }
            return;
        }
        if(commandString.equals("drop marble"))
        {
            txtCommand.setText("");

            if(lblMarble.isVisible() && commands[17])
            {
                lblMarble.setVisible(false);
                items.get(5).setItemPickedUp(false);
                lblStatus.setText("You have dropped a marble.");
            }
            else
            {
                lblStatus.setText("You cannot drop a marble.");
            }
            return;
        }
        // help opens the about stage, which lists the commands; the game stage stays open.
        if(commandString.equals("help"))
        {
            aboutStage.setScene(aboutScene);
            aboutStage.setMaximized(true);
            aboutStage.show();
            txtCommand.setText("");
            return;
        }

        // Any other text leaves every switch unchanged.
        lblStatus.setText("This command is not recognised.");
        txtCommand.setText("");
    }

    /**
     * Creates all the actions for buttons and textfields in the game scene.
     *
     * @param primaryStage The primary stage.
     * @param gameStage The game stage.
     * @param aboutStage The about stage.
     * @param primaryScene The primary scene.
     * @param aboutScene The about scene.
     */
    private void setGameActions(Stage primaryStage, Stage gameStage, Stage aboutStage, Scene primaryScene, Scene aboutScene)
    {
        // Only the Enter key runs a command; other keys edit the text as usual.
        txtCommand.setOnKeyPressed((KeyEvent event) -> {
            if(event.getCode().equals(KeyCode.ENTER)){
                doCommand(primaryStage, gameStage, aboutStage, primaryScene, aboutScene);
            }
        });

        // Focus returns to the text field so the player can keep typing after clicking.
        btnEnterCommand.setOnAction((ActionEvent event) -> {
            txtCommand.requestFocus();
            doCommand(primaryStage, gameStage, aboutStage, primaryScene, aboutScene);
        });

        // The save button is enabled only outside encounters, because setArea disables it when a
        // monster appears.
        btnSaveGame.setOnAction((ActionEvent event) -> {
            txtCommand.requestFocus();
            saveGame();
        });
    }

    /**
     * Setup of area xml file.
     *
     * Stores the XML file data in objects for easier access.
     *
     * Has a lambda function.
     */
    private void setupAreaFile()
    {
        // The lambda is built and run at once through readXMLFile. It reads every /areas/area
        // element into an Area and appends it to areas in file order, which fixes the area indices
        // used everywhere else.
        XMLQuery areaFile = () -> {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // External entities and external DTD loading are switched off before parsing. If
                // the parser lacks a feature, setFeature throws, the trace is printed and the
                // remaining settings in this block are skipped.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
            DocumentBuilder db = null;
            try {
                db = factory.newDocumentBuilder();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
            // The path is relative to the working directory. A parse failure is printed and doc
            // stays null.
            File fin = new File("./ForestVenture/lib/Areas.xml");
            Document doc = null;
            try {
                assert db != null;
                doc = db.parse(fin);
            } catch (SAXException | IOException e) {
                e.printStackTrace();
            }

            assert doc != null;
            doc.getDocumentElement().normalize();
            XPath xpath = XPathFactory.newInstance().newXPath();
            String areaString = "/areas/area";
            NodeList nodes = null;

            try {
                nodes = (NodeList)xpath.compile(areaString).evaluate(doc, XPathConstants.NODESET);
            } catch (XPathExpressionException e) {
                e.printStackTrace();
            }
            // requireNonNull throws NullPointerException when the XPath step failed, so loading
            // stops here.
            for(int i = 0; i < Objects.requireNonNull(nodes).getLength(); i++)
            {
                Node cur = nodes.item(i);
                if(cur.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element curElement = (Element)cur;
                    Area newOne = new Area();
                    // Each area needs areaHeading, areaDescription and options children. For a
                    // missing tag, item(0) is null and getNodeType throws. Only the first element
                    // of each tag is read.
                    Node areaHeading = curElement.getElementsByTagName("areaHeading").item(0);
                    if(areaHeading.getNodeType() == Node.ELEMENT_NODE)
                    {
                        Element areaHeadingElement = (Element) areaHeading;
                        newOne.setAreaHeading(areaHeadingElement.getTextContent());
                    }
                    Node areaDescription = curElement.getElementsByTagName("areaDescription").item(0);
                    if(areaDescription.getNodeType() == Node.ELEMENT_NODE)
                    {
                        Element areaDescriptionElement = (Element) areaDescription;
                        newOne.setAreaDescription(areaDescriptionElement.getTextContent());
                    }
                    Node areaOptions = curElement.getElementsByTagName("options").item(0);
                    if(areaOptions.getNodeType() == Node.ELEMENT_NODE)
                    {
                        Element curOptionElement = (Element)areaOptions;
                        NodeList curOption = curOptionElement.getElementsByTagName("option");
                        // getElementsByTagName returns element nodes only, so every slot is
                        // filled, in document order.
                        String[] options = new String[curOption.getLength()];
                        for(int z = 0; z < curOption.getLength(); z++)
                        {
                            Node optionNode = curOption.item(z);
                            if(optionNode.getNodeType() == Node.ELEMENT_NODE)
                            {
                                Element option = (Element) optionNode;
                                options[z] = option.getTextContent();
                            }
                        }
                        newOne.setOptions(options);
                    }
                    areas.add(newOne);
                }
            }
        };
        areaFile.readXMLFile();
    }

    /**
     * Setup of the Monster XML file.
     *
     * Stores the XML file data in objects for easier access.
     *
     * Has a lambda function.
     */
    private void setupMonsterFile()
    {
        // Same parse as setupAreaFile, for Monsters.xml. The order of monster elements decides
        // which sound, picture and give rule each index gets in setArea, giveMoth and giveOrb.
        XMLQuery monsterFile = () -> {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
            DocumentBuilder db = null;
            try {
                db = factory.newDocumentBuilder();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
            File fin = new File("./ForestVenture/lib/Monsters.xml");
            Document doc = null;
            try {
                assert db != null;
                doc = db.parse(fin);
            } catch (SAXException | IOException e) {
                e.printStackTrace();
            }

            assert doc != null;
            doc.getDocumentElement().normalize();
            XPath xpath = XPathFactory.newInstance().newXPath();
            String monsterString = "/monsters/monster";
            NodeList nodes = null;

            try {
                nodes = (NodeList)xpath.compile(monsterString).evaluate(doc, XPathConstants.NODESET);
            } catch (XPathExpressionException e) {
                e.printStackTrace();
            }

            for(int i = 0; i < Objects.requireNonNull(nodes).getLength(); i++)
            {
                Node cur = nodes.item(i);
                if(cur.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element curElement = (Element)cur;
                    Monster newOne = new Monster();
                    // Reads the name, description and options, and a missing tag throws as it does
                    // for areas. The description must match exactly the text that giveMoth and
                    // giveOrb compare.
                    Node monsterName = curElement.getElementsByTagName("name").item(0);
                    if(monsterName.getNodeType() == Node.ELEMENT_NODE)
                    {
                        Element monsterNameElement = (Element) monsterName;
                        newOne.setMonsterName(monsterNameElement.getTextContent());
                    }
                    Node monsterDescription = curElement.getElementsByTagName("description").item(0);
                    if(monsterDescription.getNodeType() == Node.ELEMENT_NODE)
                    {
                        Element monsterDescriptionElement = (Element) monsterDescription;
                        newOne.setMonsterDescription(monsterDescriptionElement.getTextContent());
                    }
                    Node monsterOptions = curElement.getElementsByTagName("options").item(0);
                    if(monsterOptions.getNodeType() == Node.ELEMENT_NODE)
                    {
                        Element curOptionElement = (Element)monsterOptions;
                        NodeList curOption = curOptionElement.getElementsByTagName("option");
                        String[] options = new String[curOption.getLength()];
                        for(int z = 0; z < curOption.getLength(); z++)
                        {
                            Node optionNode = curOption.item(z);
                            if(optionNode.getNodeType() == Node.ELEMENT_NODE)
                            {
                                Element option = (Element) optionNode;
                                options[z] = option.getTextContent();
                            }
                        }
                        newOne.setOptions(options);
                    }
                    monsters.add(newOne);
                }
            }
        };
        monsterFile.readXMLFile();
    }

    /**
     * Setup for the item XML file.
     *
     * Stores the XML file data in objects for easier access.
     *
     * Has a lambda function.
     */
    private void setupItemFile()
    {
        // Same parse, for Items.xml. The order fixes the index from moth to marble used for
        // labels, tooltips and flags.
        XMLQuery itemFile = () -> {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
            DocumentBuilder db = null;
            try {
                db = factory.newDocumentBuilder();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
            File fin = new File("./ForestVenture/lib/Items.xml");
            Document doc = null;
            try {
                assert db != null;
                doc = db.parse(fin);
            } catch (SAXException | IOException e) {
                e.printStackTrace();
            }

            assert doc != null;
            doc.getDocumentElement().normalize();
            XPath xpath = XPathFactory.newInstance().newXPath();
            String itemString = "/items/item";
            NodeList nodes = null;

            try {
                nodes = (NodeList)xpath.compile(itemString).evaluate(doc, XPathConstants.NODESET);
            } catch (XPathExpressionException e) {
                e.printStackTrace();
            }

            for(int i = 0; i < Objects.requireNonNull(nodes).getLength(); i++)
            {
                Node cur = nodes.item(i);
                if(cur.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element curElement = (Element)cur;
                    Item newOne = new Item();
                    Node itemName = curElement.getElementsByTagName("itemName").item(0);
                    if(itemName.getNodeType() == Node.ELEMENT_NODE)
                    {
                        Element itemNameElement = (Element) itemName;
                        newOne.setItemName(itemNameElement.getTextContent());
                    }
                    Node itemDescription = curElement.getElementsByTagName("itemDescription").item(0);
                    if(itemDescription.getNodeType() == Node.ELEMENT_NODE)
                    {
                        Element itemDescriptionElement = (Element) itemDescription;
                        newOne.setItemDescription(itemDescriptionElement.getTextContent());
                    }
                    Node itemPickedUp = curElement.getElementsByTagName("itemPickedUp").item(0);
                    if(itemPickedUp.getNodeType() == Node.ELEMENT_NODE)
                    {
                        Element itemPickedUpElement = (Element) itemPickedUp;
                        // parseBoolean returns true only for "true" in any letter case. Any other
                        // text, including an empty one, gives false.
                        newOne.setItemPickedUp(Boolean.parseBoolean(itemPickedUpElement.getTextContent()));
                    }
                    items.add(newOne);
                }
            }
        };
        itemFile.readXMLFile();
    }

    /**
     * Algorithm to load the game from the appropriate text file.
     *
     * Has a lambda function
     */
    private void loadGame()
    {
        // The lambda runs at once through doQuery and restores state in the order saveGame wrote
        // it: area number, row, column, facing, inventory, search flag, walked segments, can-end
        // flag, status, then one row,col line per visited cell. A missing file is printed and
        // nothing is restored.
        TextFileQuery readGameFile = () -> {
            try {
                FileReader file = new FileReader("./ForestVenture/lib/savedGame.txt");
                Scanner reader = new Scanner(file);

                // The file holds an area number from 1 to 20; subtracting one gives the index that
                // setArea expects.
                int position = Integer.parseInt(reader.nextLine());
                setInitialPosition(position - 1);
                // Row and column must describe the same cell as the area number, because the icon
                // is placed by them.
                row = Integer.parseInt(reader.nextLine());
                column = Integer.parseInt(reader.nextLine());

                // An empty direction line, saved before any move, places the icon facing north,
                // as a new game does.
                String direction = reader.nextLine();
                if(direction.equals("north") || direction.equals("")) {
                    try {
                        FileInputStream inputStream = new FileInputStream("ForestVenture/images/player_north.png");
                        Image image = readImage(inputStream);
                        player.setImage(image);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    mapPane.getChildren().remove(player);
                    mapPane.add(player, column, row);
                    // The local variable direction hides the field of the same name, so each
                    // branch sets the field through setDirection.
                    setDirection("north");
                }
                if(direction.equals("west")) {
                    try {
                        FileInputStream inputStream = new FileInputStream("ForestVenture/images/player_west.png");
                        Image image = readImage(inputStream);
                        player.setImage(image);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    mapPane.getChildren().remove(player);
                    mapPane.add(player, column, row);
                    setDirection("west");
                }
                if(direction.equals("east")) {
                    try {
                        FileInputStream inputStream = new FileInputStream("ForestVenture/images/player_east.png");
                        Image image = readImage(inputStream);
                        player.setImage(image);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    mapPane.getChildren().remove(player);
                    mapPane.add(player, column, row);
                    setDirection("east");
                }
                if(direction.equals("south")) {
                    try {
                        FileInputStream inputStream = new FileInputStream("ForestVenture/images/player_south.png");
                        Image image = readImage(inputStream);
                        player.setImage(image);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    mapPane.getChildren().remove(player);
                    mapPane.add(player, column, row);
                    setDirection("south");
                }

                // Inventory is a comma list of item names, or the word "Empty". split drops the
                // trailing empty piece left by the final comma, so two names each followed by a
                // comma give two pieces.
                String inventory = reader.nextLine();
                if(!inventory.equals("Empty")) {
                    String[] inventoryItems = inventory.split(",");

                    for (String cur : inventoryItems) {
                        // Matches against the label texts, which setupInventory filled with the
                        // item names.
                        if (cur.equals(lblMoth.getText())) {
                            lblMoth.setVisible(true);
                            items.get(0).setItemPickedUp(true);
                            areas.get(0).setAreaDescription(areas.get(areas.size() - 1).getAreaDescription());
                            areaTooltips[0].setText(areas.get(areas.size() - 1).getAreaHeading());
                        } else if (cur.equals(lblOrb.getText())) {
                            lblOrb.setVisible(true);
                            items.get(1).setItemPickedUp(true);
                        } else if (cur.equals(lblSilk.getText())) {
                            // Holding silk means the moth was given away. The moth's flag is also
                            // set and area 0 takes its post-catch text, but the moth label stays
                            // hidden.
                            lblSilk.setVisible(true);
                            items.get(0).setItemPickedUp(true);
                            items.get(2).setItemPickedUp(true);
                            areas.get(0).setAreaDescription(areas.get(areas.size() - 1).getAreaDescription());
                            areaTooltips[0].setText(areas.get(areas.size() - 1).getAreaHeading());
                        } else if (cur.equals(lblForkedStick.getText())) {
                            lblForkedStick.setVisible(true);
                            items.get(3).setItemPickedUp(true);
                        } else if (cur.equals(lblKettie.getText())) {
                            // A kettie implies that the moth, silk and stick were all used, so
                            // their flags are set too, while only the kettie label shows.
                            lblKettie.setVisible(true);
                            items.get(0).setItemPickedUp(true);
                            items.get(4).setItemPickedUp(true);
                            items.get(2).setItemPickedUp(true);
                            items.get(3).setItemPickedUp(true);
                            areas.get(0).setAreaDescription(areas.get(areas.size() - 1).getAreaDescription());
                            areaTooltips[0].setText(areas.get(areas.size() - 1).getAreaHeading());
                        } else if (cur.equals(lblMarble.getText())) {
                            lblMarble.setVisible(true);
                            items.get(5).setItemPickedUp(true);
                        }
                    }
                }

                String canSearch = reader.nextLine();
                // Restores whether this area can still be searched. The load handler keeps this
                // value across its own setArea call.
                commands[4] = Boolean.parseBoolean(canSearch);

                String allLines = reader.nextLine();

                // Segment indices come as, for example, "3,4,", which split turns into "3" and
                // "4". A blank line gives one empty piece, which the check skips.
                String[] line = allLines.split(",");
                for(String cur : line)
                {
                    if(!cur.equals(""))
                    {
                        lines[Integer.parseInt(cur)].setStyle("-fx-fill: lightgreen");
                        showLines[Integer.parseInt(cur)] = true;
                    }
                }

                String canEnd = reader.nextLine();
                // A true can-end flag means the orb was given. The marker turns blue, the orb's
                // flag is set and area 15 takes the second-last entry's text, as in giveOrb.
                if(Boolean.parseBoolean(canEnd))
                {
                    friendPosition.setStyle("-fx-fill: lightblue");
                    items.get(1).setItemPickedUp(true);
                    areas.get(15).setAreaDescription(areas.get(areas.size() - 2).getAreaDescription());
                    areaTooltips[15].setText(areas.get(areas.size() - 2).getAreaHeading());
                    setCanEndGame(true);
                }
                else
                    setCanEndGame(false);

                // An empty status line leaves the label's text unchanged.
                String status = reader.nextLine();
                if(!status.equals(""))
                    lblStatus.setText(status);

                // Each remaining line is a visited cell "row,col". Its area square turns green and
                // gets its heading tooltip.
                while(reader.hasNextLine())
                {
                    String rectanglePosition = reader.nextLine();
                    String[] stringPositions = rectanglePosition.split(",");
                    // positions turns the cell into an area number, and minus one gives the
                    // rectangle index.
                    int positionToAlter = positions[Integer.parseInt(stringPositions[0])][Integer.parseInt(stringPositions[1])];
                    rectangles[positionToAlter-1].setStyle("-fx-fill: lightgreen");
                    Tooltip.install(rectangles[positionToAlter-1], areaTooltips[positionToAlter-1]);
                    positionsVisited[Integer.parseInt(stringPositions[0])][Integer.parseInt(stringPositions[1])] = true;
                }
                reader.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        };
        readGameFile.doQuery();
    }

    /**
     * Algorithm to save the game in the appropriate text file.
     *
     * Has a lambda function.
     */
    private void saveGame()
    {
        // Writes the file that loadGame reads, line by line in the same order. The visited cells
        // come last because loadGame reads them until the end of the file. FileWriter replaces any
        // earlier save.
        TextFileQuery saveGameFile = () -> {
            try {
                FileWriter writer = new FileWriter("./ForestVenture/lib/savedGame.txt");
                BufferedWriter bw = new BufferedWriter(writer);

                // Writes the area number, 1 to 20, rather than the index; loadGame subtracts one.
                bw.write(positions[row][column] + "");
                bw.newLine();
                bw.write(row + "");
                bw.newLine();
                bw.write(column + "");
                bw.newLine();

                // An empty direction writes nothing, leaving a blank line that loadGame treats as
                // north.
                if(getDirection().equals("north"))
                    bw.write("north");
                if(getDirection().equals("west"))
                    bw.write("west");
                if(getDirection().equals("east"))
                    bw.write("east");
                if(getDirection().equals("south"))
                    bw.write("south");

                bw.newLine();

                // Each visible item name is followed by a comma. When no item shows, "Empty" marks
                // the line so loadGame skips it.
                boolean emptyInventory = true;
                if(lblMoth.isVisible())
                {
                    emptyInventory = false;
                    bw.write(lblMoth.getText());
                    bw.write(",");
                }
                if(lblOrb.isVisible())
                {
                    emptyInventory = false;
                    bw.write(lblOrb.getText());
                    bw.write(",");
                }
                if(lblSilk.isVisible())
                {
                    emptyInventory = false;
                    bw.write(lblSilk.getText());
                    bw.write(",");
                }
                if(lblForkedStick.isVisible())
                {
                    emptyInventory = false;
                    bw.write(lblForkedStick.getText());
                    bw.write(",");
                }
                if(lblKettie.isVisible())
                {
                    emptyInventory = false;
                    bw.write(lblKettie.getText());
                    bw.write(",");
                }
                if(lblMarble.isVisible())
                {
                    emptyInventory = false;
                    bw.write(lblMarble.getText());
                    bw.write(",");
                }
                if(emptyInventory)
                {
                    bw.write("Empty");
                }
                bw.newLine();

                // After a search this writes false, so the area cannot be searched again after a
                // load.
                if(commands[4])
                    bw.write("true");
                else
                    bw.write("false");
                bw.newLine();

                // Walked segments are written as indices, each followed by a comma, for example
                // "0,1,2,3,".
                for(int i = 0; i <= showLines.length - 1; i++)
                {
                    if(showLines[i]) {
                        bw.write(i + ",");
                    }
                }
                bw.newLine();

                // Writes "true" or "false", read back with parseBoolean.
                bw.write(String.valueOf(getCanEndGame()));
                bw.newLine();

                // The status is written as shown; the load handler keeps it by passing keepStatus
                // to setArea.
                bw.write(lblStatus.getText());
                bw.newLine();

                // One line per visited cell, row then column, read back until the end of the file.
                for(int i = 0; i <= positionsVisited.length - 1; i++)
                {
                    for(int z = 0; z <= positionsVisited[i].length - 1; z++)
                    {
                        if(positionsVisited[i][z])
                        {
                            bw.write(i+","+z);
                            bw.newLine();
                        }
                    }
                }

                bw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        };
        saveGameFile.doQuery();
    }
}
