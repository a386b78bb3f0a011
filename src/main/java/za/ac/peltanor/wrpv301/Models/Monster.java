package za.ac.peltanor.wrpv301.Models;

/**
 * Monster class that shows the description of the monster and the options for
 * a player to choose.
 * 
 */
public class Monster {

    private String monsterName;
    private String monsterDescription;
    private String[] options;

    public void setMonsterName(String monsterName) {
        this.monsterName = monsterName;
    }

    public String getMonsterName() {
        return this.monsterName;
    }

    public void setMonsterDescription(String monsterDescription) {
        this.monsterDescription = monsterDescription;
    }

    public String getMonsterDescription() {
        return this.monsterDescription;
    }

    /**
     * Stores the given array reference, not a copy, so the caller and this monster share the same
     * options.
     */
    public void setOptions(String[] options) {
        this.options = options;
    }

    /**
     * Null until setOptions runs; callers should check before indexing.
     */
    public String[] getOptions() {
        return this.options;
    }

}
