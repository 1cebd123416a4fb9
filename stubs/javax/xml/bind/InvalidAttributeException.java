/*
 * Stand-in for the early XML binding runtime (javax.xml.bind), which no registry serves:
 * written from the callers in this project, with only the members they use.
 */
package javax.xml.bind;

/**
 * Thrown when a tag carries an attribute, named in the message, that its element does not have.
 */
public class InvalidAttributeException extends UnmarshalException
{
    public InvalidAttributeException(final String message)
    {
        super(message);
    }
}
