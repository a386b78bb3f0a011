/*
 * Builds the JavaFX screens of a text adventure: a start menu, a game screen and an about screen,
 * each a Scene whose nodes carry string ids. start builds all three scenes first and only then
 * hands them, with three stages, to a ForestVentureController, so each connect call receives
 * finished node trees. Most labels and buttons on the game and about screens are created with no
 * text, and nothing here keeps references to them, so code elsewhere can reach them only through
 * the scenes passed to the controller, for example by id. The game screen's left pane draws a 7 by
 * 7 grid of room squares joined by small connector rectangles, with a player image, a home image
 * and a circle placed on it.
 */
package za.ac.peltanor.wrpv301.UI;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javafx.application.Application;
import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundPosition;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.BackgroundSize;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;
import javafx.stage.Stage;

import za.ac.peltanor.wrpv301.Controllers.ForestVentureController;

/**
 *This class runs the userInterface
 */


public class UserInterface extends Application {


    /**
     * This method starts stage, scene and calls methods to create scenes
     * @param primaryStage of the game
     */

    public void start(Stage primaryStage){
        // Two stages are created besides the one JavaFX passes in. They are only titled here and
        // never shown in this method, so when and whether they appear depends on the controller
        // they are passed to.
        Stage gameStage = new Stage();
        gameStage.setTitle("Forest Venture");

        Stage aboutStage = new Stage();
        aboutStage.setTitle("Forest Venture");

        // The scenes are built before the controller because every connect call takes finished
        // scenes. Each create method builds its own independent node tree, so the order of these
        // three calls does not matter.
        Scene startScene = createStartScene();
        Scene gameScene = createGameScene();
        Scene aboutScene = createAboutScene();

        ForestVentureController controller = new ForestVentureController();
        //connect back and forth
        controller.connectToStartScene( startScene, gameScene, aboutScene, aboutStage ,gameStage ,primaryStage);
        // This call takes the same three stages and three scenes as connectToStartScene, but with
        // stages first and scenes second. Within each group all arguments share a type, so
        // swapping two of them would still compile; keep each call's order exactly when editing.
        controller.connectToGameScene( primaryStage, gameStage, aboutStage, startScene, gameScene, aboutScene );
        // Only the about scene is passed here, with no stage.
        controller.connectToAboutScene(aboutScene);

        // The start scene is what the user sees first. Maximising before show opens the window
        // filling the screen rather than at the scene's preferred size.
        primaryStage.setScene( startScene );
        primaryStage.setTitle( "Forest Venture" );
        primaryStage.setMaximized(true);

        primaryStage.show();


    }
    /**
     * launch creates the Application instance and calls start on the JavaFX application thread,
     * passing in the primary stage.
     */
    public static void main(String[] args) {
        launch(args);

    }


