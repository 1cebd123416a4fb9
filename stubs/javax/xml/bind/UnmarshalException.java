/*
 * Stand-in for the early XML binding runtime (javax.xml.bind), which no registry serves:
 * written from the callers in this project, with only the members they use.
 */
package javax.xml.bind;

/**
 * Thrown when an element cannot be read from its XML.
 */
public class UnmarshalException extends Exception
{
    public UnmarshalException(final String message)
    {
        super(message);
    }
}
