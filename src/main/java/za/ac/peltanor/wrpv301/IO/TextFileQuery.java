package za.ac.peltanor.wrpv301.IO;

/**
 * Functional interface for performing a query on a text file
 * 
 */
@FunctionalInterface
public interface TextFileQuery {

    /**
     * Takes no arguments and returns nothing, so any file path or result must be held by the
     * implementing lambda.
     */
    public void doQuery();
}
