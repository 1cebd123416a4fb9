/*
 * Stand-in for the early XML binding runtime (javax.xml.bind), which no registry serves:
 * written from the callers in this project, with only the members they use.
 */
package javax.xml.bind;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base of the bound root elements: keeps whether the element has been validated
 * since it was last invalidated, and writes only such an element.
 */
public abstract class MarshallableRootElement
{
    private boolean validated = false;

    public abstract void validateThis()
        throws LocalValidationException;

    public abstract void validate(Validator validator)
        throws StructureValidationException;

    public abstract void marshal(Marshaller marshaller)
        throws IOException;

    public abstract void unmarshal(Unmarshaller unmarshaller)
        throws UnmarshalException;

    /**
     * Validate the element's own attributes and its structure, and mark it validated.
     */
    public void validate()
        throws StructureValidationException
    {
        validateThis();
        validate(new Validator());
        validated = true;
    }

    /**
     * Mark the element as not validated.
     */
    public void invalidate()
    {
        validated = false;
    }

    /**
     * Write the element as XML.
     * @exception IOException if writing fails, or the element is not validated.
     */
    public void marshal(final OutputStream stream)
        throws IOException
    {
        if (!validated) {
            throw new IOException("element not validated");
        }
        marshal(new Marshaller(stream));
    }
}
