package za.ac.peltanor.wrpv301.Models;

/**
 * Item class with its name, its description and whether the player has picked it up.
 * 
 */
public class Item {

    private String itemName;
    private String itemDescription;
    private boolean itemPickedUp;

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return this.itemName;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public String getItemDescription() {
        return this.itemDescription;
    }

    public void setItemPickedUp(boolean itemPickedUp) {
        this.itemPickedUp = itemPickedUp;
    }

    public boolean getItemPickedUp() {
        return this.itemPickedUp;
    }

}
