/*
 * Stand-in for the early XML binding runtime (javax.xml.bind), which no registry serves:
 * written from the callers in this project, with only the members they use.
 */
package javax.xml.bind;

/**
 * Thrown when an attribute, named in the message, stands twice in one tag.
 */
public class DuplicateAttributeException extends UnmarshalException
{
    public DuplicateAttributeException(final String message)
    {
        super(message);
    }
}