    /**
     * This method creates the game scene of which the user interacts with to play the game
     * @return game scene
     */
    private Scene createGameScene(){
        // The BorderPane holds the empty heading on top, the command area at the bottom, the map
        // on the left and the inventory on the right. The centre column is built separately just
        // below.
        BorderPane root = new BorderPane();
        root.setId("gameRoot");

        //PANES
        root.setTop( heading() );
        root.setBottom(options());
        root.setLeft( mapImage() );
        root.setRight( inventory() );
        // The status label is stacked under the description text area in one VBox, so status text
        // appears beneath the description rather than in a BorderPane slot of its own.
        Label lblStatus = new Label();
        lblStatus.setId("lblStatus");
        VBox centerBox = new VBox();
        centerBox.setId("centerBox");
        centerBox.getChildren().addAll(description(),lblStatus);
        root.setCenter( centerBox );
        //BACKGROUND
        FileInputStream input = null;
        // The path is relative, so it is resolved against the process's working directory. If the
        // file is missing, the exception is only printed and input stays null for the lines below.
        try {
            input = new FileInputStream("ForestVenture/images/black_background.jpg");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        assert input != null;
        // Every image in this class is turned from a stream into an Image through this static
        // controller helper.
        Image image = ForestVentureController.readImage(input);
        // NO_REPEAT in both directions, with default position and size, draws the picture once at
        // its natural size from the pane's top-left corner. In a window larger than the image, the
        // rest of the pane is not covered by it.
        BackgroundImage backgroundImage = new BackgroundImage(image,BackgroundRepeat.NO_REPEAT,
                BackgroundRepeat.NO_REPEAT,
                BackgroundPosition.DEFAULT,
                BackgroundSize.DEFAULT);
        Background background = new Background(backgroundImage);
        root.setBackground(background);
        //SCENE
        return new Scene(root);

    }

    /**
     * This method creates the start scene for the game
     * @return start Scene
     */

    private Scene createStartScene(){
        // Unlike the game screen, the start menu's heading and three buttons get their text here.
        // The method returns only the Scene, so the ids btnStartGame, btnLoadGame and btnAbout are
        // how these buttons can be found afterwards.
        BorderPane startPane = new BorderPane();
        //Create panes

        Label lblHeading = new Label("Forest Venture");
        lblHeading.setId("lblGameHeading");
        HBox menuBox = new HBox();
        menuBox.setId("menuBox");
        Button btnStartGame = new Button("New Game");
        btnStartGame.setId("btnStartGame");
        Button btnLoadGame = new Button("Load Game");
        btnLoadGame.setId("btnLoadGame");
        Button btnAbout = new Button("About");
        btnAbout.setId("btnAbout");
        menuBox.getChildren().addAll(btnStartGame,btnLoadGame,btnAbout);

        // The heading sits above the button row in a VBox placed in the BorderPane's centre; the
        // other four BorderPane slots stay empty.
        VBox root = new VBox();
        root.setId("mainRoot");
        root.getChildren().addAll(lblHeading,menuBox);

        startPane.setCenter(root);
        //SETTING BACKGROUND
        FileInputStream input = null;
        try {
            // The start screen uses its own picture, while the game and about screens share
            // black_background.jpg.
            input = new FileInputStream("ForestVenture/images/startupBackground.jpg");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        assert input != null;

        Image image = ForestVentureController.readImage(input);


        BackgroundImage backgroundImage = new BackgroundImage(image,BackgroundRepeat.NO_REPEAT,
                BackgroundRepeat.NO_REPEAT,
                BackgroundPosition.DEFAULT,
                BackgroundSize.DEFAULT);
        Background background = new Background(backgroundImage);
        startPane.setBackground(background);

        //SCENE
        return new Scene(startPane);
    }

    /**
     *This method creates the inventory pane of the game scene
     * @return Inventory pane
     */
    private VBox inventory(){
        // A heading label and six further labels are stacked top to bottom in the order they are
        // added to the box. None gets text here, so each is told apart only by its id.
        VBox inventoryBox = new VBox();
        inventoryBox.setId("inventoryBox");
        //PANE CONTENT
        Label lblInventoryHeading = new Label();
        lblInventoryHeading.setId("lblInventoryHeading");
        Label lblMoth = new Label();
        lblMoth.setId("lblMoth");
        Label lblOrb = new Label();
        lblOrb.setId("lblOrb");
        Label lblSilk = new Label();
        lblSilk.setId("lblSilk");
        Label lblForkedStick = new Label();
        lblForkedStick.setId("lblForkedStick");
        Label lblKettie = new Label();
        lblKettie.setId("lblKettie");
        Label lblMarble = new Label();
        lblMarble.setId("lblMarble");
        //ADD CONTENT INTO THE PANE
        inventoryBox.getChildren().addAll(lblInventoryHeading,lblMoth,lblOrb,lblSilk,lblForkedStick,lblKettie,lblMarble);
        return inventoryBox;
    }

    /**
     * This method creates the option pane of the game scene
     * @return options pane
     */
    private VBox options() {
        // The command field and two buttons share one row beneath the command-info label. Both
        // buttons are created without text, so anything they show must be set elsewhere.
        VBox optionsBox = new VBox();
        optionsBox.setId("optionsBox");
        //PANE CONTENT
        Label lblCommandInfo = new Label();
        lblCommandInfo.setId("lblCommandInfo");
        TextField txtCommand = new TextField();
        txtCommand.setId("txtCommand");
        Button btnEnterCommand = new Button();
        btnEnterCommand.setId("btnEnterCommand");
        Button btnSaveGame = new Button();
        btnSaveGame.setId("btnSaveGame");
        HBox commandBox = new HBox();
        commandBox.setId("commandBox");
        commandBox.getChildren().addAll(txtCommand,btnEnterCommand,btnSaveGame);
        //ADD CONTENT INTO THE PANE
        optionsBox.getChildren().addAll(lblCommandInfo,commandBox);
        return optionsBox;
    }

    /**
     * This method creates a text area for the description of location in game scene
     * @return description text area
     */
    private TextArea description(){
        // The text area gets only an id. Its content and editability stay at TextArea defaults, so
        // it starts empty and editable.
        TextArea txaDescription = new TextArea();
        txaDescription.setId("txaDescription");
        return txaDescription;
    }

    /**
     * This method creates label for the heading of the location
     * @return heading label
     */
    private Label heading(){
        // A bare label with an id, placed in the game screen's top slot.
        Label lblHeading = new Label();
        lblHeading.setId("lblHeading");
        return lblHeading;
    }

    /**
     * This method creates the mapImage pane for the game scene
     * @return map pane
     */
    private VBox mapImage(){
        // Every map node is placed on this GridPane by column and row. Connector rectangles are
        // aligned to the edges of their cells so that they fill the margins around the room
        // squares.
        GridPane mapPane =new GridPane();
        mapPane.setId("mapPane");

        // The grid is 7 by 7, 49 cells. Every cell gets an outline and a room square, even though
        // only 20 rooms receive ids further down.
        final int MAXROWS = 7;
        final int MAXCOLUMNS = 7;
        //CREATS ARRAY OF RECTANGLES, OF WHICH EACH ARE A ROOM
        Rectangle[][] rectangles = new Rectangle[MAXROWS][MAXCOLUMNS];
        //CREATES ARRAY OF RECTANGLESS FOR OUTER BORDERS OF ROOMS
        Rectangle[][] outlines = new Rectangle[MAXROWS][MAXCOLUMNS];

        for (int x = 0; x <= MAXROWS - 1 ; x++){
            for (int y = 0; y <= MAXCOLUMNS -1; y++){
                //CREATING OUTERLINES
                outlines[x][y] = new Rectangle();
                // The 40 by 40 outline sets the cell size. The 30 by 30 room on top is centred
                // horizontally and, by the grid's default, vertically, leaving a 5-pixel margin on
                // each side that the connector lines below fill.
                outlines[x][y].setWidth(40);
                outlines[x][y].setHeight(40);
                // Outline and room share the same fill, so a room square looks the same as its
                // outline until its style is changed. The arc of 3 only rounds the room's corners.
                outlines[x][y].setStyle("-fx-fill: #515151");
                GridPane.setHalignment(outlines[x][y], HPos.CENTER);
                // add takes the column before the row. Because x is the row index and y the
                // column, element [x][y] lands in column y, row x; for example, rectangles[6][1]
                // is column 1, row 6.
                mapPane.add(outlines[x][y], y ,x);
                //CREATING ROOMS
                rectangles[x][y] = new Rectangle();
                rectangles[x][y].setWidth(30);
                rectangles[x][y].setHeight(30);
                rectangles[x][y].setArcHeight( 3 );
                rectangles[x][y].setArcWidth( 3 );
                rectangles[x][y].setStyle( "-fx-fill: #515151");
                GridPane.setHalignment(rectangles[x][y], HPos.CENTER);
                // The room is added after its outline, and later GridPane children paint above
                // earlier ones, so the room square covers the centre of its outline.
                mapPane.add(rectangles[x][y],y,x);
            }
        }

        //CREATES AN ARRAY OF RECTANGLES, ALL OF WHICH ARE THE INDIVIDUAL LINES IN THE MAP
        Rectangle[] lines = new Rectangle[67];

        //FOR LOOP INITILISING ALL RECTANGLES
        for ( int i = 0; i <= lines.length-1; i++ ){
            // A new array holds only nulls, so every element must be constructed before the sizing
            // code below. The size 67 matches the highest index used, 66.
            lines[i] = new Rectangle();
        }

        //HEREAFTER ALL LINES ARE POSITIONED AND SIZED AND THEN ADDED TO THE GRIDPANE
        //ALL RECTANGLES HAVE AN ID WITH THE TAG LINE
        lines[0].setWidth(10);
        // Vertical connectors come in pairs that bridge the 5-pixel margins of two rooms. lines[0]
        // is 10 by 5 at the TOP of column 1, row 6, and lines[1] is 10 by 5 at the BOTTOM of
        // column 1, row 5, so together they form a 10 by 10 bar joining room 1 to room 2.
        lines[0].setHeight(5);
        mapPane.add(lines[0], 1, 6);
        GridPane.setValignment( lines[0], VPos.TOP );
        GridPane.setHalignment(lines[0], HPos.CENTER );
        lines[0].setId("line0");

        lines[1].setWidth(10);
        lines[1].setHeight(5);
        mapPane.add(lines[1], 1, 5);
        GridPane.setValignment( lines[1], VPos.BOTTOM );
        GridPane.setHalignment(lines[1], HPos.CENTER );
        lines[1].setId("line1");

        lines[2].setWidth(10);
        lines[2].setHeight(5);
        mapPane.add(lines[2], 1, 5);
        GridPane.setValignment( lines[2], VPos.TOP );
        GridPane.setHalignment(lines[2], HPos.CENTER );
        lines[2].setId("line2");

        lines[3].setWidth(10);
        lines[3].setHeight(5);
        mapPane.add(lines[3], 1, 4);
        GridPane.setValignment( lines[3], VPos.BOTTOM );
        GridPane.setHalignment(lines[3], HPos.CENTER );
        lines[3].setId("line3");

        lines[4].setWidth(10);
        lines[4].setHeight(5);
        mapPane.add(lines[4], 1, 4);
        GridPane.setValignment( lines[4], VPos.TOP );
        GridPane.setHalignment(lines[4], HPos.CENTER );
        lines[4].setId("line4");

        lines[5].setWidth(10);
        lines[5].setHeight(5);
        mapPane.add(lines[5], 1, 3);
        GridPane.setValignment( lines[5], VPos.BOTTOM );
        GridPane.setHalignment(lines[5], HPos.CENTER );
        lines[5].setId("line5");

        // Horizontal connectors are 5 wide and 10 tall and use LEFT or RIGHT alignment instead.
        // lines[6] fills the left margin of column 1, row 3 and lines[7] the right margin of
        // column 0, row 3, joining room 6 to room 8. With no vertical alignment set, the grid
        // centres them on the rooms' middles.
        lines[6].setWidth(5);
        lines[6].setHeight(10);
        mapPane.add(lines[6], 1, 3);
        GridPane.setHalignment(lines[6], HPos.LEFT );
        lines[6].setId("line6");

        lines[7].setWidth(5);
        lines[7].setHeight(10);
        mapPane.add(lines[7], 0, 3);
        GridPane.setHalignment(lines[7], HPos.RIGHT );
        lines[7].setId("line7");

        lines[8].setWidth(5);
        lines[8].setHeight(10);
        // lines[8] and lines[9] fill the right margin of column 1 and the left margin of column 2
        // in row 5, joining room 2 to room 4.
        mapPane.add(lines[8], 1, 5);
        GridPane.setHalignment(lines[8], HPos.RIGHT );
        lines[8].setId("line8");

        lines[9].setWidth(5);
        lines[9].setHeight(10);
        mapPane.add(lines[9], 2, 5);
        GridPane.setHalignment(lines[9], HPos.LEFT );
        lines[9].setId("line9");

        lines[10].setWidth(10);
        lines[10].setHeight(5);
        mapPane.add(lines[10], 2, 5);
        GridPane.setValignment( lines[10], VPos.TOP );
        GridPane.setHalignment(lines[10], HPos.CENTER );
        lines[10].setId("line10");

        lines[11].setWidth(10);
        lines[11].setHeight(5);
        mapPane.add(lines[11], 2, 4);
        GridPane.setValignment( lines[11], VPos.BOTTOM );
        GridPane.setHalignment(lines[11], HPos.CENTER );
        lines[11].setId("line11");

        lines[12].setWidth(5);
        lines[12].setHeight(10);
        mapPane.add(lines[12], 2, 4);
        GridPane.setHalignment(lines[12], HPos.RIGHT );
        lines[12].setId("line12");

        lines[13].setWidth(5);
        lines[13].setHeight(10);
        mapPane.add(lines[13], 3, 4);
        GridPane.setHalignment(lines[13], HPos.LEFT );
        lines[13].setId("line13");

        lines[14].setWidth(10);
        lines[14].setHeight(5);
        mapPane.add(lines[14], 3, 4);
        GridPane.setValignment( lines[14], VPos.TOP );
        GridPane.setHalignment(lines[14], HPos.CENTER );
        lines[14].setId("line14");

        lines[15].setWidth(10);
        lines[15].setHeight(5);
        mapPane.add(lines[15], 3, 3);
        GridPane.setValignment( lines[15], VPos.BOTTOM );
        GridPane.setHalignment(lines[15], HPos.CENTER );
        lines[15].setId("line15");

        lines[16].setWidth(5);
        lines[16].setHeight(10);
        mapPane.add(lines[16], 3, 4);
        GridPane.setHalignment(lines[16], HPos.RIGHT );
        lines[16].setId("line16");

        lines[17].setWidth(5);
        lines[17].setHeight(10);
        mapPane.add(lines[17], 4, 4);
        GridPane.setHalignment(lines[17], HPos.LEFT );
        lines[17].setId("line17");

        lines[18].setWidth(10);
        lines[18].setHeight(5);
        mapPane.add(lines[18], 4, 4);
        GridPane.setValignment( lines[18], VPos.BOTTOM );
        GridPane.setHalignment(lines[18], HPos.CENTER );
        lines[18].setId("line18");

        lines[19].setWidth(10);
        lines[19].setHeight(5);
        mapPane.add(lines[19], 4, 5);
        GridPane.setValignment( lines[19], VPos.TOP );
        GridPane.setHalignment(lines[19], HPos.CENTER );
        lines[19].setId("line19");

        lines[20].setWidth(5);
        lines[20].setHeight(10);
        mapPane.add(lines[20], 4, 5);
        GridPane.setHalignment(lines[20], HPos.LEFT );
        lines[20].setId("line20");

        lines[21].setWidth(5);
        lines[21].setHeight(10);
        mapPane.add(lines[21], 3, 5);
        GridPane.setHalignment(lines[21], HPos.RIGHT );
        lines[21].setId("line21");

        lines[22].setWidth(5);
        lines[22].setHeight(10);
        mapPane.add(lines[22], 4, 4);
        GridPane.setHalignment(lines[22], HPos.RIGHT );
        lines[22].setId("line22");

        lines[23].setWidth(5);
        lines[23].setHeight(10);
        mapPane.add(lines[23], 5, 4);
        GridPane.setHalignment(lines[23], HPos.LEFT );
        lines[23].setId("line23");

        lines[24].setWidth(10);
        lines[24].setHeight(5);
        mapPane.add(lines[24], 5, 4);
        GridPane.setValignment( lines[24], VPos.BOTTOM );
        GridPane.setHalignment(lines[24], HPos.CENTER );
        lines[24].setId("line24");

        lines[25].setWidth(10);
        lines[25].setHeight(5);
        mapPane.add(lines[25], 5, 5);
        GridPane.setValignment( lines[25], VPos.TOP );
        GridPane.setHalignment(lines[25], HPos.CENTER );
        lines[25].setId("line25");

        lines[26].setWidth(5);
        lines[26].setHeight(10);
        mapPane.add(lines[26], 5, 5);
        GridPane.setHalignment(lines[26], HPos.RIGHT );
        lines[26].setId("line26");

        lines[27].setWidth(5);
        lines[27].setHeight(10);
        mapPane.add(lines[27], 6, 5);
        GridPane.setHalignment(lines[27], HPos.LEFT );
        lines[27].setId("line27");

        lines[28].setWidth(5);
        lines[28].setHeight(10);
        mapPane.add(lines[28], 2, 1);
        GridPane.setHalignment(lines[28], HPos.RIGHT );
        lines[28].setId("line28");

        lines[29].setWidth(5);
        lines[29].setHeight(10);
        mapPane.add(lines[29], 3, 1);
        GridPane.setHalignment(lines[29], HPos.LEFT );
        lines[29].setId("line29");

        lines[30].setWidth(10);
        lines[30].setHeight(5);
        mapPane.add(lines[30], 3, 1);
        GridPane.setValignment( lines[30], VPos.TOP );
        GridPane.setHalignment(lines[30], HPos.CENTER );
        lines[30].setId("line30");

        lines[31].setWidth(10);
        lines[31].setHeight(5);
        mapPane.add(lines[31], 3, 0);
        GridPane.setValignment( lines[31], VPos.BOTTOM );
        GridPane.setHalignment(lines[31], HPos.CENTER );
        lines[31].setId("line31");

        lines[32].setWidth(5);
        lines[32].setHeight(10);
        mapPane.add(lines[32], 3, 0);
        GridPane.setHalignment(lines[32], HPos.RIGHT );
        lines[32].setId("line32");

        lines[33].setWidth(5);
        lines[33].setHeight(10);
        mapPane.add(lines[33], 4, 0);
        GridPane.setHalignment(lines[33], HPos.LEFT );
        lines[33].setId("line33");

        lines[34].setWidth(10);
        lines[34].setHeight(5);
        mapPane.add(lines[34], 4, 0);
        GridPane.setValignment( lines[34], VPos.BOTTOM );
        GridPane.setHalignment(lines[34], HPos.CENTER );
        lines[34].setId("line34");

        lines[35].setWidth(10);
        lines[35].setHeight(5);
        mapPane.add(lines[35], 4, 1);
        GridPane.setValignment( lines[35], VPos.TOP );
        GridPane.setHalignment(lines[35], HPos.CENTER );
        lines[35].setId("line35");

        lines[36].setWidth(10);
        lines[36].setHeight(5);
        // From here to lines[43], one path runs through cells that have no room id. It goes up
        // from room 8 (row 3, column 0) through lines[36] and the 25-tall lines[37], across row 2
        // with lines[41], [40], [42] and [43], then up through lines[39] and lines[38] to room 12
        // at row 1, column 2.
        mapPane.add(lines[36], 0, 3);
        GridPane.setValignment( lines[36], VPos.TOP );
        GridPane.setHalignment(lines[36], HPos.CENTER );
        lines[36].setId("line36");

        lines[37].setWidth(10);
        lines[37].setHeight(25);
        // A 25-tall bar aligned to the BOTTOM of a 40-pixel cell reaches from the cell's edge 5
        // pixels past its centre. There it overlaps the 10-tall horizontal bar that is centred
        // vertically in the same cell, forming a corner.
        mapPane.add(lines[37], 0, 2);
        GridPane.setValignment( lines[37], VPos.BOTTOM );
        GridPane.setHalignment(lines[37], HPos.CENTER );
        lines[37].setId("line37");

        lines[38].setWidth(10);
        lines[38].setHeight(5);
        mapPane.add(lines[38], 2, 1);
        GridPane.setValignment( lines[38], VPos.BOTTOM );
        GridPane.setHalignment(lines[38], HPos.CENTER );
        lines[38].setId("line38");

        lines[39].setWidth(10);
        lines[39].setHeight(25);
        mapPane.add(lines[39], 2, 2);
        GridPane.setValignment( lines[39], VPos.TOP );
        GridPane.setHalignment(lines[39], HPos.CENTER );
        lines[39].setId("line39");

        lines[40].setWidth(35);
        // lines[40] has no horizontal alignment, so it takes the grid default of LEFT. Its 35
        // pixels plus the 5-pixel lines[42] at the RIGHT of the same cell cover the full 40-pixel
        // width.
        lines[40].setHeight(10);
        mapPane.add(lines[40], 1, 2);
        GridPane.setValignment( lines[40], VPos.CENTER );
        lines[40].setId("line40");

        lines[41].setWidth(20);
        lines[41].setHeight(10);
        mapPane.add(lines[41], 0, 2);
        GridPane.setHalignment(lines[41], HPos.RIGHT );
        lines[41].setId("line41");

        lines[42].setWidth(5);
        lines[42].setHeight(10);
        mapPane.add(lines[42], 1, 2);
        GridPane.setHalignment(lines[42], HPos.RIGHT );
        lines[42].setId("line42");

        lines[43].setWidth(25);
        lines[43].setHeight(10);
        mapPane.add(lines[43], 2, 2);
        GridPane.setHalignment(lines[43], HPos.LEFT );
        lines[43].setId("line43");

        // Bars 40 long span a whole cell. lines[44] and lines[46] carry the path from room 1
        // straight through columns 2 and 3 of row 6, which have no room ids, to a corner at column
        // 4 made by lines[47] and lines[48]. lines[49] then joins that corner to room 19 above.
        lines[44].setWidth(40);
        lines[44].setHeight(10);
        mapPane.add(lines[44], 2, 6);
        GridPane.setHalignment(lines[44], HPos.CENTER );
        lines[44].setId("line44");

        lines[45].setWidth(5);
        lines[45].setHeight(10);
        mapPane.add(lines[45], 1, 6);
        GridPane.setHalignment(lines[45], HPos.RIGHT );
        lines[45].setId("line45");

        lines[46].setWidth(40);
        lines[46].setHeight(10);
        mapPane.add(lines[46], 3, 6);
        GridPane.setHalignment(lines[46], HPos.CENTER );
        lines[46].setId("line46");

        lines[47].setWidth(10);
        lines[47].setHeight(25);
        mapPane.add(lines[47], 4, 6);
        GridPane.setValignment( lines[47], VPos.TOP );
        GridPane.setHalignment(lines[47], HPos.CENTER );
        lines[47].setId("line47");

        lines[48].setWidth(25);
        lines[48].setHeight(10);
        mapPane.add(lines[48], 4, 6);
        GridPane.setHalignment(lines[48], HPos.LEFT );
        lines[48].setId("line48");

        lines[49].setWidth(10);
        lines[49].setHeight(5);
        mapPane.add(lines[49], 4, 5);
        GridPane.setValignment( lines[49], VPos.BOTTOM );
        GridPane.setHalignment(lines[49], HPos.CENTER );
        lines[49].setId("line49");

        lines[50].setWidth(10);
        lines[50].setHeight(5);
        mapPane.add(lines[50], 6, 5);
        GridPane.setValignment( lines[50], VPos.TOP );
        GridPane.setHalignment(lines[50], HPos.CENTER );
        lines[50].setId("line50");

        // The three 40-tall bars fill rows 4, 3 and 2 of column 6 completely. With lines[50] above
        // room 17 and lines[54] to lines[57] turning left along row 1, they join room 17 to room
        // 16 at row 1, column 4.
        lines[51].setWidth(10);
        lines[51].setHeight(40);
        mapPane.add(lines[51], 6, 4);
        GridPane.setValignment( lines[51], VPos.CENTER );
        GridPane.setHalignment(lines[51], HPos.CENTER );
        lines[51].setId("line51");

        lines[52].setWidth(10);
        lines[52].setHeight(40);
        mapPane.add(lines[52], 6, 3);
        GridPane.setValignment( lines[52], VPos.CENTER );
        GridPane.setHalignment(lines[52], HPos.CENTER );
        lines[52].setId("line52");

        lines[53].setWidth(10);
        lines[53].setHeight(40);
        mapPane.add(lines[53], 6, 2);
        GridPane.setValignment( lines[53], VPos.CENTER );
        GridPane.setHalignment(lines[53], HPos.CENTER );
        lines[53].setId("line53");

        lines[54].setWidth(10);
        lines[54].setHeight(25);
        mapPane.add(lines[54], 6, 1);
        GridPane.setValignment( lines[54], VPos.BOTTOM );
        GridPane.setHalignment(lines[54], HPos.CENTER );
        lines[54].setId("line54");

        lines[55].setWidth(40);
        lines[55].setHeight(10);
        mapPane.add(lines[55], 5, 1);
        GridPane.setHalignment(lines[55], HPos.CENTER );
        lines[55].setId("line55");

        lines[56].setWidth(20);
        lines[56].setHeight(10);
        mapPane.add(lines[56], 6, 1);
        GridPane.setHalignment(lines[56], HPos.LEFT );
        lines[56].setId("line56");

        lines[57].setWidth(5);
        lines[57].setHeight(10);
        mapPane.add(lines[57], 4, 1);
        GridPane.setHalignment(lines[57], HPos.RIGHT );
        lines[57].setId("line57");

        lines[58].setWidth(10);
        lines[58].setHeight(5);
        // lines[58] to lines[63] join room 10 to room 9 by a detour through row 3. The path goes
        // up from room 10, meets lines[60] at the centre of column 5, crosses into column 4 with
        // lines[61], and comes down through lines[62] and lines[63].
        mapPane.add(lines[58], 5, 4);
        GridPane.setHalignment(lines[58], HPos.CENTER );
        GridPane.setValignment(lines[58],VPos.TOP );
        lines[58].setId("line58");

        lines[59].setWidth(10);
        lines[59].setHeight(25);
        mapPane.add(lines[59], 5, 3);
        GridPane.setHalignment(lines[59], HPos.CENTER );
        GridPane.setValignment(lines[59], VPos.BOTTOM);
        lines[59].setId("line59");

        lines[60].setWidth(25);
        lines[60].setHeight(10);
        mapPane.add(lines[60], 5, 3);
        GridPane.setHalignment(lines[60], HPos.LEFT );
        lines[60].setId("line60");

        lines[61].setWidth(25);
        lines[61].setHeight(10);
        mapPane.add(lines[61], 4, 3);
        GridPane.setHalignment(lines[61], HPos.RIGHT );
        lines[61].setId("line61");

        lines[62].setWidth(10);
        lines[62].setHeight(25);
        mapPane.add(lines[62], 4, 3);
        GridPane.setHalignment(lines[62], HPos.CENTER );
        GridPane.setValignment(lines[62], VPos.BOTTOM );
        lines[62].setId("line62");

        lines[63].setWidth(10);
        lines[63].setHeight(5);
        mapPane.add(lines[63], 4, 4);
        GridPane.setHalignment(lines[63], HPos.CENTER );
        GridPane.setValignment(lines[63],VPos.TOP );
        lines[63].setId("line63");

        lines[64].setWidth(10);
        lines[64].setHeight(5);
        // lines[64], the full-height lines[65] and lines[66] run down column 3 from room 13 at row
        // 1, through row 2, to room 11 at row 3.
        mapPane.add(lines[64], 3, 1);
        GridPane.setHalignment(lines[64], HPos.CENTER );
        GridPane.setValignment(lines[64],VPos.BOTTOM );
        lines[64].setId("line64");

        lines[65].setWidth(10);
        lines[65].setHeight(40);
        mapPane.add(lines[65], 3, 2);
        GridPane.setHalignment(lines[65], HPos.CENTER );
        GridPane.setValignment(lines[65],VPos.CENTER );
        lines[65].setId("line65");

        lines[66].setWidth(10);
        lines[66].setHeight(5);
        mapPane.add(lines[66], 3, 3);
        GridPane.setHalignment(lines[66], HPos.CENTER );
        GridPane.setValignment(lines[66],VPos.TOP );
        lines[66].setId("line66");

        // The circle is given no radius, so it keeps the default of 0 and draws nothing until a
        // radius is set. It shares column 4, row 1 with room 16 and the home image, which is added
        // after it and so paints above it.
        Circle friendPosition = new Circle();
        friendPosition.setId("friendPosition");
        mapPane.add(friendPosition,4,1);


        try {
        // The player image starts in column 1, row 6, the cell of room 1. Loading and adding are
        // both inside the try, so a missing file leaves the map without a player node instead of
        // stopping the method.
        FileInputStream inputStreamPlayer = new FileInputStream("ForestVenture/images/player_north.png");
        Image image = ForestVentureController.readImage(inputStreamPlayer);
        ImageView player = new ImageView(image);
        player.setId("player");
        mapPane.add(player,1,6);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // The home image goes in column 4, row 1, over room 16, and is guarded the same way as
            // the player image.
            FileInputStream inputStreamHome = new FileInputStream("ForestVenture/images/home.png");
            Image image = ForestVentureController.readImage(inputStreamHome);
            ImageView home = new ImageView(image);
            home.setId("home");
            mapPane.add(home,4,1);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Room ids are the strings "1" to "20", and the indices are [row][column]. For example,
        // "9" is row 4, column 4 and "10" is the cell to its right. The other 29 rectangles get no
        // id.
        rectangles[6][1].setId("1");
        rectangles[5][1].setId("2");
        rectangles[4][1].setId("3");
        rectangles[5][2].setId("4");
        rectangles[4][2].setId("5");
        rectangles[3][1].setId("6");
        rectangles[4][3].setId("7");
        rectangles[3][0].setId("8");
        rectangles[4][4].setId("9");
        rectangles[4][5].setId("10");
        rectangles[3][3].setId("11");
        rectangles[1][2].setId("12");
        rectangles[1][3].setId("13");
        rectangles[0][3].setId("14");
        rectangles[0][4].setId("15");
        rectangles[1][4].setId("16");
        rectangles[5][6].setId("17");
        rectangles[5][5].setId("18");
        rectangles[5][4].setId("19");
        rectangles[5][3].setId("20");

        // The grid is wrapped in a VBox with its own id, and this box, not the GridPane itself,
        // becomes the BorderPane's left node.
        VBox mapImageBox = new VBox();
        mapImageBox.setId("mapImageBox");

        mapImageBox.getChildren().addAll(mapPane);
        return mapImageBox;
    }

    /**
     * This method creates a scene for the about pages of the game
     * @return about scene
     */
    private Scene createAboutScene(){

        // All five labels on this screen are created with no text. There is a heading on top,
        // three labels stacked in the centre and one at the bottom.
        BorderPane root = new BorderPane();
        root.setId("aboutRoot");
        //CREATE PANES AND FILL IN

        Label lblAboutHeading = new Label();
        lblAboutHeading.setId("lblAboutHeading");
        VBox commandInfoBox = new VBox();
        commandInfoBox.setId("commandInfoBox");
        //FILL IN PANES
        Label lblAboutGame = new Label();
        lblAboutGame.setId("lblAboutGame");
        Label lblCommandsInfo = new Label();
        lblCommandsInfo.setId("lblCommandsInfo");
        Label lblPlagiarism = new Label();
        lblPlagiarism.setId("lblPlagiarism");
        commandInfoBox.getChildren().addAll(lblAboutGame,lblCommandsInfo,lblPlagiarism);

        Label lblCreator = new Label();
        lblCreator.setId("lblCreator");
        //ADD TO ROOT
        root.setTop(lblAboutHeading);
        root.setCenter(commandInfoBox);
        root.setBottom(lblCreator);
        //SETTING BACKGROUND
        FileInputStream input = null;
        try {
            // This uses the same background file and loading steps as the game scene. A missing
            // file is printed and input stays null.
            input = new FileInputStream("ForestVenture/images/black_background.jpg");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        assert input != null;
        Image image = ForestVentureController.readImage(input);
        BackgroundImage backgroundImage = new BackgroundImage(image,BackgroundRepeat.NO_REPEAT,
                BackgroundRepeat.NO_REPEAT,
                BackgroundPosition.DEFAULT,
                BackgroundSize.DEFAULT);
        Background background = new Background(backgroundImage);
        root.setBackground(background);
        //SCENE
        return new Scene(root);
    }

}
