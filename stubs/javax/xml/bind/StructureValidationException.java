/*
 * Stand-in for the early XML binding runtime (javax.xml.bind), which no registry serves:
 * written from the callers in this project, with only the members they use.
 */
package javax.xml.bind;

/**
 * Thrown when an element's structure is not valid.
 */
public class StructureValidationException extends Exception
{
    public StructureValidationException(final String message)
    {
        super(message);
    }
}
