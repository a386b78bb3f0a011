/*
 * Holds one game area's heading, description and option strings as a plain mutable bean; nothing
 * sets these fields at construction, so each getter returns null until its setter has been called.
 */
package za.ac.peltanor.wrpv301.Models;

/**
 * Game Area class with its descriptions and options for players to choose.
 * 
 */
public class Area {

    private String areaHeading;
    private String areaDescription;
    private String[] options;

    public void setAreaHeading(String areaHeading) {
        this.areaHeading = areaHeading;
    }

    public String getAreaHeading() {
        return this.areaHeading;
    }

    public void setAreaDescription(String areaDescription) {
        this.areaDescription = areaDescription;
    }

    public String getAreaDescription() {
        return this.areaDescription;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later changes to that array show
     * through getOptions.
     */
    public void setOptions(String[] options) {
        this.options = options;
    }

    public String[] getOptions() {
        return this.options;
    }

}
