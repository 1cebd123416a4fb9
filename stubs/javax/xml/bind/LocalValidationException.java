/*
 * Stand-in for the early XML binding runtime (javax.xml.bind), which no registry serves:
 * written from the callers in this project, with only the members they use.
 */
package javax.xml.bind;

/**
 * Thrown when an element's own attributes are not valid.
 */
public class LocalValidationException extends StructureValidationException
{
    public LocalValidationException(final String message)
    {
        super(message);
    }
}
