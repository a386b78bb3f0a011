package za.ac.peltanor.wrpv301.IO;

/**
 * Functional interface for performing an xml query
 * 
 */
@FunctionalInterface
public interface XMLQuery {

    /**
     * No parameters or return value; the implementing lambda supplies its own file source and
     * keeps any parsed result.
     */
    public void readXMLFile();
}
