/*
 * Stand-in for the early XML binding runtime (javax.xml.bind), which no registry serves:
 * written from the callers in this project, with only the members they use.
 */
package javax.xml.bind;

/**
 * Thrown when a required attribute, named in the message, is not set.
 */
public class MissingAttributeException extends LocalValidationException
{
    public MissingAttributeException(final String message)
    {
        super(message);
    }
}
